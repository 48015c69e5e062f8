package com.renritix.sunboyparents;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renritix.sunboyparents.base.AppManager;
import com.renritix.sunboyparents.util.UserInfoManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.smssdk.SMSSDK;

/**
 * Shared test helpers: the backend stand-in reached through the HTTP proxy setting, waiting for HTTP replies on
 * the main looper, and a logged-in start.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Starts the backend stand-in on a free port with seed.json and points the app's HTTP at it. Also drops the app's
     * process-wide singletons (UserInfoManager, AppManager, SMS handlers, ButterKnife's click guard), which would
     * otherwise carry one test's state into the next.
     */
    public static BackendServer start() throws IOException {
        for (Class<?> c : new Class<?>[]{UserInfoManager.class, AppManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    try {
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        SMSSDK.unregisterAllEventHandler();
        // ButterKnife ignores clicks until a runnable posted by the last click has run; a test that ended right after a
        // click leaves that flag off for the next one.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BackendServer s = BackendServer.start(0, null);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public static void stop(BackendServer s) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (s != null) {
            s.stop();
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As waitFor, but each turn also moves the main looper's clock on 50 ms, for screens that wait on a timer. */
    public static void until(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Measures and lays a view out 1080 px wide and height px high, so that a list makes the rows that fit. */
    public static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /**
     * Logs the seeded user with this phone in the way the login screen leaves UserInfoManager (and gives the backend
     * the same session token); returns the intent that opens MainActivity for that user.
     */
    public static Intent logIn(Context context, BackendServer s, String phone) {
        JsonObject user = s.find("users", "userName", phone);
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        UserInfoManager uim = UserInfoManager.getInstance(context);
        uim.setFirstStart(false);
        uim.setUserName(phone);
        uim.setUserToken(token);
        uim.setIsLogin(true);
        uim.setUserId(user.get("userId").getAsString());
        uim.SetLoginAccount(phone);
        uim.SetPassword(user.get("password").getAsString());
        uim.setUserHeaderUrl(user.get("headimg").getAsString());
        uim.setUserPhone(phone);
        uim.setUserLoginType(user.get("usertype").getAsString());
        uim.setUserNick(user.get("nick").getAsString());
        uim.setFamilyGroupId(user.get("familyGroupId").getAsString());
        boolean baby = has(s, "babies", user), pupil = has(s, "students", user);
        return new Intent().setClassName(context, "com.renritix.sunboyparents.main.activity.MainActivity")
                .putExtra("logintype", baby && pupil ? "2" : (pupil ? "1" : "0"))
                .putExtra("username", phone);
    }

    /**
     * Logs the child's parent in and makes the child current, the way FragmentSchool leaves UserInfoManager once it
     * has loaded the children (so a tile's screen can be started directly). babyId names a row of babies or students.
     */
    public static void pickChild(Context context, BackendServer s, String babyId) {
        boolean pupil = s.find("babies", "babyId", babyId) == null;
        JsonObject child = s.find(pupil ? "students" : "babies", "babyId", babyId);
        String userId = child.get("userId").getAsString();
        logIn(context, s, s.find("users", "userId", userId).get("userName").getAsString());
        JsonObject school = s.find("schools", "schoolId", child.get("schoolId").getAsString());
        JsonObject cls = s.find("classes", "classId", child.get("classId").getAsString());
        int classSize = 0;
        for (String table : new String[]{"babies", "students"}) {
            for (JsonElement e : s.table(table)) {
                if (e.getAsJsonObject().get("classId").equals(child.get("classId"))) {
                    classSize++;
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("schoolid", child.get("schoolId").getAsString());
        map.put("schoolname", school.get("schoolName").getAsString());
        map.put("classid", cls.get("classId").getAsString());
        map.put("classname", cls.get("className").getAsString());
        map.put("babyid", babyId);
        map.put("childname", child.get("childName").getAsString());
        map.put("babyheadimg", child.get("headimg").getAsString());
        map.put("gradeid", pupil ? cls.get("gradeId").getAsString() : "");
        map.put("gradename", pupil ? cls.get("gradeName").getAsString() : "");
        map.put("babybirthday", child.get("birthday").getAsString());
        map.put("babyheight", child.get("height").getAsString());
        map.put("flag", pupil ? "1" : "0");
        map.put("stuCount", String.valueOf(classSize));
        UserInfoManager uim = UserInfoManager.getInstance(context);
        uim.SaveFirstStudent(map);
        uim.setChildPosition(0);
        uim.setNoticeUserId(userId);
    }

    private static boolean has(BackendServer s, String table, JsonObject user) {
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
