package com.renritix.sunboyparents.mine.bean;

/**
 * Reply of the primary backend's addFamilyMember.do: {"code":"0","message":"success"}; another code is a refusal.
 */
public class AddMemberResultBean {
    private String code;

    public String getCode() {
        return code;
    }
}
