/*
 * Keeps the network layer's settings in static fields that the app fills in and that getRetrofit
 * reads. The Retrofit it builds uses one OkHttp client whose interceptor copies the current header
 * set onto every outgoing request. It also converts responses to strings and returns RxJava 2
 * types. All callers share that one client and one header set.
 */
package com.lanreto.networklib;

import android.app.Application;

import com.lanreto.networklib.convert.StringConverterFactory;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds what the app sets for the network layer. The headers are read when each request is sent,
 * so setHeaders takes effect on the next request.
 */
public class NetWorkLib {

    /**
     * Read by getRetrofit only on its first call, so a later setBaseUrl does not reach the
     * Retrofit that was already built.
     */
    private static String sBaseUrl;
    private static Application sApplication;
    /**
     * May be null: the interceptor then sends each request with its own headers only.
     */
    private static Headers sHeaders;
    private static LoginCallBack sLoginCallBack;
    /**
     * Base64 of a 16-byte AES key.
     */
    private static String sAesKey = "MDLvPcS7Lhv6ZTFgE7GzHw==";

    private static Retrofit sRetrofit;

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Headers getHeaders() {
        return sHeaders;
    }

    public static void setHeaders(Headers headers) {
        sHeaders = headers;
    }

    public static LoginCallBack getLoginCallBack() {
        return sLoginCallBack;
    }

    public static void setLoginCallBack(LoginCallBack loginCallBack) {
        sLoginCallBack = loginCallBack;
    }

    public static String getAesKey() {
        return sAesKey;
    }

    /**
     * Built once, on first use, with the base url set at that time. Every service method takes a
     * full @Url, so the base url only has to be valid.
     */
    static synchronized Retrofit getRetrofit() {
        // The null check inside a synchronized method gives every caller the same instance.
        // setBaseUrl must have run before the first call, since this is the only place the url is
        // handed to Retrofit.
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // Read into a local once, so the loop walks one consistent header set
                            // even if setHeaders runs on another thread meanwhile.
                            Headers headers = sHeaders;
                            if (headers != null) {
                                for (int i = 0; i < headers.size(); i++) {
                                    // header replaces any value of the same name, so a name in
                                    // sHeaders always wins. For example, a request that already
                                    // carries TOKEN gets the stored one instead.
                                    builder.header(headers.name(i), headers.value(i));
                                }
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client)
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
