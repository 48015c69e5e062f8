/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's letter screens (letters to the primary
 * school's principal and to the kindergarten's headmaster, and recalling them) and of the teachers' daily comments
 * on a kindergarten child (with a voice note, and the parents' likes).
 * State under "letter" in seed.json:
 *   mails:      the letters, oldest first: mailId, box ("principal" or "headmaster"), sendId (the parent's userId),
 *               babyId, classId, schoolId, content, addTime, know (1 = read by the principal/headmaster), anonymous.
 *   nextMailId: the number of the next letter's id.
 *   comments:   the teachers' comments: id, babyId, teacherName, content, addTime, voiceUrl (may be ""), voiceLength
 *               ("mm:ss"). The voice notes (http://media.example/comment/….amr) are served as small silent AMR files.
 *   praises:    the likes: commentId, username (a parent likes a comment once).
 * Lists are newest first. A letter needs a known sender and some text; a recalled letter is gone.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class LetterRoutes {

    private static final String PRINCIPAL = "principal";
    private static final String HEADMASTER = "headmaster";

    private LetterRoutes() {
    }

    static void register(final BackendServer s) {
        // ---------------------------------------------------------------- primary: the principal's mailbox

        // my letters to the principal, one page (pageIndex from 1); result is a JSON text
        s.route("parentsMailList.do", req -> {
            int page;
            int size;
            try {
                page = Integer.parseInt(req.p("pageIndex"));
                size = Integer.parseInt(req.p("pageSize"));
            } catch (NumberFormatException e) {
                return message("fail", null);
            }
            if (page < 1 || size <= 0) {
                return message("fail", null);
            }
            List<JsonObject> mine = letters(s, PRINCIPAL, req.p("sendId"), req.p("schoolId"), req.p("babyId"));
            JsonArray msg = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject m = mine.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("mailId", str(m, "mailId"));
                row.addProperty("addTime", str(m, "addTime"));
                row.addProperty("content", str(m, "content"));
                row.add("know", m.get("know"));
                msg.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("allpagesize", (mine.size() + size - 1) / size);
            result.addProperty("count", msg.size());
            result.add("msg", msg);
            return message("success", result.toString());
        });

        s.route("releaseMail.do", req -> {
            JsonObject m = write(s, PRINCIPAL, req.p("sendId"), req.p("babyId"), req.p("classId"), req.p("schoolId"),
                    req.p("content"), req.p("anonymous"));
            return message(m == null ? "fail" : "success", null);
        });

        s.route("deleteParentsMail.do", req -> message(recall(s, PRINCIPAL, req.p("mailId")) ? "success" : "fail", null));

        // ---------------------------------------------------------------- kindergarten: the headmaster's mailbox

        // my letters to the headmaster, one page (pageindex from 0); Count is the number of letters on that page
        s.route("parentsSendDraftList", req -> {
            int page;
            int size;
            try {
                page = Integer.parseInt(req.p("pageindex"));
                size = Integer.parseInt(req.p("pagesize"));
            } catch (NumberFormatException e) {
                page = -1;
                size = 0;
            }
            JsonArray list = new JsonArray();
            if (page >= 0 && size > 0) {
                List<JsonObject> mine = letters(s, HEADMASTER, req.p("send_id"), req.p("school_id"), null);
                for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
                    JsonObject m = mine.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("mail_id", str(m, "mailId"));
                    row.addProperty("add_time", str(m, "addTime"));
                    row.addProperty("content", str(m, "content"));
                    row.add("know", m.get("know"));
                    list.add(row);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("Count", list.size());
            r.add("List", list);
            return r;
        });

        s.route("releaseMail", req -> {
            JsonObject m = write(s, HEADMASTER, req.p("send_id"), req.p("baby_id"), req.p("class_id"), req.p("school_id"),
                    req.p("content"), req.p("anonymous"));
            JsonObject r = new JsonObject();
            r.addProperty("msg", m == null ? "0" : "1");
            r.addProperty("result", m == null ? "" : str(m, "mailId"));
            return r;
        });

        s.route("deleteMail", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("msg", recall(s, HEADMASTER, req.p("mail_id")) ? "1" : "0");
            return r;
        });

        // ---------------------------------------------------------------- daily comments

        // the comments on a child of this parent, each with whether the parent has liked it
        s.route("ajaxBabyCommentsManager_parentsComments.action", req -> {
            JsonArray list = new JsonArray();
            if (isParent(s, req.p("username"), req.p("babyid"))) {
                for (JsonObject c : newestFirst(table(s, "comments"))) {
                    if (str(c, "babyId").equals(req.p("babyid"))) {
                        JsonObject row = c.deepCopy();
                        row.remove("babyId");
                        row.addProperty("praiseStatus", liked(s, str(c, "id"), req.p("username")) ? 1 : 0);
                        list.add(row);
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.add("commonsList", list);
            return r;
        });

        // a like; false when the comment is not on this parent's child or is already liked
        s.route("ajaxBabyCommentsManager_parentsPraise.action", req -> {
            JsonObject comment = null;
            for (JsonElement e : table(s, "comments")) {
                if (str(e.getAsJsonObject(), "id").equals(req.p("commentid"))) {
                    comment = e.getAsJsonObject();
                }
            }
            boolean ok = comment != null && str(comment, "babyId").equals(req.p("babyid"))
                    && isParent(s, req.p("username"), req.p("babyid")) && !liked(s, req.p("commentid"), req.p("username"));
            if (ok) {
                JsonObject like = new JsonObject();
                like.addProperty("commentId", req.p("commentid"));
                like.addProperty("username", req.p("username"));
                table(s, "praises").add(like);
            }
            JsonObject r = new JsonObject();
            r.addProperty("msg", ok);
            return r;
        });

        // the comments on a child, paged (pageindex from 0), in the older list's shape
        s.route("getBabyCommentList.action", req -> {
            int page;
            int size;
            try {
                page = Integer.parseInt(req.p("pageindex"));
                size = Integer.parseInt(req.p("pagesize"));
            } catch (NumberFormatException e) {
                page = -1;
                size = 0;
            }
            JsonObject r = new JsonObject();
            if (page < 0 || size <= 0) {
                r.addProperty("result", "fail");
                return r;
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : newestFirst(table(s, "comments"))) {
                if (str(c, "babyId").equals(req.p("baby_userid"))) {
                    all.add(c);
                }
            }
            JsonArray message = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"teacherName", "content", "addTime"}) {
                    row.addProperty(key, str(all.get(i), key));
                }
                message.add(row);
            }
            r.addProperty("result", "success");
            r.add("message", message);
            return r;
        });

        for (JsonElement e : table(s, "comments")) {
            String url = str(e.getAsJsonObject(), "voiceUrl");
            if (url.endsWith(".amr")) {
                s.route(url.substring(url.lastIndexOf('/') + 1), req -> silentAmr());
            }
        }
    }

    /** The letters of one sender in one box and school (and for one child, when babyId is given), newest first. */
    private static List<JsonObject> letters(BackendServer s, String box, String sendId, String schoolId, String babyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newestFirst(table(s, "mails"))) {
            if (str(m, "box").equals(box) && str(m, "sendId").equals(sendId) && str(m, "schoolId").equals(schoolId)
                    && (babyId == null || str(m, "babyId").equals(babyId))) {
                out.add(m);
            }
        }
        return out;
    }

    /** Keeps a new letter; null (nothing kept) without a known sender or without text. */
    private static JsonObject write(BackendServer s, String box, String sendId, String babyId, String classId,
                                    String schoolId, String content, String anonymous) {
        if (s.find("users", "userId", sendId) == null || content.trim().isEmpty()) {
            return null;
        }
        JsonObject area = area(s);
        int next = area.has("nextMailId") ? area.get("nextMailId").getAsInt() : 1;
        area.addProperty("nextMailId", next + 1);
        JsonObject m = new JsonObject();
        m.addProperty("mailId", "m" + next);
        m.addProperty("box", box);
        m.addProperty("sendId", sendId);
        m.addProperty("babyId", babyId);
        m.addProperty("classId", classId);
        m.addProperty("schoolId", schoolId);
        m.addProperty("content", content.trim());
        m.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(s.now())));
        m.addProperty("know", 0);
        m.addProperty("anonymous", "1".equals(anonymous) ? "1" : "0");
        table(s, "mails").add(m);
        return m;
    }

    private static boolean recall(BackendServer s, String box, String mailId) {
        JsonArray mails = table(s, "mails");
        for (int i = 0; i < mails.size(); i++) {
            JsonObject m = mails.get(i).getAsJsonObject();
            if (str(m, "box").equals(box) && str(m, "mailId").equals(mailId)) {
                mails.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Whether the user with this phone is the parent (owner) of the child. */
    private static boolean isParent(BackendServer s, String username, String babyId) {
        JsonObject user = s.find("users", "userName", username);
        JsonObject child = s.find("babies", "babyId", babyId);
        if (child == null) {
            child = s.find("students", "babyId", babyId);
        }
        return user != null && child != null && str(child, "userId").equals(str(user, "userId"));
    }

    private static boolean liked(BackendServer s, String commentId, String username) {
        for (JsonElement e : table(s, "praises")) {
            if (str(e.getAsJsonObject(), "commentId").equals(commentId) && str(e.getAsJsonObject(), "username").equals(username)) {
                return true;
            }
        }
        return false;
    }

    /** One second of silence (AMR NO_DATA frames). */
    private static byte[] silentAmr() {
        ByteArrayOutputStream amr = new ByteArrayOutputStream();
        byte[] head = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
        amr.write(head, 0, head.length);
        for (int i = 0; i < 50; i++) {
            amr.write(0x7C);
        }
        return amr.toByteArray();
    }

    private static List<JsonObject> newestFirst(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject message(String message, String result) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        if (result != null) {
            r.addProperty("result", result);
        }
        return r;
    }

    private static JsonObject area(BackendServer s) {
        JsonObject area = s.db().getAsJsonObject("letter");
        if (area == null) {
            area = new JsonObject();
            s.db().add("letter", area);
        }
        return area;
    }

    private static JsonArray table(BackendServer s, String name) {
        JsonObject area = area(s);
        if (!area.has(name)) {
            area.add(name, new JsonArray());
        }
        return area.getAsJsonArray(name);
    }
}
