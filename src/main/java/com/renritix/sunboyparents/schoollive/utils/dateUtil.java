package com.renritix.sunboyparents.schoollive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.renritix.sunboyparents.util.dataUtil;

/**
 * Date helpers of the day timetable and the live screens: dates are "yyyy-MM-dd" text, weeks run Monday to Sunday.
 * The time-range checks come from util.dataUtil, the same helpers under the name its other callers use.
 */
public class dateUtil extends dataUtil {

    private static final String[] WEEK_DAYS = {" 周一", " 周二", " 周三", " 周四", " 周五", " 周六", " 周日"};

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format(new Date());
    }

    /** The weekday of the date as " 周一" .. " 周日" (with a leading space). */
    public static String dayForWeek(String date) throws ParseException {
        return WEEK_DAYS[weekIndex(parse(date))];
    }

    /** The Monday of the date's week. */
    public static String dayForWeek1(String date) throws ParseException {
        return dayOfWeek(date, 0);
    }

    /** The Tuesday of the date's week. */
    public static String getZhouerDate(String date) throws ParseException {
        return dayOfWeek(date, 1);
    }

    public static String getZhousanDate(String date) throws ParseException {
        return dayOfWeek(date, 2);
    }

    public static String getZhousiDate(String date) throws ParseException {
        return dayOfWeek(date, 3);
    }

    public static String getZhouwuDate(String date) throws ParseException {
        return dayOfWeek(date, 4);
    }

    public static String getZhouliuDate(String date) throws ParseException {
        return dayOfWeek(date, 5);
    }

    /** The Sunday of the date's week. */
    public static String getZhouriDate(String date) throws ParseException {
        return dayOfWeek(date, 6);
    }

    /** The day `index` (0 = Monday .. 6 = Sunday) of the week holding the date. */
    private static String dayOfWeek(String date, int index) throws ParseException {
        Calendar c = parse(date);
        c.add(Calendar.DAY_OF_MONTH, index - weekIndex(c));
        return format(c.getTime());
    }

    /** 0 = Monday .. 6 = Sunday. */
    private static int weekIndex(Calendar c) {
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private static Calendar parse(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        return c;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
