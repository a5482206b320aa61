/*
 * Wraps one list of HomeIndexInfo.CarLifesBean entries, which can be read through a getter but has
 * no setter declared.
 */
package com.lanreto.complain.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class CarLifeInfo implements Serializable {

    private List<HomeIndexInfo.CarLifesBean> tbCarLives;

    public List<HomeIndexInfo.CarLifesBean> getTbCarLives() {
        return tbCarLives;
    }
}
