/*
 * Holds a profile as UserApi.getUserInfo returns it. The user's details sit in a nested
 * UserInfoBean, next to cares, fans and zan counts, an isCare flag, and a list of complaints typed
 * as MyComplain.DataBean.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class UserInfo {

    private UserInfoBean userInfo;
    /**
     * isCare and the three counts are ints, so a missing one reads 0 rather than null.
     */
    private int isCare;
    private int caresCount;
    private int fansCount;
    private int zanCount;
    /**
     * Reuses MyComplain.DataBean for its entries, so any change to that class also changes this
     * list.
     */
    private List<MyComplain.DataBean> careTousuLists;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsCare() {
        return isCare;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public int getCaresCount() {
        return caresCount;
    }

    public void setCaresCount(int caresCount) {
        this.caresCount = caresCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public List<MyComplain.DataBean> getCareTousuLists() {
        return careTousuLists;
    }

    public void setCareTousuLists(List<MyComplain.DataBean> careTousuLists) {
        this.careTousuLists = careTousuLists;
    }

    /**
     * UserInfoBean has no id field, so the id stays with the caller who passed userId to
     * getUserInfo.
     */
    public static class UserInfoBean {

        private String nickname;
        private String headpic;
        private String sign;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
