/*
 * Holds the result of UserApi.selectCareUserList as a list of users, each with an id, nickname,
 * headpic and sign.
 */
package com.lanreto.complain.mvp.model.entity;

import java.util.List;

public class MyAttentionInfo {

    /**
     * data is null until set, so callers must handle a missing list as well as an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean carries no isCare or count fields, so a listed user's follow state and totals are
     * not part of this result.
     */
    public static class DataBean {

        private String id;
        private String nickname;
        private String headpic;
        private String sign;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
