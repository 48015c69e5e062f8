/*
 * Holds an attendance summary as plain data: two integer counts, a list of month-level entries
 * carrying one date string each, and a list of day-level entries carrying a time string and an
 * image string. Every getter returns exactly what the matching setter stored, with no checks in
 * between.
 */
package com.renritix.sunboyparents.school.babayattendance.bean;

import java.util.List;

public class BaoBaoFragBeannew {

    /**
     * Reads as 0 until set, because int fields default to zero; workCount behaves the same way.
     */
    private int notWorkCounts;
    private int workCount;
    /**
     * Both lists stay null until their setters run, so callers must handle null as well as an
     * empty list.
     */
    private List<MonthAttendanceBean> monthAttendance;
    private List<DayAttendanceBean> dayAttendance;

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

    public List<MonthAttendanceBean> getMonthAttendance() {
        return monthAttendance;
    }

    public void setMonthAttendance(List<MonthAttendanceBean> monthAttendance) {
        this.monthAttendance = monthAttendance;
    }

    public List<DayAttendanceBean> getDayAttendance() {
        return dayAttendance;
    }

    public void setDayAttendance(List<DayAttendanceBean> dayAttendance) {
        this.dayAttendance = dayAttendance;
    }

    /**
     * One day-level record; both strings are kept as set, and null means the setter was never
     * called.
     */
    public static class DayAttendanceBean {

        private String work_time;
        private String shuttle_img;

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getShuttle_img() {
            return shuttle_img;
        }

        public void setShuttle_img(String shuttle_img) {
            this.shuttle_img = shuttle_img;
        }
    }

    public static class MonthAttendanceBean {

        private String attendance_date;

        public String getAttendance_date() {
            return attendance_date;
        }

        public void setAttendance_date(String attendance_date) {
            this.attendance_date = attendance_date;
        }
    }
}
