/*
 * Holds an attendance summary: a result string, two int counters and a list of per-day entries,
 * each with two strings. There are only plain getters and setters, with no checks or derived
 * values, so whatever fills the object decides its contents.
 */
package com.renritix.sunboyparents.school.bean;

import java.util.List;

public class AttendanceResultBean {

    private String result;
    /**
     * Primitive counters start at 0 and stay 0 if never set, so 0 cannot tell an absent value from
     * a real zero.
     */
    private int notWorkCounts;
    private int workCount;
    private List<DayAttendanceBean> dayAttendance;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getNotWorkCounts() {
        return notWorkCounts;
    }

    public void setNotWorkCounts(int notWorkCounts) {
        this.notWorkCounts = notWorkCounts;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public List<DayAttendanceBean> getDayAttendance() {
        return dayAttendance;
    }

    /**
     * Stores the caller's list itself without copying, so later changes to that list show through
     * getDayAttendance.
     */
    public void setDayAttendance(List<DayAttendanceBean> dayAttendance) {
        this.dayAttendance = dayAttendance;
    }

    /**
     * Static, so entries are created without an enclosing AttendanceResultBean.
     */
    public static class DayAttendanceBean {
        private String shuttle_img;
        private String work_time;

        public String getShuttle_img() {
            return shuttle_img;
        }

        public void setShuttle_img(String shuttle_img) {
            this.shuttle_img = shuttle_img;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }
    }
}
