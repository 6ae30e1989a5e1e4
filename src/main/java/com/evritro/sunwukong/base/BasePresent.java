package com.evritro.sunwukong.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the presenter's view while it is attached, and the subscriptions that end with it.
 */
public class BasePresent<V> {

    private V view;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view, so getView() returns null, and unsubscribes every request still running.
     */
    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public V getView() {
        return view;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
