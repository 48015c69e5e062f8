package com.renritix.sunboyparents.mine.bean;

/**
 * The points mall's sign-in address for the user: {"result":"success","msg":"<url>"}.
 */
public class IntegralUrlBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
