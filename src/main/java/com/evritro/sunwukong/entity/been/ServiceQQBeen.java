/*
 * A plain holder for the QQ group's number, link, tips and Android key. MeFragment shows the tips,
 * or the number when the tips are empty, and goAddQQ opens the link.
 */
package com.evritro.sunwukong.entity.been;

/**
 * The service QQ group from the server's config.
 */
public class ServiceQQBeen {

    private String qqNumber;
    private String qqLink;
    private String qqTips;
    private String qqKeyAndroid;

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getQqLink() {
        return qqLink;
    }

    public void setQqLink(String qqLink) {
        this.qqLink = qqLink;
    }

    public String getQqTips() {
        return qqTips;
    }

    public void setQqTips(String qqTips) {
        this.qqTips = qqTips;
    }

    public String getQqKeyAndroid() {
        return qqKeyAndroid;
    }

    public void setQqKeyAndroid(String qqKeyAndroid) {
        this.qqKeyAndroid = qqKeyAndroid;
    }
}
