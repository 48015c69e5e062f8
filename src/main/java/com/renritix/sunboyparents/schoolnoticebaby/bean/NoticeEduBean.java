/*
 * Holds the kindergarten education notice reply: a count and a list of entries with title,
 * content, teachUnit and addedtime strings.
 */
package com.renritix.sunboyparents.schoolnoticebaby.bean;

import java.util.List;

/** Reply of the kindergarten education notice list. */
public class NoticeEduBean {

    /**
     * count is read as given and is not checked against the size of list.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String teachUnit;
        private String addedtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTeachUnit() {
            return teachUnit;
        }

        public String getAddedtime() {
            return addedtime;
        }
    }
}
