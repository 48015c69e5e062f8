/*
 * Holds a kindergarten class's children as a status string and a flat msg list of entries with
 * photo address and name, read through getters only. This is the same content as
 * BabyClassResultBean's pupils, but with lowercase keys and no nested result object.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * The children of a kindergarten class: {"result":"success","msg":[{"babyheadimg","childname"}]}.
 */
public class ClassInfoBean {
    private String result;
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String babyheadimg;
        private String childname;

        public String getBabyheadimg() {
            return babyheadimg;
        }

        public String getChildname() {
            return childname;
        }
    }
}
