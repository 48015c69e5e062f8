/*
 * Read-only holder for the verify reply. The count sits in the nested result, and an unset int
 * result stays 0, which reads as not on record.
 */
package com.renritix.sunboyparents.user.bean;

/**
 * checkIdCard.do 的回复：result.result 大于 0 表示这个手机号在册
 */
public class UserVerifyBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
