/*
 * Holds one page of education notices: a ResultBean with allpagesize and a list of MsgBean entries
 * carrying title, content, belongsName and addTime strings.
 */
package com.renritix.sunboyparents.schoolnotice.bean;

import java.util.List;

/** Reply of noticeList.do for education notices (requestScope 2). */
public class NoticeEduBean {

    private String code;
    private String message;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int allpagesize;
        private List<MsgBean> msg;

        /**
         * msg may be null when no entries were filled in, so check it before iterating.
         */
        public List<MsgBean> getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String title;
            private String content;
            private String belongsName;
            private String addTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getBelongsName() {
                return belongsName;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
