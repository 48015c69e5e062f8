/*
 * Holds the children listed for a parent under result.babyList, each with a name and a picture
 * address; getters only, no setters or checks.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 家长的孩子列表 (getBabyInfoByUserId.do)
 */
public class SystemFriendParentBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BabyListBean> babyList;

        /**
         * Returns the stored list itself, which is null unless a parser filled it, so callers
         * should check before looping.
         */
        public List<BabyListBean> getBabyList() {
            return babyList;
        }

        public static class BabyListBean {
            private String baby_headimg;
            private String child_name;

            public String getBaby_headimg() {
                return baby_headimg;
            }

            public String getChild_name() {
                return child_name;
            }
        }
    }
}
