/*
 * Part of the backend stand-in (see BackendServer): the actions of the school tab — the kindergarten children of a
 * parent, the column rules of a kindergarten and the column flags of a primary school, a child's paid (VIP) viewing
 * time (the child row's watchendtime, written by the paid service in MineRoutes) and the server clock it is compared
 * with, the class teachers of a pupil, and Qiniu form uploads (the real Qiniu SDK posts to http://upload*.qiniu.com/,
 * which reaches this server through the proxy setting). The kindergarten upload and the child edits the avatar change
 * uses (fileuploadServlet, updateBabyMessage, editBabyBybabyId) are MineRoutes'. Works on the shared tables users /
 * babies / students / schools / classes and on its own object "school": rules and permissions per school id,
 * teachers, and the files stored through Qiniu (uploads).
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class SchoolRoutes {

    private SchoolRoutes() {
    }

    static void register(final BackendServer s) {
        // the kindergarten children of a parent (by phone), with the size of each child's class
        s.route("getBabyInfo.action", req -> {
            JsonObject user = s.find("users", "userName", req.p("username"));
            JsonArray msg = new JsonArray();
            for (JsonElement e : s.table("babies")) {
                JsonObject b = e.getAsJsonObject();
                if (user != null && str(b, "userId").equals(str(user, "userId"))) {
                    msg.add(BackendServer.json(baby(s, b)));
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("result", user == null ? "fail" : "success");
            r.put("msg", msg);
            return r;
        });

        // column rules of a kindergarten: "1" = the column is for paying members only
        s.route("getSchoolManager.action", req -> {
            JsonObject rules = area(s, "rules").getAsJsonObject().getAsJsonObject(req.p("schoolid"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("result", rules == null ? "fail" : "success");
            r.put("msg", rules);
            return r;
        });

        // the paid viewing time of a child (its row's watchendtime, set when the paid service is bought); none = unpaid
        s.route("getUserVideoTime.action", req -> {
            JsonObject row = s.find("babies", "babyId", req.p("babyid"));
            if (row == null) {
                row = s.find("students", "babyId", req.p("babyid"));
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("watchstarttime", row == null ? "" : str(row, "watchstarttime"));
            msg.put("watchendtime", row == null ? "" : str(row, "watchendtime"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("result", "success");
            r.put("msg", msg);
            return r;
        });

        // the server's clock
        s.route("getServiceTime.action", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(s.now()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("result", "success");
            r.put("serviceTimeStr", now);
            r.put("serviceTimeStr1", now);
            return r;
        });

        // column flags of a primary school (1 = open), with its family member limit (the one parentCounts.action gives)
        s.route("listSchoolIdAll.do", req -> {
            JsonObject flags = area(s, "permissions").getAsJsonObject().getAsJsonObject(req.p("schoolId"));
            if (flags == null) {
                return reply("1", "fail", null);
            }
            JsonObject school = flags.deepCopy();
            school.addProperty("parentCounts", MineRoutes.parentCounts(s, req.p("schoolId")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("listSchoolIdAll", school);
            return reply("0", "success", result);
        });

        // the teachers of a pupil's class
        s.route("getKey.do", req -> {
            JsonObject child = s.find("students", "babyId", req.p("babyId"));
            if (child == null) {
                child = s.find("babies", "babyId", req.p("babyId"));
            }
            if (child == null) {
                return reply("1", "fail", null);
            }
            JsonObject cls = s.find("classes", "classId", str(child, "classId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : area(s, "teachers").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "classId").equals(str(child, "classId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("nick_name", str(t, "nick_name"));
                    row.addProperty("user_name", str(t, "user_name"));
                    row.addProperty("headimg", str(t, "headimg"));
                    list.add(row);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("className", cls == null ? "" : str(cls, "className"));
            result.put("teacherList", list);
            return reply("0", "success", result);
        });

        // Qiniu form upload (POST http://upload*.qiniu.com/ with token, key, file): the token must be a Qiniu upload
        // token (accessKey:sign:policy, the policy naming a scope and a deadline not yet past)
        s.route("", req -> {
            if (req.host == null || !req.host.contains("qiniu")) {
                throw new IllegalArgumentException("no such action: " + req.path);
            }
            String[] t = req.p("token").split(":");
            JsonObject policy;
            try {
                policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("bad token");
            }
            if (t.length != 3 || str(policy, "scope").isEmpty() || policy.get("deadline").getAsLong() * 1000 < s.now()) {
                throw new IllegalArgumentException("expired or bad token");
            }
            byte[] file = req.files.get("file");
            if (file == null || req.p("key").isEmpty()) {
                throw new IllegalArgumentException("file or key missing");
            }
            JsonObject row = new JsonObject();
            row.addProperty("key", req.p("key"));
            row.addProperty("scope", str(policy, "scope"));
            row.addProperty("size", file.length);
            area(s, "uploads").getAsJsonArray().add(row);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            r.put("key", req.p("key"));
            return r;
        });
    }

    private static Map<String, Object> baby(BackendServer s, JsonObject b) {
        JsonObject cls = s.find("classes", "classId", str(b, "classId"));
        JsonObject school = s.find("schools", "schoolId", str(b, "schoolId"));
        int stuCount = 0;
        for (JsonElement e : s.table("babies")) {
            if (str(e.getAsJsonObject(), "classId").equals(str(b, "classId"))) {
                stuCount++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("babyheadimg", str(b, "headimg"));
        m.put("babyid", str(b, "babyId"));
        m.put("babysex", str(b, "sex"));
        m.put("childname", str(b, "childName"));
        m.put("classid", str(b, "classId"));
        m.put("classname", cls == null ? "" : str(cls, "className"));
        m.put("schoolid", str(b, "schoolId"));
        m.put("schoolname", school == null ? "" : str(school, "schoolName"));
        m.put("userid", str(b, "userId"));
        m.put("babybirthday", str(b, "birthday"));
        m.put("babyheight", str(b, "height"));
        m.put("stuCount", stuCount);
        return m;
    }

    /** a member of the "school" object, created empty (array, or object for rules/permissions) when missing */
    static JsonElement area(BackendServer s, String name) {
        JsonObject d = s.db();
        if (!d.has("school")) {
            d.add("school", new JsonObject());
        }
        JsonObject school = d.getAsJsonObject("school");
        if (!school.has(name)) {
            school.add(name, name.equals("rules") || name.equals("permissions") ? new JsonObject() : new JsonArray());
        }
        return school.get(name);
    }

    private static Map<String, Object> reply(String code, String message, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", "0".equals(code));
        r.put("code", code);
        r.put("message", message);
        if (result != null) {
            r.put("result", result);
        }
        return r;
    }
}
