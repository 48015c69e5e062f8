package com.renritix.sunboyparents.school.babayattendance.bean;

/**
 * Reply of deleteAskForLeave.action: result "success" when the pending request was withdrawn.
 */
public class ApprovalBean {
    private String result;

    public String getResult() {
        return result;
    }
}
