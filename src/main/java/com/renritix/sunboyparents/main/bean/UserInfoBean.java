/*
 * Reads a login reply as a code plus a nested result that holds the user type, user name and
 * token.
 */
package com.renritix.sunboyparents.main.bean;

/**
 * login.do 的回复：code（"0" 成功，1000 用户名错，1001 密码错，1002 未激活，1003 非家长账号）和 result.loginInfo
 */
public class UserInfoBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private LoginInfoBean loginInfo;

        /**
         * Either result or its loginInfo may be null when absent, so check both before reading the
         * token.
         */
        public LoginInfoBean getLoginInfo() {
            return loginInfo;
        }
    }

    /**
     * Declared beside ResultBean, not inside it, so it is referred to as
     * UserInfoBean.LoginInfoBean.
     */
    public static class LoginInfoBean {
        private String typesOf;
        private String userName;
        private String token;

        public String getTypesOf() {
            return typesOf;
        }

        public String getUserName() {
            return userName;
        }

        public String getToken() {
            return token;
        }
    }
}
