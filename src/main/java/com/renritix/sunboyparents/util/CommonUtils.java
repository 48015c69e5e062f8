/*
 * Static helpers shared across the app. They cover regex checks for phone numbers, Chinese text
 * and numbers, a click debouncer, device data for logs, and date parsing with weekday lookup. They
 * also handle screen size, dp conversion, image file names and mm:ss text. isFastDoubleClick is
 * the only one that keeps state: the last clicked id and time, shared by all callers and guarded
 * by the class lock. getPhoneInfo combines stored location from UserInfoManager with system
 * services, turning most null values into empty strings.
 */
package com.renritix.sunboyparents.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.renritix.sunboyparents.main.bean.DeviceInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：输入校验、日期、屏幕尺寸、设备信息
 */
public class CommonUtils {

    private static long lastClickTime;
    private static int lastClickId;

    /** 手机号：1 开头的 11 位数字 */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, followed by exactly nine more digits, so a 12-digit
        // string or one starting with 12 fails.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** 全部为汉字 */
    public static boolean isChinese(String str) {
        // An empty string fails, because + needs at least one character from the range.
        return str != null && Pattern.matches("^[\\u4e00-\\u9fa5]+$", str);
    }

    /** 数字（可带小数） */
    public static boolean isNumber(String str) {
        // No sign and no bare dot: 3.5 and 12 match, while -1, .5 and 3. do not.
        return str != null && Pattern.matches("^\\d+(\\.\\d+)?$", str);
    }

    /** 权限已被授予时为 true */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 同一个控件 1 秒内再次点击时为 true */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        // A click on another view resets the pair, so only repeats on the same id within 1000 ms
        // count as fast. The time is stored on every call, so a steady run of quick taps keeps
        // being blocked.
        boolean fast = viewId == lastClickId && now - lastClickTime < 1000;
        lastClickTime = now;
        lastClickId = viewId;
        return fast;
    }

    /** 登录日志和打点用的设备信息；每一项都不为 null */
    public static DeviceInfoBean getPhoneInfo(Context context, String event) {
        UserInfoManager uim = UserInfoManager.getInstance(context);
        DeviceInfoBean bean = new DeviceInfoBean();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        bean.setDistinctId(text(androidId));
        bean.setDistinctGene(text(Build.FINGERPRINT));
        bean.setUserType("03");
        bean.setEvent(text(event));
        bean.setCity(text(uim.getUserCityName()));
        bean.setCityCode(text(uim.getUserCityCode()));
        bean.setLatitude(text(uim.getUserLat()));
        bean.setLongitude(text(uim.getUserLng()));
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        bean.setAppVersion(text(version));
        bean.setManufacturer(text(Build.MANUFACTURER));
        bean.setModel(text(Build.MODEL));
        bean.setOs("Android");
        bean.setOsVersion(text(Build.VERSION.RELEASE));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        bean.setWifi(wifi ? "1" : "0");
        String ip = "";
        if (wifi) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or connection info leaves 0, which makes all four dotted parts
            // 0.
            int a = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
            // The int stores the address lowest byte first, so its low byte becomes the first
            // dotted part.
            ip = (a & 0xff) + "." + (a >> 8 & 0xff) + "." + (a >> 16 & 0xff) + "." + (a >> 24 & 0xff);
        }
        bean.setIp(ip);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        bean.setNetworkOpertor(text(tm == null ? "" : tm.getNetworkOperatorName()));
        return bean;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** 当前进程名，找不到时为 null */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            // Returns the name of the first running process whose pid matches this one.
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }
        return null;
    }

    /** 比较两个时间（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）：前者晚为 1，早为 -1，相同为 0 */
    public static int compare_date(String date1, String date2) {
        try {
            long t1 = parseDate(date1).getTime();
            long t2 = parseDate(date2).getTime();
            return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static Date parseDate(String date) throws ParseException {
        String d = date.trim();
        // The length after trimming picks the pattern: more than 10 characters are read as date
        // and time, 10 or fewer as date only.
        return new SimpleDateFormat(d.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(d);
    }

    public static String getCurrentTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** month 从 0 开始 */
    public static boolean isThisDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Compared against the device's current date in its default time zone.
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day;
    }

    /** month 从 0 开始 */
    public static boolean isThisMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month;
    }

    /** yyyy-MM-dd 是星期几：1 = 周一 … 7 = 周日 */
    public static int dayForWeekNum(String date) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        // Calendar numbers Sunday 1 and Monday 2, so subtracting one gives Monday 1 and Sunday 0,
        // and the 0 is remapped to 7.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;
    }

    /** yyyy-MM-dd 是星期几："周一" … "周日" */
    public static String dayForWeek(String date) throws Exception {
        // Picks the name at the 1 to 7 result minus one.
        return new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[dayForWeekNum(date) - 1];
    }

    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int convertDpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Like convertDpToPx, this rounds to the nearest pixel for positive values: at density 1.5, 3
     * dp is 4.5, which gives 5 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 图片地址的文件名（最后一段，不带扩展名） */
    public static String getImageFileName(String url) {
        // Keeps the text after the last slash and before any query, then drops the last extension:
        // a path ending in /a/b.c.jpg?x=1 gives b.c.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        // A dot at index 0 is not treated as an extension, so a name like .jpg is returned whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** 秒数 → mm:ss */
    public static String secendToTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped at 59, so 3725 seconds gives 62:05, and negative input shows
        // 00:00.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
