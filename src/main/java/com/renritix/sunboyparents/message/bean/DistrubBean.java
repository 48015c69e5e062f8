/*
 * Holds only the message status string of a gag or ungag response.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 禁言 / 取消禁言的结果 (groupUserGagAdd.do / groupUserGagRollback.do)
 */
public class DistrubBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
