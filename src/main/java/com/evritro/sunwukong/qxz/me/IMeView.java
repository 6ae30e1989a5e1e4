/*
 * Callbacks that report each request's progress and answer: loading and error feedback, the parsed
 * profile and notices, the config's float-icon flag as a string, and the float icon's details.
 */
package com.evritro.sunwukong.qxz.me;

import com.evritro.sunwukong.entity.result.FloatIconResult;
import com.evritro.sunwukong.entity.result.MainNotificationResult;
import com.evritro.sunwukong.entity.result.QxzUserResult;

/**
 * What MePresent calls on the Me screen.
 */
public interface IMeView {

    void showLoadingView();

    void dismissLoadingView();

    void showError();

    void showToast(String msg);

    void getUserInfo(QxzUserResult result);

    void showFloatIcon(String show);

    void showFloatIconInfoResult(FloatIconResult result);

    void showNotificationView(MainNotificationResult result);
}
