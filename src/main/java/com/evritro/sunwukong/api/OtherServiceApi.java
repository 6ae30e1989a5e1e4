/*
 * Retrofit GET requests for the server's config, float icon and notices, each taking its query
 * from a string map and emitting the raw body for the caller to parse.
 */
package com.evritro.sunwukong.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface OtherServiceApi {

    @GET("api/config")
    Observable<ResponseBody> getConfig(@QueryMap Map<String, String> params);

    @GET("api/float/icon")
    Observable<ResponseBody> getFloatIconInfo(@QueryMap Map<String, String> params);

    @GET("api/notices")
    Observable<ResponseBody> getNotices(@QueryMap Map<String, String> params);
}
