package com.renritix.sunboyparents.mine.bean;

/**
 * Reply of the kindergarten file upload: {"result":"success","msg":"<url of the stored file>"}.
 */
public class BabyResultBean {
    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
