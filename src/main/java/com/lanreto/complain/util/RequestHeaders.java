/*
 * Builds the HTTP headers sent with every NetWorkLib request from a fresh map on each call. The
 * map holds the device model, OS release, client type, app version code, the current user's token
 * and id, and the current time. The result is a snapshot, so UserManager rebuilds it whenever the
 * user changes.
 */
package com.lanreto.complain.util;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.lanreto.complain.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class  RequestHeaders {

    private static Map<String, String> buildHeaderMap() {
        Map<String, String> map = new HashMap<>();
        map.put("X-UA", Build.MODEL);
        map.put("X-SYSTEM", Build.VERSION.RELEASE);
        map.put("X-VERSION", "1");
        map.put("X-CLIENT-TYPE", "Android");
        map.put("X-VERSION-CODE",AppUtils.getAppVersionCode()+"");
        // Without a user, TOKEN and USERID are sent as empty strings.
        map.put("TOKEN",UserManager.getUser()==null?"":UserManager.getUser().getToken());
        map.put("USERID", UserManager.getUser()==null?"":UserManager.getUser().getId());
        map.put("X-PHONE", "");
        // Taken once when the headers are built, not again for each request.
        map.put("X-SYSTEMTIME", System.currentTimeMillis() + "");
        map.put("X-SIGN", "");
        return map;
    }

    public static Headers toHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // The map is a HashMap, so the header order is unspecified.
        for (Map.Entry<String, String> value : buildHeaderMap().entrySet()) {
            builder.add(value.getKey(), value.getValue());
        }

        return builder.build();
    }
}
