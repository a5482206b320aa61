/*
 * Same shape as ComplainCarInfo, a tousuList of ComplainInfo.Complain, but filled from
 * queryComplainNews, which also sends subContentId.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class ComplainNewInfo {

    private List<ComplainInfo.Complain> tousuList;

    public List<ComplainInfo.Complain> getTousuList() {
        return tousuList;
    }

    public void setTousuList(List<ComplainInfo.Complain> tousuList) {
        this.tousuList = tousuList;
    }
}
