/*
 * Offers the same form POST endpoints as ApiClient, but returns Observable streams. This needs an
 * RxJava 2 call adapter on the Retrofit instance, and the request runs on subscription.
 */
package com.lanreto.networklib.client;

import io.reactivex.Observable;

import com.lanreto.networklib.HttpResult;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public interface RxApiClient {

    @FormUrlEncoded
    @POST
    Observable<String> postRx(@Url String url, @FieldMap Map<String, Object> fields
    );

    @FormUrlEncoded
    @POST
    Observable<String> postRx(@Url String url, @FieldMap Map<String, Object> fields, @HeaderMap Map<String, Object> headers
    );

    /**
     * Sends the same form POST as postRx, with the body typed as HttpResult instead of String.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult> postRx2(@Url String url, @FieldMap Map<String, Object> fields
    );

}
