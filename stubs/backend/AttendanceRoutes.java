/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's attendance screens.
 * State under "attendance" in seed.json:
 *   records: a child's gate/hand records; "daysAgo" counts back from the server's today, so the seed always holds a
 *            today and recent days (0 = today). Flags amCheckIn/amSignBack/pmCheckIn/pmSignBack (1 = that event),
 *            their *Type (1 gate, 2 by hand); a record with no flag is a leaving.
 *   times:   per school, the times a leave may start and end at ("start1,end1,start2,end2").
 *   leaves:  leave requests; status "0" pending, "1" agreed, "2" refused. New ones are added pending, a pending one may
 *            be withdrawn (deleted).
 * Month summaries and the /upload/…txt record files are computed from the records: a day counts for the morning when
 * it has a morning check-in or return, likewise for the afternoon; a month summary covers the days before today
 * (today is counted live by the app), and its holidays are the Saturdays and Sundays.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class AttendanceRoutes {

    private static final String[] FLAGS = {"amCheckIn", "amSignBack", "pmCheckIn", "pmSignBack"};

    private AttendanceRoutes() {
    }

    static void register(BackendServer s) {
        s.route("babyWorkByDay.do", req -> {
            JsonObject reply = new JsonObject();
            if (child(s, req.p("babyid")) == null) {
                reply.addProperty("success", false);
                reply.addProperty("message", "no such child");
                return reply;
            }
            JsonObject result = new JsonObject();
            result.add("dayList", dayList(s, req.p("babyid"), req.p("attendanceDate")));
            reply.addProperty("success", true);
            reply.addProperty("code", "0");
            reply.add("result", result);
            return reply;
        });
        s.route("workByMonth.do", req -> {
            JsonObject reply = new JsonObject();
            Calendar month = month(req.p("strDate"));
            if (child(s, req.p("userid")) == null || month == null) {
                reply.addProperty("success", false);
                return reply;
            }
            JsonObject result = new JsonObject();
            result.addProperty("days", month.getActualMaximum(Calendar.DAY_OF_MONTH));
            JsonObject info = monthInfo(s, req.p("userid"), month);
            result.add("monthInfo", info == null ? JsonNull.INSTANCE : info);
            reply.addProperty("success", true);
            reply.add("result", result);
            return reply;
        });
        // /upload/<yyyy-MM>/day/<dd>/baby/<school>/<class>/<yyyy-MM-dd><babyid>.txt and
        // /upload/<yyyy-MM>/month/baby/<school>/<class>/<yyyy-MM><babyid>.txt; a file that does not exist fails.
        s.route("*.txt", req -> {
            String[] seg = req.path.trim().split("/");
            boolean day = seg.length == 9 && seg[1].equals("upload") && seg[3].equals("day") && seg[5].equals("baby");
            boolean mon = seg.length == 8 && seg[1].equals("upload") && seg[3].equals("month") && seg[4].equals("baby");
            if (day || mon) {
                String prefix = day ? seg[2] + "-" + seg[4] : seg[2];
                String name = seg[seg.length - 1];
                String babyid = name.startsWith(prefix) ? name.substring(prefix.length(), name.length() - 4) : "";
                JsonObject child = child(s, babyid);
                if (child != null && seg[seg.length - 3].equals(str(child, "schoolId")) && seg[seg.length - 2].equals(str(child, "classId"))) {
                    if (day) {
                        JsonArray list = dayList(s, babyid, prefix);
                        if (list.size() > 0) {
                            JsonObject file = new JsonObject();
                            file.add("result", list);
                            return file;
                        }
                    } else if (month(prefix) != null) {
                        JsonObject info = monthInfo(s, babyid, month(prefix));
                        if (info != null) {
                            info.addProperty("days", month(prefix).getActualMaximum(Calendar.DAY_OF_MONTH));
                            return info;
                        }
                    }
                }
            }
            throw new FileNotFoundException(req.path);
        });

        s.route("getAttendanceTime.action", req -> {
            JsonObject reply = new JsonObject();
            JsonObject times = null;
            for (JsonElement e : area(s).getAsJsonArray("times")) {
                if (str(e.getAsJsonObject(), "schoolId").equals(req.p("schoolid"))) {
                    times = e.getAsJsonObject();
                }
            }
            if (times == null) {
                reply.addProperty("result", "fail");
                return reply;
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("attendanceTime", str(times, "attendanceTime"));
            reply.addProperty("result", "success");
            reply.add("msg", msg);
            return reply;
        });
        // A request is refused (result "fail") for an unknown child, an empty reason, an unknown category, or times that
        // do not parse or do not end after they start.
        s.route("askForLeave.action", req -> {
            JsonObject reply = new JsonObject();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            f.setLenient(false);
            Date start;
            Date end;
            try {
                start = f.parse(req.p("start_time"));
                end = f.parse(req.p("end_time"));
            } catch (ParseException e) {
                start = null;
                end = null;
            }
            if (child(s, req.p("userid")) == null || req.p("reason").trim().isEmpty() || !req.p("category").matches("[012]")
                    || start == null || !end.after(start)) {
                reply.addProperty("result", "fail");
                return reply;
            }
            JsonObject area = area(s);
            int id = area.has("nextLeaveId") ? area.get("nextLeaveId").getAsInt() : 1;
            area.addProperty("nextLeaveId", id + 1);
            JsonObject leave = new JsonObject();
            leave.addProperty("leave_id", String.valueOf(id));
            leave.addProperty("userid", req.p("userid"));
            leave.addProperty("usertype", req.p("usertype"));
            leave.addProperty("start_time", req.p("start_time"));
            leave.addProperty("end_time", req.p("end_time"));
            leave.addProperty("reason", req.p("reason"));
            leave.addProperty("category", req.p("category"));
            leave.addProperty("days", String.valueOf(daysBetween(start, end) + 1));
            leave.addProperty("add_time", f.format(new Date(s.now())) + ".0");
            leave.addProperty("status", "0");
            area.getAsJsonArray("leaves").add(leave);
            reply.addProperty("result", "success");
            return reply;
        });
        // status 0: pending requests; status 1: handled ones (agreed or refused). Newest first, pageindex from 0.
        s.route("askForLeaveListStatus.action", req -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray leaves = area(s).getAsJsonArray("leaves");
            for (int i = leaves.size() - 1; i >= 0; i--) {
                JsonObject l = leaves.get(i).getAsJsonObject();
                boolean pending = str(l, "status").equals("0");
                if (str(l, "userid").equals(req.p("userid")) && pending == req.p("status").equals("0")) {
                    rows.add(l);
                }
            }
            int size = req.p("pagesize").isEmpty() ? 10 : Integer.parseInt(req.p("pagesize"));
            int index = req.p("pageindex").isEmpty() ? 0 : Integer.parseInt(req.p("pageindex"));
            JsonArray page = new JsonArray();
            for (int i = index * size; i < Math.min(rows.size(), (index + 1) * size); i++) {
                page.add(rows.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.addProperty("counts", rows.size());
            reply.addProperty("allpagesize", (rows.size() + size - 1) / size);
            reply.add("msg", page);
            return reply;
        });
        // Only a pending request can be withdrawn.
        s.route("deleteAskForLeave.action", req -> {
            JsonArray leaves = area(s).getAsJsonArray("leaves");
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "fail");
            for (int i = 0; i < leaves.size(); i++) {
                JsonObject l = leaves.get(i).getAsJsonObject();
                if (str(l, "leave_id").equals(req.p("leave_id")) && str(l, "status").equals("0")) {
                    leaves.remove(i);
                    reply.addProperty("result", "success");
                    break;
                }
            }
            return reply;
        });
    }

    private static JsonObject area(BackendServer s) {
        JsonObject a = s.db().getAsJsonObject("attendance");
        for (String t : new String[]{"records", "times", "leaves"}) {
            if (!a.has(t)) {
                a.add(t, new JsonArray());
            }
        }
        return a;
    }

    /** The kindergarten child or pupil with that id, or null. */
    private static JsonObject child(BackendServer s, String babyid) {
        JsonObject c = s.find("babies", "babyId", babyid);
        return c != null ? c : s.find("students", "babyId", babyid);
    }


    /** Server's today minus days, as yyyy-MM-dd. */
    private static String date(BackendServer s, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static Calendar month(String yyyyMM) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            f.setLenient(false);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(yyyyMM));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    /** A child's records of one day, by time, each with its attendanceDate. */
    private static JsonArray dayList(BackendServer s, String babyid, String date) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : area(s).getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "babyid").equals(babyid) && date(s, r.get("daysAgo").getAsInt()).equals(date)) {
                JsonObject row = r.deepCopy();
                row.remove("daysAgo");
                row.addProperty("attendanceDate", date);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(a, "workTime").compareTo(str(b, "workTime")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** holidayCounts and one '0'/'1' per day of the month for mornings and afternoons, over the days before today; null without a record. */
    private static JsonObject monthInfo(BackendServer s, String babyid, Calendar month) {
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        char[] am = new char[days];
        char[] pm = new char[days];
        java.util.Arrays.fill(am, '0');
        java.util.Arrays.fill(pm, '0');
        String today = date(s, 0);
        String prefix = new SimpleDateFormat("yyyy-MM-", Locale.CHINA).format(month.getTime());
        boolean any = false;
        for (JsonElement e : area(s).getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            String d = date(s, r.get("daysAgo").getAsInt());
            if (str(r, "babyid").equals(babyid) && d.startsWith(prefix) && d.compareTo(today) < 0) {
                int i = Integer.parseInt(d.substring(8)) - 1;
                any = true;
                if (str(r, FLAGS[0]).equals("1") || str(r, FLAGS[1]).equals("1")) {
                    am[i] = '1';
                }
                if (str(r, FLAGS[2]).equals("1") || str(r, FLAGS[3]).equals("1")) {
                    pm[i] = '1';
                }
            }
        }
        if (!any) {
            return null;
        }
        int holidays = 0;
        Calendar c = (Calendar) month.clone();
        for (int i = 1; i <= days; i++) {
            c.set(Calendar.DAY_OF_MONTH, i);
            int w = c.get(Calendar.DAY_OF_WEEK);
            if (w == Calendar.SATURDAY || w == Calendar.SUNDAY) {
                holidays++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("holidayCounts", holidays);
        info.addProperty("amAttendance", new String(am));
        info.addProperty("pmAttendance", new String(pm));
        return info;
    }

    private static long daysBetween(Date start, Date end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return (f.parse(f.format(end)).getTime() - f.parse(f.format(start)).getTime() + 3600000L) / 86400000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
