/*
 * Carries one notice-list reply: a result text and a list of entries, each with a title, an added
 * time and a detail address, all kept as the reply's strings.
 */
package com.renritix.sunboyparents.schooldynamicbaby.bean;

import java.util.List;

/** Reply of getnoitifyListByUsertype.action (school notices / activities of a class). */
public class SchoolNoticeBean {

    private String result;
    /**
     * Nothing in this class assigns it, so it stays null until set from a reply.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String title;
        private String addedtime;
        private String detailurl;

        public String getTitle() {
            return title;
        }

        public String getAddedtime() {
            return addedtime;
        }

        public String getDetailurl() {
            return detailurl;
        }
    }
}
