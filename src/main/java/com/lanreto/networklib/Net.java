/*
 * Turns a form post into an Observable of HttpResult. callRx posts through a Retrofit client
 * created on first use and can fall back to a process-wide cache of raw answer bodies. parse turns
 * each body into HttpResult<T> and throws on any code other than 200, so failures go down the
 * error path. A body is cached only after it has parsed as a success.
 */
package com.lanreto.networklib;

import com.lanreto.networklib.client.RxApiClient;
import com.lanreto.networklib.exception.ApiException;
import com.lanreto.networklib.exception.ReLoginException;
import com.lanreto.networklib.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Posts a form and parses the answer into HttpResult. Code 200 is success, 401 asks for a login,
 * any other code is a failure carrying the server's message.
 */
public class Net {

    public static final int SUCCESS_CODE = 200;
    public static final int RELOGIN_CODE = 401;

    /**
     * Last successful answer per url and params, kept for the calls made with cache = true.
     */
    private static final Map<String, String> sCache = new ConcurrentHashMap<>();

    private static RxApiClient sRxApiClient;

    public static <T> Observable<HttpResult<T>> callRx(String url, Map<String, ?> params, Class<T> clazz) {
        return callRx(false, url, params, clazz);
    }

    /**
     * With cache = true, a request that fails is answered with the last successful answer to the
     * same url and params, when there is one.
     */
    public static <T> Observable<HttpResult<T>> callRx(final boolean cache, String url, Map<String, ?> params,
                                                       final Class<T> clazz) {
        // The key depends on the map's toString, so two calls share a cache entry only when their
        // params print the same way.
        final String cacheKey = url + params;
        // A null params throws NullPointerException here, because the HashMap copy constructor
        // rejects null.
        Observable<String> request = getRxApiClient().postRx(url, new HashMap<String, Object>(params));
        if (cache) {
            // The fallback sits before map, so it covers only failures of the post itself. An
            // ApiException or ReLoginException thrown by parse still reaches the subscriber.
            request = request.onErrorResumeNext((Throwable e) -> {
                String cached = sCache.get(cacheKey);
                return cached != null ? Observable.just(cached) : Observable.<String>error(e);
            });
        }
        return request.map(body -> {
            HttpResult<T> result = parse(body, clazz);
            if (cache) {
                // This runs after parse, so a body with code 401 or any other non-200 code is
                // never cached. A cached body served after a failure is written back unchanged.
                sCache.put(cacheKey, body);
            }
            return result;
        });
    }

    private static <T> HttpResult<T> parse(String body, Class<T> clazz) {
        // Building HttpResult<clazz> lets Gson fill data as clazz rather than as a generic map.
        Type type = TypeToken.getParameterized(HttpResult.class, clazz).getType();
        HttpResult<T> result = GsonUtils.fromJson(body, type);
        if (result.getCode() == RELOGIN_CODE) {
            throw new ReLoginException(result.getMessage());
        }
        if (result.getCode() != SUCCESS_CODE) {
            throw new ApiException(result.getMessage());
        }
        return result;
    }

    /**
     * synchronized so that concurrent first calls create only one client.
     */
    private static synchronized RxApiClient getRxApiClient() {
        if (sRxApiClient == null) {
            sRxApiClient = NetWorkLib.getRetrofit().create(RxApiClient.class);
        }
        return sRxApiClient;
    }
}
