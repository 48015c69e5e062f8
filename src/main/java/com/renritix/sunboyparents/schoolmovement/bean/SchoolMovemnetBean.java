/*
 * Holds the school news reply: a success flag and a list of entries, each with title, addedTime
 * and dynamicURL strings.
 */
package com.renritix.sunboyparents.schoolmovement.bean;

import java.util.List;

/** Reply of sbaby/dynamic/dynamicList (school news). */
public class SchoolMovemnetBean {

    private boolean success;
    private List<ListBean> list;

    /**
     * Nothing here assigns list, so it is null when the reply had none.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String addedTime;
        private String dynamicURL;

        public String getTitle() {
            return title;
        }

        public String getAddedTime() {
            return addedTime;
        }

        public String getDynamicURL() {
            return dynamicURL;
        }
    }
}
