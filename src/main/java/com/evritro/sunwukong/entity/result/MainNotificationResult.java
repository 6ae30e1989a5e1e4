package com.evritro.sunwukong.entity.result;

import java.util.List;

/**
 * The server's answer with the notices: the marquee's lines and the two lists' notices.
 */
public class MainNotificationResult {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<String> marquee;
        public List<String> notices;
        public List<String> textNotices;
    }
}
