/*
 * Maps a failure from a network call to a Chinese message for the user. The branches are checked
 * in order and the first matching type wins. HTTP errors get their text from convertStatusCode. A
 * ReLoginException also tells the registered login callback that a new login is needed.
 */
package com.lanreto.networklib.exception;

import android.net.ParseException;

import com.lanreto.networklib.NetWorkLib;
import com.google.gson.JsonParseException;

import retrofit2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class HandleException {

    public static String handleResponseError(Throwable e) {
        String errorMsg;
        if (e instanceof UnknownHostException) {
            errorMsg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (e instanceof ApiException) {
            errorMsg = e.getMessage();
        } else if (e instanceof HttpException) {
            errorMsg = convertStatusCode((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof ParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";
        } else if (e instanceof ReLoginException) {
            // The callback runs before the message is returned, so it must be registered with
            // NetWorkLib before such an error is handled.
            NetWorkLib.getLoginCallBack().needLogin();
            errorMsg = e.getMessage();
        } else {
            errorMsg = e.getMessage();
        }
        return errorMsg;
    }

    public static String convertStatusCode(HttpException httpException) {
        String msg;
        // Only 500, 404, 403 and 307 have their own messages; any other code, such as 401 or 502,
        // gets the generic network-error text.
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = "网络错误";
        }
        return msg;
    }

}
