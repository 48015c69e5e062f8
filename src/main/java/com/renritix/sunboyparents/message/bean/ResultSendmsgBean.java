/*
 * Holds the friend-request reply, a top-level message plus result.msg, with getters only; nothing
 * here decides which value marks success.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 好友请求的结果 (publishMessage.do): 失败时 result.msg 说明原因
 */
public class ResultSendmsgBean {
    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
