package com.evritro.sunwukong.application;

import android.app.Application;

import okhttp3.OkHttpClient;

/**
 * The app's Application: gives the presenters the instance and the one OkHttpClient they share.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
