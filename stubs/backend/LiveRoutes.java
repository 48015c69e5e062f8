/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's live screens — the cameras of a primary
 * school and of a kindergarten class, a class's daily opening hours (as slots, and as the text of one weekday), and
 * the once-a-day trial of a parent without paid time. Works on its own object "live": cameras (schoolid, classid;
 * classid "" = an area of the whole school), openHours per class id, trialSeconds, and trials (the state: one row per
 * parent per day, {parentid, day, start}). The trial's day and window follow the server's clock s.now(); a kindergarten
 * parent's window is the school's "mark" of the "school" object's rules, which that app plays, in place of trialSeconds.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(final BackendServer s) {
        // the cameras of a primary school (all its classes and areas)
        s.route("getRelatedareasBySchoolid.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : live(s).getAsJsonArray("cameras")) {
                if (str(e.getAsJsonObject(), "schoolid").equals(req.p("schoolid"))) {
                    list.add(e);
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("result", "success");
            r.put("ridlist", list);
            return r;
        });

        // the cameras of a kindergarten class: its own, then the areas of its whole school
        s.route("getCameraList.action", req -> {
            JsonObject cls = s.find("classes", "classId", req.p("classid"));
            JsonArray list = new JsonArray();
            for (String classid : new String[]{req.p("classid"), ""}) {
                for (JsonElement e : live(s).getAsJsonArray("cameras")) {
                    JsonObject c = e.getAsJsonObject();
                    if (cls != null && str(c, "classid").equals(classid) && str(c, "schoolid").equals(str(cls, "schoolId"))) {
                        list.add(c);
                    }
                }
            }
            return reply(cls == null ? "fail" : "success", list);
        });

        // the opening hours of a class: msg is the text of a JSON array [{start_time, end_time}]
        s.route("getTongDaoSettings.action", req -> {
            JsonArray slots = hours(s, req.p("classid"));
            return reply(slots == null ? "fail" : "success", slots == null ? "" : slots.toString());
        });

        // the opening hours of a class on weekday 1..7, one "start-end" line per slot (the same every day)
        s.route("getVideoTime.action", req -> {
            JsonArray slots = hours(s, req.p("classid"));
            if (slots == null || !req.p("week").matches("[1-7]")) {
                return reply("fail", "");
            }
            StringBuilder text = new StringBuilder();
            for (JsonElement e : slots) {
                text.append(str(e.getAsJsonObject(), "start_time")).append('-').append(str(e.getAsJsonObject(), "end_time")).append('\n');
            }
            return reply("success", text.toString());
        });

        // may the parent watch the trial now: "0" while today's trial has not started or is still running, "1" after
        s.route("getMark.action", req -> {
            if (req.p("parentid").isEmpty()) {
                return reply("fail", "1");
            }
            JsonObject trial = today(s, req.p("parentid"), s.now());
            return reply("success", trial == null || remaining(s, trial, s.now()) > 0 ? "0" : "1");
        });

        // starts today's trial of the parent (once a day) and gives the seconds left of it
        s.route("updateMark.action", req -> {
            if (req.p("parentid").isEmpty()) {
                return reply("fail", "0");
            }
            long now = s.now();
            JsonObject trial = today(s, req.p("parentid"), now);
            if (trial == null) {
                trial = new JsonObject();
                trial.addProperty("parentid", req.p("parentid"));
                trial.addProperty("day", day(now));
                trial.addProperty("start", now);
                live(s).getAsJsonArray("trials").add(trial);
            }
            return reply("success", String.valueOf(remaining(s, trial, now)));
        });
    }

    private static JsonObject live(BackendServer s) {
        JsonObject d = s.db();
        if (!d.has("live")) {
            d.add("live", new JsonObject());
        }
        JsonObject live = d.getAsJsonObject("live");
        for (String table : new String[]{"cameras", "trials"}) {
            if (!live.has(table)) {
                live.add(table, new JsonArray());
            }
        }
        return live;
    }

    private static JsonArray hours(BackendServer s, String classid) {
        JsonObject open = live(s).getAsJsonObject("openHours");
        return open != null && open.has(classid) ? open.getAsJsonArray(classid) : null;
    }

    /** the parent's trial row of the server's today, or null */
    private static JsonObject today(BackendServer s, String parentid, long now) {
        for (JsonElement e : live(s).getAsJsonArray("trials")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "parentid").equals(parentid) && str(t, "day").equals(day(now))) {
                return t;
            }
        }
        return null;
    }

    /** whole seconds left of a started trial at the time now (0 when over) */
    private static long remaining(BackendServer s, JsonObject trial, long now) {
        long end = trial.get("start").getAsLong() + trialSeconds(s, str(trial, "parentid")) * 1000;
        return Math.max(0, (end - now) / 1000);
    }

    /**
     * the length of a parent's trial: the kindergarten app plays its school's "mark" (getSchoolManager.action), so a
     * parent of a kindergarten child gets that; any other parent gets trialSeconds
     */
    private static long trialSeconds(BackendServer s, String parentid) {
        JsonObject rules = SchoolRoutes.area(s, "rules").getAsJsonObject();
        for (JsonElement e : s.table("babies")) {
            JsonObject child = e.getAsJsonObject();
            JsonObject school = rules.getAsJsonObject(str(child, "schoolId"));
            if (str(child, "userId").equals(parentid) && school != null && !str(school, "mark").isEmpty()) {
                return Long.parseLong(str(school, "mark"));
            }
        }
        return live(s).get("trialSeconds").getAsLong();
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private static Map<String, Object> reply(String result, Object msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", result);
        r.put("msg", msg);
        return r;
    }
}
