package com.renritix.sunboyparents.school.bean;

/**
 * A past month's record file (/upload/&lt;yyyy-MM&gt;/month/…txt): days in the month, holidays, and one '0'/'1' per day
 * for the morning and the afternoon.
 */
public class OtherMonthAttendBean {
    private int days;
    private int holidayCounts;
    private String amAttendance;
    private String pmAttendance;

    public int getDays() {
        return days;
    }

    public int getHolidayCounts() {
        return holidayCounts;
    }

    public String getAmAttendance() {
        return amAttendance;
    }

    public String getPmAttendance() {
        return pmAttendance;
    }
}
