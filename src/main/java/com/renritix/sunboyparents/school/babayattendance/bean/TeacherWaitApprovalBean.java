/*
 * Gson target mapping each reply key to a field of the same name; allpagesize and counts come as
 * ints, while each msg entry keeps its times, days and status as text.
 */
package com.renritix.sunboyparents.school.babayattendance.bean;

import java.util.List;

/**
 * Reply of askForLeaveListStatus.action: one page of a child's leave requests, pending (status 0) or handled
 * (status "1" agreed, "2" refused). expend is local: whether the row shows its details.
 */
public class TeacherWaitApprovalBean {
    private String result;
    private int allpagesize;
    private int counts;
    /**
     * getMsg returns it as parsed, so a reply without a msg key gives null.
     */
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public int getAllpagesize() {
        return allpagesize;
    }

    public int getCounts() {
        return counts;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String leave_id;
        private String add_time;
        private String days;
        private String reason;
        private String category;
        private String start_time;
        private String end_time;
        /**
         * Held as a String, so compare it with "1" or "2" rather than with a number.
         */
        private String status;
        private String reasons_for_refusal;
        private String consent_nickname;
        private String consent_time;
        /**
         * Not part of the reply, so every parsed row starts false (collapsed) until setExpend
         * changes it, and the state is lost when the page is fetched again.
         */
        private boolean expend;

        public String getLeave_id() {
            return leave_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDays() {
            return days;
        }

        public String getReason() {
            return reason;
        }

        public String getCategory() {
            return category;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getReasons_for_refusal() {
            return reasons_for_refusal;
        }

        public String getConsent_nickname() {
            return consent_nickname;
        }

        public String getConsent_time() {
            return consent_time;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }
    }
}
