package com.evritro.sunwukong.base;

import android.util.Log;

import rx.Subscriber;

/**
 * A request's subscriber. The base onError logs the error.
 */
public abstract class RXCallBack<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        Log.i("gao", "onError: " + e.toString());
    }
}
