package com.evritro.sunwukong.entity.result;

/**
 * The server's answer with the share-activity float icon.
 */
public class FloatIconResult {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String image;
        public String link;
    }
}
