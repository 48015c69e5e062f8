package com.renritix.sunboyparents.notice;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.util.UserInfoManager;

import java.util.HashMap;

import backend.BackendServer;

/**
 * Logs a seeded parent in and makes their first child the current one, the way FragmentSchool leaves
 * UserInfoManager once it has loaded the children (so a tile's screen can be started directly).
 */
final class NoticeTestChild {

    private NoticeTestChild() {
    }

    static void pick(Context context, BackendServer s, String phone) {
        TestBackend.logIn(context, s, phone);
        String userId = s.find("users", "userName", phone).get("userId").getAsString();
        JsonObject child = null;
        String flag = "0";
        for (String table : new String[]{"babies", "students"}) {
            for (JsonElement e : s.table(table)) {
                if (child == null && e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    child = e.getAsJsonObject();
                    flag = table.equals("babies") ? "0" : "1";
                }
            }
        }
        JsonObject school = s.find("schools", "schoolId", child.get("schoolId").getAsString());
        JsonObject cls = s.find("classes", "classId", child.get("classId").getAsString());
        HashMap<String, String> map = new HashMap<>();
        map.put("schoolid", child.get("schoolId").getAsString());
        map.put("schoolname", school.get("schoolName").getAsString());
        map.put("classid", cls.get("classId").getAsString());
        map.put("classname", cls.get("className").getAsString());
        map.put("babyid", child.get("babyId").getAsString());
        map.put("childname", child.get("childName").getAsString());
        map.put("babyheadimg", child.get("headimg").getAsString());
        map.put("gradeid", flag.equals("1") ? cls.get("gradeId").getAsString() : "");
        map.put("gradename", flag.equals("1") ? cls.get("gradeName").getAsString() : "");
        map.put("babybirthday", child.get("birthday").getAsString());
        map.put("babyheight", child.get("height").getAsString());
        map.put("flag", flag);
        map.put("stuCount", "1");
        UserInfoManager uim = UserInfoManager.getInstance(context);
        uim.SaveFirstStudent(map);
        uim.setChildPosition(0);
        uim.setNoticeUserId(userId);
    }
}
