package com.renritix.sunboyparents.school.bean;

/**
 * Reply of getAttendanceTime.action: msg.attendanceTime is "start1,end1,start2,end2" (HH:mm), the times a leave may
 * start and end at.
 */
public class RequestVacateBean {
    private String result;
    private MsgBean msg;

    public String getResult() {
        return result;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String attendanceTime;

        public String getAttendanceTime() {
            return attendanceTime;
        }
    }
}
