/*
 * Gson target holding only the message object, with the school's text and picture as two Strings.
 */
package com.renritix.sunboyparents.school.bean;

/** Reply of ajaxMicrositeSchoolInfo_getMicrositeSchoolInfoBySchoolId.action: the school's mini-site blurb and picture. */
public class SchoolInfoBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String school_info;
        /**
         * One String, not a list, even though the key is plural.
         */
        private String schoolImgs;

        public String getSchool_info() {
            return school_info;
        }

        public String getSchoolImgs() {
            return schoolImgs;
        }
    }
}
