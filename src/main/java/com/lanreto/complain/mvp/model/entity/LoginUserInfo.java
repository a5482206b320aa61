/*
 * Holds the account returned by UserApi.login and ComplainApi.sendValidateCode: id, token,
 * nickname, headpic and phone, all as Strings and all null until set.
 */
package com.lanreto.complain.mvp.model.entity;

public class LoginUserInfo {

    private String id;
    /**
     * The token is stored as given; nothing in this class checks, expires or refreshes it.
     */
    private String token;
    private String nickname;
    private String headpic;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
