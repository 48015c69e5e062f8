/*
 * Compares times given as text: whether a leave period's start comes before its end, and whether a
 * time of day falls within a daily window, ignoring dates. Each public method parses through its
 * own private helper and turns any failure into false.
 */
package com.renritix.sunboyparents.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间比较：请假时段、直播时段
 */
public class dataUtil {

    /** 请假开始时间早于结束时间（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm）时为 true */
    public static boolean isNormalLeaveTime(String startTime, String endTime) {
        try {
            // Equal start and end give false, as do null or unparsable input.
            return parse(startTime) < parse(endTime);
        } catch (Exception e) {
            return false;
        }
    }

    private static long parse(String time) throws Exception {
        String t = time.trim();
        // The pattern is chosen by length: a 16-character yyyy-MM-dd HH:mm value uses the minutes
        // pattern, anything longer the seconds one. The parser is lenient by default, so an
        // out-of-range field such as hour 25 rolls over instead of failing.
        return new SimpleDateFormat(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.CHINA).parse(t).getTime();
    }

    /** now 的钟点是否在 [start, end] 之间；都可带日期，只比较 HH:mm[:ss] 部分 */
    public static boolean compareHourIsInArea(String start, String end, String now) {
        try {
            int n = secondOfDay(now);
            // Both ends are included: with window 08:00 to 17:30, now 17:30:00 gives 63000 ≤ 63000
            // and is inside. A window that crosses midnight (start later than end) never matches.
            return secondOfDay(start) <= n && n <= secondOfDay(end);
        } catch (Exception e) {
            return false;
        }
    }

    private static int secondOfDay(String time) {
        String t = time.trim();
        // Everything up to the last space is dropped, so "yyyy-MM-dd 08:05" and "08:05" both give
        // 8*3600 + 5*60 = 29100.
        t = t.substring(t.lastIndexOf(' ') + 1);
        String[] p = t.split(":");
        // Seconds are optional; a text with no colon such as "8" has no minutes and throws, which
        // the caller turns into false.
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + (p.length > 2 ? Integer.parseInt(p[2]) : 0);
    }
}
