/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's message screens (the "rongyun" API):
 * class contacts, groups and their members, friends, friend requests, blacklist, group mute list and user profiles.
 * Parents come from the shared tables users / babies / students / classes / schools; teachers, groups and the
 * friend, request, blacklist and mute lists live under "message" and are kept in the state.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {

    /** users.relation: 妈妈 0, 爸爸 1, 爷爷 2, 奶奶 3, 外公 4, 外婆 5 */
    private static final String[] RELATIONS = {"妈妈", "爸爸", "爷爷", "奶奶", "外公", "外婆"};

    private MessageRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("getTeacherListForClass.do", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject t : teachersOf(s, req.p("classId"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("headimg", str(t, "headimg"));
                m.put("nickName", str(t, "nickName"));
                m.put("userName", str(t, "userName"));
                m.put("class_name", className(s, str(t, "classId")));
                m.put("userid", str(t, "userId"));
                list.add(m);
            }
            return ok("teacherList", list);
        });

        s.route("getParentListForClass.do", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject b : children(s)) {
                if (!str(b, "classId").equals(req.p("classId"))) {
                    continue;
                }
                JsonObject parent = s.find("users", "userId", str(b, "userId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("child_name", str(b, "childName"));
                m.put("baby_headimg", str(b, "headimg"));
                m.put("baby_sex", "男".equals(str(b, "sex")) ? "1" : "0");
                m.put("baby_height", str(b, "height"));
                m.put("baby_birthday", str(b, "birthday"));
                m.put("baby_id", str(b, "babyId"));
                m.put("userName", parent == null ? "" : str(parent, "userName"));
                list.add(m);
            }
            return ok("userList", list);
        });

        s.route("getUserByBabyID.do", req -> {
            JsonObject baby = child(s, req.p("babyId"));
            if (baby == null) {
                return fail("没有这个宝宝");
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject u : parentsOf(s, baby)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", str(u, "userName"));
                m.put("child_name", str(baby, "childName"));
                m.put("userid", str(u, "userId"));
                m.put("relation", relation(u));
                m.put("nickName", str(u, "nick"));
                list.add(m);
            }
            return ok("userList", list);
        });

        s.route("getGroups.do", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : msg(s, "groups")) {
                JsonObject g = e.getAsJsonObject();
                if (isMember(s, g, req.p("userName"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("group_no", str(g, "groupId"));
                    m.put("group_name", str(g, "name"));
                    m.put("img", str(g, "img"));
                    list.add(m);
                }
            }
            return ok("userGroups", list);
        });

        s.route("getClassByGroupId.do", req -> {
            JsonObject g = group(s, req.p("groupId"));
            if (g == null) {
                return fail("没有这个群");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("group_name", str(g, "name"));
            m.put("img", str(g, "img"));
            return reply("success", m);
        });

        s.route("queryGroupUserList.do", req -> {
            JsonObject g = group(s, req.p("groupId"));
            if (g == null) {
                return fail("没有这个群");
            }
            List<String> gagged = strings(gags(s, str(g, "groupId")));
            List<Object> parents = new ArrayList<>();
            for (JsonObject b : children(s)) {
                if (!str(b, "classId").equals(str(g, "classId"))) {
                    continue;
                }
                for (JsonObject u : parentsOf(s, b)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("headimg", str(u, "headimg"));
                    m.put("child_name", str(b, "childName"));
                    m.put("nickName", str(u, "nick"));
                    m.put("relation", relation(u));
                    m.put("forbidden", gagged.contains(str(u, "userName")) ? "1" : "0");
                    m.put("userName", str(u, "userName"));
                    m.put("usertype", "0");
                    m.put("userid", str(u, "userId"));
                    parents.add(m);
                }
            }
            List<Object> teachers = new ArrayList<>();
            for (JsonObject t : teachersOf(s, str(g, "classId"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("headimg", str(t, "headimg"));
                m.put("nickName", str(t, "nickName"));
                m.put("forbidden", gagged.contains(str(t, "userName")) ? "1" : "0");
                m.put("userName", str(t, "userName"));
                m.put("class_name", className(s, str(t, "classId")));
                m.put("usertype", "1");
                m.put("userid", str(t, "userId"));
                teachers.add(m);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("parentUserList", parents);
            result.put("teacherUserList", teachers);
            return reply("success", result);
        });

        // mute / unmute a member of a group
        s.route("groupUserGagAdd.do", req -> {
            JsonObject g = group(s, req.p("groupId"));
            if (g == null || !isMember(s, g, req.p("userName"))) {
                return fail("不是群成员");
            }
            JsonArray list = gags(s, str(g, "groupId"));
            if (!strings(list).contains(req.p("userName"))) {
                list.add(req.p("userName"));
            }
            return reply("success", null);
        });

        s.route("groupUserGagRollback.do", req -> {
            JsonObject g = group(s, req.p("groupId"));
            if (g == null || !isMember(s, g, req.p("userName"))) {
                return fail("不是群成员");
            }
            remove(gags(s, str(g, "groupId")), req.p("userName"));
            return reply("success", null);
        });

        s.route("getFriends.do", req -> {
            List<Object> list = new ArrayList<>();
            for (String name : friendsOf(s, req.p("userName"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                Person p = person(s, name);
                m.put("headimg", p == null ? "" : p.headimg);
                m.put("nickName", p == null ? name : p.nickName);
                m.put("userName", name);
                list.add(m);
            }
            return ok("friendList", list);
        });

        s.route("isFriends.do", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("counts", friendsOf(s, req.p("userName")).contains(req.p("friendName")) ? "1" : "0");
            return reply("success", m);
        });

        // a friend request: the other side answers it from the system message (addFriend.do)
        s.route("publishMessage.do", req -> {
            String me = req.p("userName");
            String other = req.p("friendName");
            if (person(s, me) == null || person(s, other) == null) {
                return fail("用户不存在");
            }
            if (me.equals(other)) {
                return fail("不能添加自己为好友");
            }
            if (friendsOf(s, me).contains(other)) {
                return fail("对方已经是您的好友");
            }
            if (blacklistOf(s, other).contains(me)) {
                return fail("对方拒绝添加您为好友");
            }
            if (request(s, me, other) == null) {
                JsonObject r = new JsonObject();
                r.addProperty("from", me);
                r.addProperty("to", other);
                r.addProperty("time", s.now());
                msg(s, "requests").add(r);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", "好友请求已发送");
            return reply("success", m);
        });

        // userName accepts the request that friendName sent
        s.route("addFriend.do", req -> {
            String me = req.p("userName");
            String other = req.p("friendName");
            JsonObject r = request(s, other, me);
            if (r == null) {
                return fail(friendsOf(s, me).contains(other) ? "对方已经是您的好友" : "没有对方的好友请求");
            }
            msg(s, "requests").remove(r);
            JsonObject back = request(s, me, other);
            if (back != null) {
                msg(s, "requests").remove(back);
            }
            JsonObject f = new JsonObject();
            f.addProperty("a", me);
            f.addProperty("b", other);
            msg(s, "friends").add(f);
            return reply("success", null);
        });

        s.route("delFriend.do", req -> {
            String me = req.p("userName");
            String other = req.p("friendName");
            JsonArray friends = msg(s, "friends");
            for (int i = friends.size() - 1; i >= 0; i--) {
                JsonObject f = friends.get(i).getAsJsonObject();
                if (str(f, "a").equals(me) && str(f, "b").equals(other) || str(f, "a").equals(other) && str(f, "b").equals(me)) {
                    friends.remove(i);
                    return reply("success", null);
                }
            }
            return fail("对方不是您的好友");
        });

        s.route("QueryblackUser.do", req -> {
            List<Object> list = new ArrayList<>();
            for (String name : blacklistOf(s, req.p("userName"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userName", name);
                list.add(m);
            }
            return ok("userBlackList", list);
        });

        s.route("blackUser.do", req -> {
            String me = req.p("userName");
            String other = req.p("toBlackUserName");
            if (person(s, other) == null || me.equals(other)) {
                return fail("用户不存在");
            }
            JsonArray list = blacklist(s, me);
            if (!strings(list).contains(other)) {
                list.add(other);
            }
            return reply("success", null);
        });

        s.route("unblackUser.do", req -> {
            if (!remove(blacklist(s, req.p("userName")), req.p("toBlackUserName"))) {
                return fail("对方不在黑名单中");
            }
            return reply("success", null);
        });

        s.route("searchFriends.do", req -> {
            Person p = person(s, req.p("userName"));
            if (p == null) {
                return fail("没有找到该用户");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", p.userId);
            m.put("userName", p.userName);
            m.put("nickName", p.nickName);
            m.put("headimg", p.headimg);
            return reply("success", m);
        });

        s.route("getUsersInfo.do", req -> {
            Person p = person(s, req.p("userName"));
            if (p == null) {
                return fail("没有找到该用户");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickName", p.nickName);
            m.put("headimg", p.headimg);
            m.put("usertype", p.usertype);
            m.put("class_name", p.className);
            m.put("school_name", p.schoolName);
            m.put("userName", p.userName);
            return reply("success", m);
        });

        s.route("getBabyInfoByUserId.do", req -> {
            JsonObject u = s.find("users", "userName", req.p("userName"));
            List<Object> list = new ArrayList<>();
            for (JsonObject b : children(s)) {
                if (u != null && parentsOf(s, b).contains(u)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("baby_headimg", str(b, "headimg"));
                    m.put("child_name", str(b, "childName"));
                    list.add(m);
                }
            }
            return ok("babyList", list);
        });
    }

    /** A parent (shared users table) or a teacher (message.teachers), by phone number. */
    private static final class Person {
        String userId, userName, nickName, headimg, usertype, className = "", schoolName = "";
    }

    private static Person person(BackendServer s, String userName) {
        Person p = new Person();
        JsonObject u = s.find("users", "userName", userName);
        if (u != null) {
            p.userId = str(u, "userId");
            p.nickName = str(u, "nick");
            p.headimg = str(u, "headimg");
            p.usertype = str(u, "usertype");
        } else {
            for (JsonElement e : msg(s, "teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "userName").equals(userName)) {
                    u = t;
                    p.userId = str(t, "userId");
                    p.nickName = str(t, "nickName");
                    p.headimg = str(t, "headimg");
                    p.usertype = "1";
                    p.className = className(s, str(t, "classId"));
                    JsonObject cls = s.find("classes", "classId", str(t, "classId"));
                    JsonObject school = cls == null ? null : s.find("schools", "schoolId", str(cls, "schoolId"));
                    p.schoolName = school == null ? "" : str(school, "schoolName");
                }
            }
        }
        if (u == null || userName.isEmpty()) {
            return null;
        }
        p.userName = userName;
        return p;
    }

    private static List<JsonObject> teachersOf(BackendServer s, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : msg(s, "teachers")) {
            if (str(e.getAsJsonObject(), "classId").equals(classId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Kindergarten children and primary pupils. */
    private static List<JsonObject> children(BackendServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (String t : new String[]{"babies", "students"}) {
            for (JsonElement e : s.table(t)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject child(BackendServer s, String babyId) {
        for (JsonObject b : children(s)) {
            if (str(b, "babyId").equals(babyId)) {
                return b;
            }
        }
        return null;
    }

    /** The parent who holds the child and the rest of that parent's family group. */
    private static List<JsonObject> parentsOf(BackendServer s, JsonObject baby) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject holder = s.find("users", "userId", str(baby, "userId"));
        if (holder == null) {
            return list;
        }
        for (JsonElement e : s.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u == holder || !str(holder, "familyGroupId").isEmpty() && str(u, "familyGroupId").equals(str(holder, "familyGroupId"))) {
                list.add(u);
            }
        }
        return list;
    }

    private static boolean isMember(BackendServer s, JsonObject group, String userName) {
        for (JsonObject t : teachersOf(s, str(group, "classId"))) {
            if (str(t, "userName").equals(userName)) {
                return true;
            }
        }
        for (JsonObject b : children(s)) {
            if (str(b, "classId").equals(str(group, "classId"))) {
                for (JsonObject u : parentsOf(s, b)) {
                    if (str(u, "userName").equals(userName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JsonObject group(BackendServer s, String groupId) {
        for (JsonElement e : msg(s, "groups")) {
            if (str(e.getAsJsonObject(), "groupId").equals(groupId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String className(BackendServer s, String classId) {
        JsonObject c = s.find("classes", "classId", classId);
        return c == null ? "" : str(c, "className");
    }

    private static String relation(JsonObject user) {
        int r = user.has("relation") ? user.get("relation").getAsInt() : -1;
        return r >= 0 && r < RELATIONS.length ? RELATIONS[r] : "家长";
    }

    private static List<String> friendsOf(BackendServer s, String userName) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : msg(s, "friends")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "a").equals(userName)) {
                list.add(str(f, "b"));
            } else if (str(f, "b").equals(userName)) {
                list.add(str(f, "a"));
            }
        }
        return list;
    }

    private static JsonObject request(BackendServer s, String from, String to) {
        for (JsonElement e : msg(s, "requests")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "from").equals(from) && str(r, "to").equals(to)) {
                return r;
            }
        }
        return null;
    }

    private static JsonArray blacklist(BackendServer s, String userName) {
        return listIn(msgObj(s, "blacklist"), userName);
    }

    private static List<String> blacklistOf(BackendServer s, String userName) {
        return strings(blacklist(s, userName));
    }

    private static JsonArray gags(BackendServer s, String groupId) {
        return listIn(msgObj(s, "gags"), groupId);
    }

    private static JsonArray listIn(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static boolean remove(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    private static JsonObject area(BackendServer s) {
        JsonObject d = s.db();
        if (!d.has("message")) {
            d.add("message", new JsonObject());
        }
        return d.getAsJsonObject("message");
    }

    private static JsonArray msg(BackendServer s, String name) {
        JsonObject a = area(s);
        if (!a.has(name)) {
            a.add(name, new JsonArray());
        }
        return a.getAsJsonArray(name);
    }

    private static JsonObject msgObj(BackendServer s, String name) {
        JsonObject a = area(s);
        if (!a.has(name)) {
            a.add(name, new JsonObject());
        }
        return a.getAsJsonObject(name);
    }

    private static Map<String, Object> ok(String listName, List<Object> list) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(listName, list);
        return reply("success", result);
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msg", msg);
        return reply("fail", result);
    }

    private static Map<String, Object> reply(String message, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("message", message);
        if (result != null) {
            r.put("result", result);
        }
        return r;
    }
}
