/*
 * Holds a result string and a list of entries, each pairing a babyid with a childname, using plain
 * getters and setters with no checks.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

public class BabyListBean {

    private String result;
    /**
     * Stays null until setBabies runs, so callers must null-check before iterating; the same list
     * reference is stored and returned.
     */
    private List<BabiesBean> babies;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<BabiesBean> getBabies() {
        return babies;
    }

    public void setBabies(List<BabiesBean> babies) {
        this.babies = babies;
    }

    public static class BabiesBean {

        private String babyid;
        private String childname;

        public String getBabyid() {
            return babyid;
        }

        public void setBabyid(String babyid) {
            this.babyid = babyid;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }
    }
}
