/*
 * Holds one car life item, as returned by queryCarLifeById, as a single CarLifesBean in
 * tbCarLives.
 */
package com.lanreto.complain.mvp.model.entity;

public class CarLifeDetail {

    private HomeIndexInfo.CarLifesBean tbCarLives;

    public HomeIndexInfo.CarLifesBean getTbCarLives() {
        return tbCarLives;
    }

    public void setTbCarLives(HomeIndexInfo.CarLifesBean tbCarLives) {
        this.tbCarLives = tbCarLives;
    }
}
