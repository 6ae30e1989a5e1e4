/*
 * A Retrofit GET of the user's profile, taking its query from a string map and emitting the raw
 * body unparsed.
 */
package com.evritro.sunwukong.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

public interface QxzServiceApi {

    @GET("api/user/info")
    Observable<ResponseBody> getUserInfo(@QueryMap Map<String, String> params);
}
