package com.evritro.sunwukong.entity.result;

import java.util.List;

/**
 * The server's answer with the user's profile for the Me screen.
 */
public class QxzUserResult {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String headImg;
        public String nickName;
        public String phone;
        public String userId;
        public String todayEarn;
        public String balance;
        public String withdrawCount;
        public String validDescCount;
        public String totalDescCount;
        public String descDescCount;
        public String shareTips;
        public String inviteTips;
        /** The master's ID; empty while the user has not entered a master's invite code. */
        public String masterId;
        public String level;
        public String shareLevel;
        public String registerDay;
        public String bannerImg;
        public String bannerLink;
        public List<String> awardTips;
    }
}
