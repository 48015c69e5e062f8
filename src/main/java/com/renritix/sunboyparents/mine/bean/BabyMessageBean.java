/*
 * Holds one child's details in two levels: result is the status string and msg is the details
 * object. Every detail, height and birthday included, is kept as a String as sent, so callers do
 * any number or date parsing themselves. The fields have getters only, and msg or any detail is
 * null when absent from the reply.
 */
package com.renritix.sunboyparents.mine.bean;

/**
 * A kindergarten child's details: {"result":"success","msg":{"babyheadimg","childname","babysex","babybirthday",
 * "babyheight","schoolname"}}.
 */
public class BabyMessageBean {
    private String result;
    private MsgBean msg;

    public String getResult() {
        return result;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String babyheadimg;
        private String childname;
        private String babysex;
        private String babybirthday;
        private String babyheight;
        private String schoolname;

        public String getBabyheadimg() {
            return babyheadimg;
        }

        public String getChildname() {
            return childname;
        }

        public String getBabysex() {
            return babysex;
        }

        public String getBabybirthday() {
            return babybirthday;
        }

        public String getBabyheight() {
            return babyheight;
        }

        public String getSchoolname() {
            return schoolname;
        }
    }
}
