package com.renritix.sunboyparents.mine.bean;

/**
 * Reply of the kindergarten backend's addParents.action: {"result":"success"} or {"result":"fail","msg":…}.
 */
public class AddMemberRelult {
    private String result;

    public String getResult() {
        return result;
    }
}
