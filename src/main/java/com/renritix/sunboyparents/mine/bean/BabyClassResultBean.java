/*
 * Holds the parsed pupil list of a class in two nested levels: code at the top, then result, whose
 * babyList carries each pupil's photo address and name. The fields have getters only, so nothing
 * in these classes sets them, and any level is null when the reply leaves it out.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * The pupils of a primary class: {"code":"0","result":{"babyList":[{"babyHeadimg","childName"}]}}.
 */
public class BabyClassResultBean {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BabyListBean> babyList;

        public List<BabyListBean> getBabyList() {
            return babyList;
        }

        public static class BabyListBean {
            private String babyHeadimg;
            private String childName;

            public String getBabyHeadimg() {
                return babyHeadimg;
            }

            public String getChildName() {
                return childName;
            }
        }
    }
}
