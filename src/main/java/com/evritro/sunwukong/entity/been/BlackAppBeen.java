package com.evritro.sunwukong.entity.been;

/**
 * One black-listed app from the config's "android.black.app" array.
 */
public class BlackAppBeen {

    public String name;
    public String packageName;
}
