/*
 * Part of the backend stand-in (see BackendServer): the actions of the sign-in screens and the main screen —
 * log in, user info, upload tokens, login journal, usage log, IM token, SMS activation check, password change,
 * single-device check and the app version check. Works on the shared tables users / babies / students / schools /
 * classes (passwords are kept in the app's DES form, util.DesEncrypt) and the table appVersions.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class SignInRoutes {

    private SignInRoutes() {
    }

    static void register(final BackendServer s) {
        // code 0 ok, 1000 no such user, 1001 wrong password, 1002 not activated, 1003 not a parent account
        s.route("login.do", req -> {
            JsonObject user = s.find("users", "userName", req.p("userName"));
            if (user == null) {
                return reply("1000", "用户名错误", null);
            }
            if (!user.get("activated").getAsBoolean()) {
                return reply("1002", "用户未激活", null);
            }
            if (!str(user, "password").equals(req.p("password"))) {
                return reply("1001", "用户密码错误", null);
            }
            if (!str(user, "usertype").equals(req.p("userType"))) {
                return reply("1003", "请使用家长账号进行登陆", null);
            }
            String token = UUID.randomUUID().toString();
            user.addProperty("token", token);
            Map<String, Object> loginInfo = new LinkedHashMap<>();
            loginInfo.put("userId", str(user, "userId"));
            loginInfo.put("userName", str(user, "userName"));
            loginInfo.put("typesOf", typesOf(s, str(user, "userId")));
            loginInfo.put("token", token);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("loginInfo", loginInfo);
            return reply("0", "success", result);
        });

        s.route("userInfoByIndex.do", req -> {
            JsonObject user = s.find("users", "userName", req.p("userName"));
            if (user == null) {
                return reply("1000", "fail", null);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userInfo", userInfo(user));
            JsonArray babysList = new JsonArray();
            for (JsonElement e : s.table("students")) {
                JsonObject st = e.getAsJsonObject();
                if (str(st, "userId").equals(str(user, "userId"))) {
                    babysList.add(BackendServer.json(pupil(s, st)));
                }
            }
            result.put("babysList", babysList);
            JsonArray family = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "familyGroupId").equals(str(user, "familyGroupId"))) {
                    family.add(BackendServer.json(userInfo(u)));
                }
            }
            result.put("familyGroup", family);
            return reply("0", "success", result);
        });

        s.route("uploadToken.do", req -> {
            Map<String, Object> result = new LinkedHashMap<>();
            for (String bucket : new String[]{"zuoYeShiPin", "zuoYeTuPian", "zuoYeYuYin", "touXiang", "tongZhi", "kaoQin", "xiangCe", "riPingYuYin"}) {
                // a Qiniu upload token: accessKey:sign:policy (URL-safe Base64 JSON naming the bucket and a deadline in seconds)
                String policy = java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + bucket + "\",\"deadline\":" + (s.now() / 1000 + 3600) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                // The middle part is just the bucket name and the current clock, not the signature
                // a real Qiniu token carries (an HMAC-SHA1 of the encoded policy made with the
                // secret key); the Qiniu upload route in SchoolRoutes checks only the part count
                // and the decoded policy's scope and deadline.
                result.put(bucket + "Token", "qiniu-ak:" + bucket + "-" + s.now() + ":" + policy);
                result.put(bucket + "ImgPathURL", "http://qiniu.example/" + bucket + "/");
            }
            return reply("0", "success", result);
        });

        s.route("loginJournal.do", req -> {
            if (s.find("users", "userName", req.p("userName")) == null) {
                return reply("1000", "fail", null);
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"userName", "deviceId", "loginIp", "longitude", "latitude"}) {
                row.addProperty(k, req.p(k));
            }
            row.addProperty("time", s.now());
            s.table("loginJournal").add(row);
            return reply("0", "success", null);
        });

        s.route("addUsersLog.do", req -> {
            JsonObject row = new JsonObject();
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                row.addProperty(e.getKey(), e.getValue());
            }
            row.addProperty("time", s.now());
            s.table("usersLog").add(row);
            return reply("0", "success", null);
        });

        // RongCloud token of a user (the IM stand-in accepts it)
        s.route("getToken.do", req -> {
            JsonObject user = s.find("users", "userName", req.p("userName"));
            if (user == null) {
                return reply("1000", "fail", null);
            }
            if (str(user, "rongToken").isEmpty()) {
                user.addProperty("rongToken", "rong-" + str(user, "userId") + "-" + UUID.randomUUID());
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userId", str(user, "userId"));
            result.put("token", str(user, "rongToken"));
            return reply("0", "success", result);
        });

        // is this phone number on record (result > 0)
        s.route("checkIdCard.do", req -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", s.find("users", "userName", req.p("userName")) == null ? 0 : 1);
            return reply("0", "success", result);
        });

        // sets the password (DES form) and activates the account
        s.route("updatePassword.do", req -> {
            JsonObject user = s.find("users", "userName", req.p("userName"));
            if (user == null || req.p("password").isEmpty()) {
                return reply("1000", "fail", null);
            }
            user.addProperty("password", req.p("password"));
            user.addProperty("activated", true);
            user.addProperty("token", "");
            return reply("0", "success", null);
        });

        // single-device sign-in: the token of the last login is the only valid one
        s.route("checkToken.do", req -> {
            JsonObject user = s.find("users", "userName", req.p("userName"));
            if (user == null || str(user, "token").isEmpty() || !str(user, "token").equals(req.p("token"))) {
                return reply("1005", "该账号已在其他设备登录", null);
            }
            return reply("0", "success", null);
        });

        s.route("checkVersion.do", req -> {
            JsonObject latest = null;
            for (JsonElement e : s.table("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                    latest = v;
                }
            }
            return reply("0", "success", latest);
        });
    }

    /** "0" kindergarten children only, "1" primary pupils only, "2" both */
    private static String typesOf(BackendServer s, String userId) {
        boolean baby = false;
        boolean pupil = false;
        for (JsonElement e : s.table("babies")) {
            baby |= str(e.getAsJsonObject(), "userId").equals(userId);
        }
        for (JsonElement e : s.table("students")) {
            pupil |= str(e.getAsJsonObject(), "userId").equals(userId);
        }
        return baby && pupil ? "2" : (pupil ? "1" : "0");
    }

    private static Map<String, Object> userInfo(JsonObject user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userid", str(user, "userId"));
        info.put("username", str(user, "userName"));
        info.put("userpassword", str(user, "password"));
        info.put("nickname", str(user, "nick"));
        info.put("headimg", str(user, "headimg"));
        info.put("usertype", str(user, "usertype"));
        info.put("familyGroupId", str(user, "familyGroupId"));
        info.put("relation", user.has("relation") ? user.get("relation").getAsInt() : 0);
        return info;
    }

    private static Map<String, Object> pupil(BackendServer s, JsonObject st) {
        JsonObject cls = s.find("classes", "classId", str(st, "classId"));
        JsonObject school = s.find("schools", "schoolId", str(st, "schoolId"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("babyid", str(st, "babyId"));
        b.put("babyId", str(st, "babyId"));
        b.put("childname", str(st, "childName"));
        b.put("babySex", str(st, "sex"));
        b.put("babyHeadimg", str(st, "headimg"));
        b.put("babyBirthday", str(st, "birthday"));
        b.put("babyHeight", str(st, "height"));
        b.put("schoolid", str(st, "schoolId"));
        b.put("schoolname", school == null ? "" : str(school, "schoolName"));
        b.put("classid", str(st, "classId"));
        b.put("classname", cls == null ? "" : str(cls, "className"));
        b.put("gradeId", cls == null ? "" : str(cls, "gradeId"));
        b.put("gradeName", cls == null ? "" : str(cls, "gradeName"));
        b.put("userid", str(st, "userId"));
        return b;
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
