/*
 * Replacement of the month calendar of com.codbking.calendar (not served by Maven Central): one day cell: year,
 * moth (month, 1-12), day, and mothFlag (-1 previous month, 0 the month shown, 1 next month).
 */
package com.codbking.calendar;

public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
