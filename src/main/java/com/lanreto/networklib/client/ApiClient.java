/*
 * Declares Retrofit endpoints that take a full or relative URL on every call, so one interface
 * serves any server route. Form posts, queries and uploads return Call<String>, and downloads
 * return the raw ResponseBody. The caller runs each Call with execute or enqueue.
 */
package com.lanreto.networklib.client;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

public interface ApiClient {

    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, Object> fields
    );

    /**
     * Sends the same form POST as the two-argument overload, and also adds each header map entry
     * as a request header for this call only.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, Object> fields, @HeaderMap Map<String, Object> headers
    );

    @GET
    Call<String> get(@Url String url);

    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @Multipart
    @POST
    Call<String> uploadFile(@Url String url, @Part MultipartBody.Part part);

    @Multipart
    @POST
    Call<String> uploadForm(@Url String url, @Part List<MultipartBody.Part> parts);

    /**
     * @param formMap 表单形式的key-value
     */
    @Multipart
    @POST
    Call<String> uploadForm(@Url String url, @Part List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> formMap);

}
