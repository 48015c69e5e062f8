/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's notice screens and of the school-tab
 * screens around them. Data lives under the "notice" object of seed.json.
 *
 * Notices and news:
 *   noticeList.do                 primary class (requestScope 1) / education (requestScope 2) notices, by month, 1-based pages
 *   know.do                       "I know": marks a primary notice read for a user (kept in notice.known)
 *   noticeList                    kindergarten notices (school-wide and the child's class), 0-based pages
 *   dynamicList                   school news of a kindergarten (SchoolMovementActivity), 0-based pages
 *   getnoitifyListByUsertype.action  school notices (detailtype 0) / activities (detailtype 1) of a class
 *   ajaxMicrositeSchoolInfo_getMicrositeSchoolInfoBySchoolId.action  the mini-site's school blurb and picture
 * Timetable, menu, album:
 *   listSyllabusTime.do           periods of a school's grade;  listSyllabus.do  the class's lessons of the week
 *   getCourseList.action          kindergarten class's courses of a date (kept per weekday)
 *   getFoodPlanList.action        kindergarten menu of a date (kept per weekday)
 *   appClassArtworkPhotos.action  class album, 0-based pages
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NoticeRoutes {

    private NoticeRoutes() {
    }

    static void register(final BackendServer s) {
        // ---- notices and news ----
        s.route("noticeList.do", req -> {
            String scope = req.p("requestScope");
            String time = req.p("time");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : rows(s, "notices")) {
                if (str(n, "schoolId").equals(req.p("schoolId")) && str(n, "scope").equals(scope)
                        && ("2".equals(scope) || str(n, "classId").equals(req.p("classId")))
                        && str(n, "addTime").startsWith(time)) {
                    found.add(n);
                }
            }
            int size = intOr(req.p("pageSize"), 10);
            List<JsonObject> page = page(found, intOr(req.p("page"), 1) - 1, size);
            JsonObject result = new JsonObject();
            result.addProperty("allpagesize", (found.size() + size - 1) / size);
            // no notice at all for the query: no msg; a page past the last: an empty msg
            if (!found.isEmpty()) {
                JsonArray msg = new JsonArray();
                for (JsonObject n : page) {
                    JsonObject m = n.deepCopy();
                    m.remove("schoolId");
                    m.remove("classId");
                    m.remove("scope");
                    if ("1".equals(scope)) {
                        m.addProperty("know", isKnown(s, str(n, "noticeId"), req.p("userId")) ? "1" : "0");
                    }
                    msg.add(m);
                }
                result.add("msg", msg);
            }
            return codeReply("0", "success", result);
        });

        // marking a notice read twice keeps one record and answers success both times
        s.route("know.do", req -> {
            String noticeId = req.p("noticeId");
            String userId = req.p("userId");
            JsonObject notice = null;
            for (JsonObject n : rows(s, "notices")) {
                if (str(n, "noticeId").equals(noticeId)) {
                    notice = n;
                }
            }
            if (notice == null || userId.isEmpty()) {
                return codeReply("1", "fail", null);
            }
            if (!isKnown(s, noticeId, userId)) {
                JsonObject k = new JsonObject();
                k.addProperty("noticeId", noticeId);
                k.addProperty("userId", userId);
                k.addProperty("time", s.now());
                arr(s, "known").add(k);
            }
            return codeReply("0", "success", null);
        });

        s.route("noticeList", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : rows(s, "babyNotices")) {
                boolean school = n.get("sendType").getAsInt() == 0;
                if (str(n, "schoolId").equals(req.p("schoolId"))
                        && (school || str(n, "classId").equals(req.p("classId")))) {
                    found.add(n);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : page(found, intOr(req.p("page"), 0), intOr(req.p("pageSize"), 8))) {
                JsonObject m = n.deepCopy();
                m.remove("schoolId");
                m.remove("classId");
                list.add(m);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("list", list);
            return out;
        });

        s.route("dynamicList", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : rows(s, "dynamics")) {
                if (str(n, "schoolId").equals(req.p("schoolId"))) {
                    found.add(n);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : page(found, intOr(req.p("page"), 0), intOr(req.p("pageSize"), 10))) {
                JsonObject m = new JsonObject();
                m.addProperty("title", str(n, "title"));
                m.addProperty("addedTime", str(n, "addedTime"));
                m.addProperty("dynamicURL", str(n, "dynamicURL"));
                list.add(m);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        s.route("getnoitifyListByUsertype.action", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : rows(s, "schoolNotices")) {
                if (str(n, "classId").equals(req.p("unitid")) && str(n, "detailtype").equals(req.p("detailtype"))) {
                    found.add(n);
                }
            }
            JsonArray msg = new JsonArray();
            for (JsonObject n : page(found, intOr(req.p("pageindex"), 0), intOr(req.p("pagesize"), 10))) {
                JsonObject m = new JsonObject();
                m.addProperty("title", str(n, "title"));
                m.addProperty("addedtime", str(n, "addedtime"));
                m.addProperty("detailurl", str(n, "detailurl"));
                msg.add(m);
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", "success");
            out.add("msg", msg);
            return out;
        });

        s.route("ajaxMicrositeSchoolInfo_getMicrositeSchoolInfoBySchoolId.action", req -> {
            JsonObject out = new JsonObject();
            out.add("message", JsonNull.INSTANCE);
            for (JsonObject n : rows(s, "schoolInfo")) {
                if (str(n, "schoolid").equals(req.p("schoolid"))) {
                    JsonObject m = new JsonObject();
                    m.addProperty("school_info", str(n, "school_info"));
                    m.addProperty("schoolImgs", str(n, "schoolImgs"));
                    out.add("message", m);
                }
            }
            return out;
        });

        // ---- timetable, menu, album ----
        s.route("listSyllabusTime.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : rows(s, "syllabusTimes")) {
                if (str(n, "schoolId").equals(req.p("schoolId")) && str(n, "gradeId").equals(req.p("gradeId"))) {
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"courseType", "syllabusnNo", "startTime", "endTime"}) {
                        m.addProperty(k, str(n, k));
                    }
                    list.add(m);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return codeReply("0", "success", result);
        });

        s.route("listSyllabus.do", req -> {
            JsonArray all = new JsonArray();
            for (JsonObject n : rows(s, "syllabus")) {
                if (str(n, "classId").equals(req.p("classId"))) {
                    JsonObject m = n.deepCopy();
                    m.remove("classId");
                    all.add(m);
                }
            }
            JsonObject result = new JsonObject();
            result.add("syllabusAll", all);
            return codeReply("0", "success", result);
        });

        s.route("getCourseList.action", req -> {
            int weekday = weekday(req.p("date"));
            if (weekday == 0) {
                return resultReply("fail", new JsonArray());
            }
            JsonArray msg = new JsonArray();
            for (JsonObject n : rows(s, "babyCourses")) {
                if (str(n, "classid").equals(req.p("classid")) && n.get("weekday").getAsInt() == weekday) {
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"coursename", "coursecontent", "coursetype"}) {
                        m.addProperty(k, str(n, k));
                    }
                    msg.add(m);
                }
            }
            return resultReply("success", msg);
        });

        s.route("getFoodPlanList.action", req -> {
            int weekday = weekday(req.p("date"));
            if (weekday == 0) {
                return resultReply("fail", new JsonArray());
            }
            JsonArray msg = new JsonArray();
            for (JsonObject n : rows(s, "foodPlans")) {
                if (str(n, "schoolid").equals(req.p("schoolid")) && n.get("weekday").getAsInt() == weekday) {
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"breakfast", "breakfastAdd", "lunch", "lunchAdd", "dinner", "foodpic"}) {
                        m.addProperty(k, str(n, k));
                    }
                    msg.add(m);
                }
            }
            return resultReply("success", msg);
        });

        s.route("appClassArtworkPhotos.action", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : rows(s, "albums")) {
                if (str(n, "classid").equals(req.p("classid"))) {
                    found.add(n);
                }
            }
            JsonArray message = new JsonArray();
            for (JsonObject n : page(found, intOr(req.p("pageindex"), 0), intOr(req.p("pagesize"), 10))) {
                message.add(n.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", "success");
            out.addProperty("counts", found.size());
            out.add("message", message);
            return out;
        });
    }

    private static boolean isKnown(BackendServer s, String noticeId, String userId) {
        for (JsonObject k : rows(s, "known")) {
            if (str(k, "noticeId").equals(noticeId) && str(k, "userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject area(BackendServer s) {
        JsonObject db = s.db();
        if (!db.has("notice") || !db.get("notice").isJsonObject()) {
            db.add("notice", new JsonObject());
        }
        return db.getAsJsonObject("notice");
    }

    private static JsonArray arr(BackendServer s, String name) {
        JsonObject a = area(s);
        if (!a.has(name)) {
            a.add(name, new JsonArray());
        }
        return a.getAsJsonArray(name);
    }

    private static List<JsonObject> rows(BackendServer s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(s, name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        int from = index * size;
        return index < 0 || size <= 0 || from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** 1 = Monday .. 7 = Sunday for a yyyy-MM-dd date, 0 if it is no date. */
    private static int weekday(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Map<String, Object> codeReply(String code, String message, Object result) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        out.put("result", result);
        return out;
    }

    private static JsonObject resultReply(String result, JsonArray msg) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        out.add("msg", msg);
        return out;
    }

    private static int intOr(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
