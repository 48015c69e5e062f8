/*
 * Works out a child's age in whole years and leftover months from a birthday text.
 */
package com.renritix.sunboyparents.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 宝宝年龄
 */
public class LoginUtils {

    /** 生日（yyyy-MM-dd 开头）到今天的 [周岁, 月数]；生日不可读或在今天之后时为空表 */
    public static List<String> getAge(String birthday) {
        List<String> age = new ArrayList<>();
        Calendar birth = Calendar.getInstance();
        try {
            // Only the first 10 characters are parsed, so a value with a time after the date also
            // works; null, a text shorter than 10 or an unparsable date fall into the catch and
            // give an empty list.
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday.trim().substring(0, 10)));
        } catch (Exception e) {
            return age;
        }
        Calendar now = Calendar.getInstance();
        // Whole months between the two dates: 3 years and 0 months apart gives 36, and if today's
        // day of month is the 10th while the birthday's is the 20th, the month is not complete
        // yet, so 35, returned as ["2", "11"].
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // A birthday later in the current month gives -1 and an empty list; one earlier in the
        // current month gives ["0", "0"].
        if (months < 0) {
            return age;
        }
        age.add(String.valueOf(months / 12));
        age.add(String.valueOf(months % 12));
        return age;
    }
}
