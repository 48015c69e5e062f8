/*
 * Holder with getters only. result has no default value, and the token sits one level down, inside
 * result.
 */
package com.renritix.sunboyparents.user.bean;

/**
 * rongyun/getToken.do 的回复：result.token 是连接融云用的 token
 */
public class RongTokenBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
