/*
 * Wraps one list, careList, of HomeIndexInfo.CarLifesBean items, which its getter and setter read
 * and write as the same stored reference.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class MyFavoriteCarLifeInfo {

    private List<HomeIndexInfo.CarLifesBean> careList;

    public List<HomeIndexInfo.CarLifesBean> getCareList() {
        return careList;
    }

    public void setCareList(List<HomeIndexInfo.CarLifesBean> careList) {
        this.careList = careList;
    }
}
