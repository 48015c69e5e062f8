package com.renritix.sunboyparents.school.bean;

/**
 * Reply of workByMonth.do: the current month's attendance. monthInfo is null when the month has no record.
 */
public class MonthAttendBean {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int days;
        private OtherMonthAttendBean monthInfo;

        public int getDays() {
            return days;
        }

        public OtherMonthAttendBean getMonthInfo() {
            return monthInfo;
        }
    }
}
