package com.renritix.sunboyparents.schoolnotice.bean;

/** Reply of the "I know" actions: message "success" when the notice is marked read. */
public class ResultKnowBean {

    private String code;
    private String message;

    public String getMessage() {
        return message;
    }
}
