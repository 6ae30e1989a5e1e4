/*
 * Presenter for the profile screen. Each of its four request methods builds a Retrofit service
 * over the app's shared OkHttpClient and parses the JSON token string into a String map used as
 * request parameters. The call runs on the IO scheduler and delivers on the main thread. Each
 * subscription is handed to addSubscription from BasePresent. Responses arrive as raw bodies that
 * are logged and parsed with fastjson, then passed to IMeView callbacks, except getConfig, which
 * writes most server settings into static Constant fields for other code to read later.
 * getUserInfo calls the view before any check, so a view must be attached when it is invoked.
 */
package com.evritro.sunwukong.qxz.me;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.sunwukong.api.OtherServiceApi;
import com.evritro.sunwukong.api.QxzServiceApi;
import com.evritro.sunwukong.application.MyApplication;
import com.evritro.sunwukong.base.BasePresent;
import com.evritro.sunwukong.base.Constant;
import com.evritro.sunwukong.base.RXCallBack;
import com.evritro.sunwukong.entity.been.BlackAppBeen;
import com.evritro.sunwukong.entity.been.ServiceQQBeen;
import com.evritro.sunwukong.entity.result.FloatIconResult;
import com.evritro.sunwukong.entity.result.MainNotificationResult;
import com.evritro.sunwukong.entity.result.QxzUserResult;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Typed on IMeView, so getView() returns the screen contract whose callbacks every response
 * handler below invokes.
 */
public class MePresent extends BasePresent<IMeView> {


    /**
     * Nothing to initialise here; the view is reached only through getView() from BasePresent.
     */
    public MePresent() {
    }

    /**
     * Fetches the user profile. Loading is shown before the request starts, and both the
     * onCompleted and the onError paths dismiss it.
     */
    public void getUserInfo(String token) {
        // Runs before any null check, so calling this with no view attached throws before a
        // request is made.
        getView().showLoadingView();


        // A new Retrofit instance and service proxy are built per call, all pointing at
        // Constant.Base_Url and sharing the application's OkHttpClient.
        QxzServiceApi service = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);

        // token must be JSON object text. For example, {"a":"1"} becomes a one-entry map {a=1}
        // sent as the request parameters. Invalid JSON throws here, before the subscription is
        // created, which leaves the loading view shown.
        Observable<ResponseBody> observable = service.getUserInfo(
                JSONObject.parseObject(token, new TypeReference<Map<String, String>>() {
                })
        );

        // The network call and body read run on an IO thread. observeOn moves every callback to
        // the main thread, so the view methods are called on the UI thread.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The view may have been detached while the request was in flight; each
                        // callback returns early in that case.
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The base handler runs first, then the view is told to show its error
                        // state. In RxJava onCompleted never follows onError, so loading is
                        // dismissed here too.
                        super.onError(e);
                        getView().showError();
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // Reads the whole body into memory. An IOException here, like a parse
                            // failure below, lands in the catch block.
                            String s = responseBody.string();
                            //对于长字符串处理
                            if (s.length() > 4000) {
                                // Two log entries split at 4000 characters. A 6000-character body
                                // logs characters 0 to 3999 after "a" and 4000 to 5999 after "b";
                                // the second part is not split further.
                                Log.i("gao", "dfs user home: a" + s.substring(0, 4000));
                                Log.i("gao", "dfs user home: b" + s.substring(4000, s.length()));
                            } else {
                                Log.i("gao", "dfs user home: " + s);
                            }
                            // Malformed JSON throws into the catch block, so getUserInfo on the
                            // view is called only with a parsed result.
                            QxzUserResult qxzResult = JSON.parseObject(s, QxzUserResult.class);
                            getView().getUserInfo(qxzResult);
                        } catch (Exception e) {
                            // Because failures are caught inside onNext, the stream still
                            // completes normally, and onCompleted dismisses the loading view
                            // afterwards.
                            getView().showError();
                            if (!TextUtils.isEmpty(e.toString())) {
                                // The exception text is toasted only when non-empty; it is always
                                // logged.
                                getView().showToast(e.toString());
                            }
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Loads server configuration into static Constant fields. No loading view is shown, and the
     * view is touched only at the end, through showFloatIcon.
     */
    public void getConfig(String token) {
        OtherServiceApi service = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);

        Observable<ResponseBody> observable = service.getConfig(
                JSONObject.parseObject(token, new TypeReference<Map<String, String>>() {
                })
        );
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only the base handler runs; the view is not told about the failure.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            Log.i("gao", "getConfig : " + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Settings live under "data". If that object is absent, no Constant is
                            // changed and showFloatIcon is not called.
                            jsonObject = jsonObject.getJSONObject("data");

                            if (jsonObject != null) {
                                // getString gives null for a missing key. Every plain assignment
                                // below therefore overwrites its Constant with null when the
                                // server omits that key.
                                Constant.WECHAT_OFFICIAL_ACCOUNT
                                        = jsonObject.getString("wechat.official.account");

                                String qqNumber = jsonObject.getString("qq.number");
                                String qqLink = jsonObject.getString("qq.link");
                                String qqTips = jsonObject.getString("qq.tips");
                                String qqKeyAndroid = jsonObject.getString("qq.key.android");

                                // SERVICE_QQ is replaced only when a number is present, and
                                // otherwise keeps its previous value. The link, tips and key
                                // copied with it may still be null.
                                if (!TextUtils.isEmpty(qqNumber)) {
                                    ServiceQQBeen serviceQQBeen = new ServiceQQBeen();
                                    serviceQQBeen.setQqNumber(qqNumber);
                                    serviceQQBeen.setQqLink(qqLink);
                                    serviceQQBeen.setQqTips(qqTips);
                                    serviceQQBeen.setQqKeyAndroid(qqKeyAndroid);
                                    Constant.SERVICE_QQ = serviceQQBeen;
                                }
                                Constant.WITHDRAW_INPUT_TIP
                                        = jsonObject.getString("withdraw.input.tip");
                                Constant.WITHDRAW_REMARK_TEXT
                                        = jsonObject.getString("withdraw.remark.text");
                                Constant.WITHDRAW_REMARK_MORE
                                        = jsonObject.getString("withdraw.remark.more");
                                Constant.EARN_SHARE_FROM_DESC
                                        = jsonObject.getString("earn.share.from.desc");
                                Constant.EARN_SHARE_FROM_SUBDESC
                                        = jsonObject.getString("earn.share.from.subdesc");
                                Constant.EARN_SHARE_TOTAL
                                        = jsonObject.getString("earn.share.total");
                                Constant.SHARE_FOR_USER_PRICE_TEXT
                                        = jsonObject.getString("share.for.user.price.text");
                                Constant.SHARE_FOR_USER_RATIO_TEXT
                                        = jsonObject.getString("share.for.user.ratio.text");
                                Constant.DESC_INTRO
                                        = jsonObject.getString("earn.by.desc.intro");
                                Constant.WECHAT_OFFICIAL_ACCOUNT_IMAGE
                                        = jsonObject.getString("wechat.official.account.icon.url");
                                Constant.WEICHAT_APPID = jsonObject.getString("wechat.appid");
                                Constant.ENABLE_ALIPAY = jsonObject.getString("enable.alipay");
                                Constant.SHARE_BUTTON_TEXT = jsonObject.getString("article.share.button.text");
                                Constant.WITHDRAW_AMOUNT_LIST = jsonObject.getString("withdraw.amount.list");
                                Constant.SHARE_TIP_LINE1 = jsonObject.getString("android.share.tip.line1");
                                Constant.SHARE_TIP_LINE2 = jsonObject.getString("android.share.tip.line2");
                                Constant.IS_SHOW_LOGIN_QQ = jsonObject.getString("enable.login.qq");
                                Constant.CHANGE_LOGIN_APP_TIP = jsonObject.getString("change.login.app.tip");

                                // A JSON array string. When it is non-empty but malformed,
                                // parseArray throws and the catch block skips everything after it:
                                // the remaining Constants are not updated and showFloatIcon is not
                                // called.
                                String blackApp = jsonObject.getString("android.black.app");
                                if (!TextUtils.isEmpty(blackApp)) {
                                    List<BlackAppBeen> list = JSON.parseArray(blackApp, BlackAppBeen.class);
                                    Log.i("gao", "config: blackApp: " + JSON.toJSONString(list));
                                    // Like SERVICE_QQ, BLACK_APP_LIST keeps its previous value
                                    // when the key is absent or empty.
                                    Constant.BLACK_APP_LIST = list;
                                }
                                Constant.IMAGE_VALID_CODE_ENABLE
                                        = jsonObject.getString("image.valid.code.enable");
                                Constant.USER_REG_AWARD
                                        = jsonObject.getString("user.reg.award");
                                Constant.STAFF_SERVICE_URL
                                        = jsonObject.getString("staff.service.url");
                                Constant.IMAGE_CODE_ENABLE
                                        = jsonObject.getString("image.code.enable");
                                Constant.IMAGE_CODE_REG_ENABLE
                                        = jsonObject.getString("image.code.reg.enable");
                                Constant.SHARE_TYPE =
                                        jsonObject.getString("android.share.type");

                                Constant.ANDROID_SHARE_MOCK_TYPE =
                                        jsonObject.getString("android.share.mock.type");
                                /**
                                 * 是否显示浮窗
                                 */
                                String showFloatIcon = jsonObject.getString("show.float.icon");
                                // The raw string, possibly null, is passed on for the view to
                                // interpret. This runs without a view null check, so a detached
                                // view throws into the catch block after all Constants have been
                                // written.
                                getView().showFloatIcon(showFloatIcon);
                            }

                        } catch (Exception e) {
                            // Every failure in this handler is only logged, with no view feedback.
                            Log.i("gao", "getConfig error: " + e.toString());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    /**
     * Fetches the floating icon details for the view. No loading state is involved.
     */
    void getFloatIconInfo(String token) {
        OtherServiceApi service = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);

        Observable<ResponseBody> observable = service.getFloatIconInfo(
                JSONObject.parseObject(token, new TypeReference<Map<String, String>>() {
                })
        );
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        // Overrides without calling super.onError, so the base error handling is
                        // skipped and the failure is only logged.
                        Log.i("gao", "getFloatIconInfo error: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            Log.i("gao", "getFloatIconInfo : " + s);
                            FloatIconResult floatIconResult
                                    = JSON.parseObject(s, FloatIconResult.class);
                            // Called without a view null check; a detached view makes this throw,
                            // and the catch block below just logs it.
                            getView().showFloatIconInfoResult(floatIconResult);

                        } catch (Exception e) {
                            Log.i("gao", "getFloatIconInfo error: " + e.toString());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    /**
     * Fetches notices for the screen. Transport errors are dropped silently; only response-read
     * and parse failures reach the user, as a toast.
     */
    void getNotification(String token) {
        OtherServiceApi service = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);

        Observable<ResponseBody> observable = service.getNotices(
                JSONObject.parseObject(token, new TypeReference<Map<String, String>>() {
                })
        );

        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Left empty without calling super, so a failed request leaves the
                    // notification views unchanged and shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            Log.i("gao", "notification: " + s);
                            MainNotificationResult mainNotificationResult = JSON.parseObject(s, MainNotificationResult.class);
                            // Parse failures skip this call and fall to the catch block.
                            getView().showNotificationView(mainNotificationResult);
                        } catch (Exception e) {
                            Log.i("gao", "error: " + e.toString());
                            // Same rule as in getUserInfo: the exception text is toasted only when
                            // non-empty. Unlike there, showError is not called.
                            if (!TextUtils.isEmpty(e.toString())) {
                                getView().showToast(e.toString());
                            }
                        }
                    }
                })
        );
    }
}
