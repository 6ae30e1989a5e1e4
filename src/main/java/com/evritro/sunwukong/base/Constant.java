/*
 * Holds process-wide mutable statics: the server address, and config values that stay null until a
 * config answer fills them.
 */
package com.evritro.sunwukong.base;

import com.evritro.sunwukong.entity.been.BlackAppBeen;
import com.evritro.sunwukong.entity.been.ServiceQQBeen;

import java.util.List;

/**
 * The server's address, and the settings that MePresent.getConfig loads from it.
 */
public class Constant {

    /**
     * The app's server, ending in "/". The start and the tests point it at this machine.
     */
    public static String Base_Url = "http://127.0.0.1:8080/";

    public static String WECHAT_OFFICIAL_ACCOUNT;
    /**
     * Null until a config with a QQ number arrives; MeFragment's QQ row and goAddQQ skip it while
     * it is null.
     */
    public static ServiceQQBeen SERVICE_QQ;
    public static String WITHDRAW_INPUT_TIP;
    public static String WITHDRAW_REMARK_TEXT;
    public static String WITHDRAW_REMARK_MORE;
    public static String EARN_SHARE_FROM_DESC;
    public static String EARN_SHARE_FROM_SUBDESC;
    public static String EARN_SHARE_TOTAL;
    public static String SHARE_FOR_USER_PRICE_TEXT;
    public static String SHARE_FOR_USER_RATIO_TEXT;
    public static String DESC_INTRO;
    public static String WECHAT_OFFICIAL_ACCOUNT_IMAGE;
    public static String WEICHAT_APPID;
    public static String ENABLE_ALIPAY;
    public static String SHARE_BUTTON_TEXT;
    public static String WITHDRAW_AMOUNT_LIST;
    public static String SHARE_TIP_LINE1;
    public static String SHARE_TIP_LINE2;
    public static String IS_SHOW_LOGIN_QQ;
    public static String CHANGE_LOGIN_APP_TIP;
    /**
     * A config whose "android.black.app" is empty leaves this list as it was.
     */
    public static List<BlackAppBeen> BLACK_APP_LIST;
    public static String IMAGE_VALID_CODE_ENABLE;
    public static String USER_REG_AWARD;
    /**
     * A config without this key sets it to null, and goStaffService then opens nothing.
     */
    public static String STAFF_SERVICE_URL;
    public static String IMAGE_CODE_ENABLE;
    public static String IMAGE_CODE_REG_ENABLE;
    public static String SHARE_TYPE;
    public static String ANDROID_SHARE_MOCK_TYPE;
}
