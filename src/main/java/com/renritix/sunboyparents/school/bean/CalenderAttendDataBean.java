package com.renritix.sunboyparents.school.bean;

/**
 * One day of the attendance calendar: year, 1-based month and day as text, and type "1" attended / "0" not.
 */
public class CalenderAttendDataBean {
    private String year;
    private String month;
    private String day;
    private String type;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
