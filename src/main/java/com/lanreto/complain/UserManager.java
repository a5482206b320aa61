/*
 * Keeps the logged-in user in a static field and mirrors it as JSON in SPUtils. Each load and each
 * save rebuilds the NetWorkLib headers, because RequestHeaders reads the token and id from here. A
 * user counts as logged in exactly when the field is non-null.
 */
package com.lanreto.complain;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanreto.complain.mvp.model.entity.LoginUserInfo;
import com.lanreto.complain.util.RequestHeaders;
import com.lanreto.networklib.NetWorkLib;

public class UserManager {
    private static LoginUserInfo currentUser;

    public static void loadUser() {
        currentUser = GsonUtils.fromJson(SPUtils.getInstance().getString(CacheKeys.userInfoKey), LoginUserInfo.class);
        NetWorkLib.setHeaders(RequestHeaders.toHeaders());
    }

    public static LoginUserInfo getUser() {
        return currentUser;
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    public static void saveUser(LoginUserInfo user) {
        currentUser = user;
        // Persists first, then refreshes the headers, so later requests carry the new user's
        // token.
        SPUtils.getInstance().put(CacheKeys.userInfoKey, GsonUtils.toJson(user));
        NetWorkLib.setHeaders(RequestHeaders.toHeaders());
    }
}
