/*
 * Read-only holder for one letter: its mail id, add time as text, content and the int know.
 */
package com.renritix.sunboyparents.principalletter.entity;

/**
 * 校长信箱里的一封信
 */
public class Letter {

    private String mailId;
    private String addTime;
    private String content;
    private int know;

    public String getMailId() {
        return mailId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getKnow() {
        return know;
    }
}
