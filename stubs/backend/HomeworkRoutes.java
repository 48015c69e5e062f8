/*
 * Part of the backend stand-in (see BackendServer): the actions of the app's homework screens.
 * State under "homework" in seed.json:
 *   classSize:  children per class id (the "not yet submitted" counts are worked out from it).
 *   kinder:     jobs of the kindergarten classes (jobId, classId, teacher, title, content, images/video/voice URLs) and
 *               the submissions of the children (text, media URLs, a teacher's correction: redFlowerNum + content, and
 *               "read" = the parent has seen the correction). The older kindergarten screens (GetParentalJob …) show
 *               the same jobs and submissions in their own shape (jobid is the number of jobId).
 *   primary:    per class the subjects (syllabusName, teacher), the jobs per subject, the pupils' submissions
 *               (text, image URLs, a teacher's comment) and the images uploaded for them (fileuploadOne).
 * Dates are relative to the server's today: a job is published "daysAgo" days back and may be submitted until the end
 * of the day "days" days after that; a seeded submission's time is "daysAgo" back too, a new one keeps its own time.
 * A child submits a job once, before it expires; a new submission is listed with the others afterwards.
 * The images and voices of the homework data (http://media.example/homework/….jpg / .amr) are served as small
 * generated files.
 */
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class HomeworkRoutes {

    private static final String MEDIA = "http://media.example/homework/";

    private HomeworkRoutes() {
    }

    static void register(final BackendServer s) {
        // ---------------------------------------------------------------- kindergarten

        // the day's homework of a class (publishDate yyyy-MM-dd); opening a day marks its corrections as seen
        s.route("ajaxJob_list.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject job : rows(s, "kinder", "jobs")) {
                if (str(job, "classId").equals(req.p("classId")) && day(s, job, 0).equals(req.p("publishDate"))) {
                    list.add(kinderJob(s, job, req.p("babyId")));
                    JsonObject own = submission(s, str(job, "jobId"), req.p("babyId"));
                    if (own != null && !str(own, "redFlowerNum").isEmpty()) {
                        own.addProperty("read", true);
                    }
                }
            }
            return ok(list);
        });

        // the days that hold a correction the parent has not seen yet (flagNo=1: unseen)
        s.route("ajaxJob_warnDateList.action", req -> {
            JsonArray list = new JsonArray();
            List<String> days = new ArrayList<>();
            for (JsonObject job : unseenCorrected(s, req.p("classId"), req.p("babyId"))) {
                String d = day(s, job, 0);
                if (!days.contains(d)) {
                    days.add(d);
                    JsonObject row = new JsonObject();
                    row.addProperty("publishTime", d);
                    list.add(row);
                }
            }
            return ok(list);
        });

        // the corrected homework the parent has not seen yet
        s.route("ajaxJob_warnList.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject job : unseenCorrected(s, req.p("classId"), req.p("babyId"))) {
                list.add(kinderJob(s, job, req.p("babyId")));
            }
            return ok(list);
        });

        // the submissions of one job, the asking child's own first
        s.route("ajaxJob_submitList.action", req -> {
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject sub : rows(s, "kinder", "submissions")) {
                if (str(sub, "jobId").equals(req.p("jobId"))) {
                    subs.add(sub);
                }
            }
            Collections.reverse(subs);
            JsonArray list = new JsonArray();
            for (JsonObject sub : subs) {
                JsonObject row = new JsonObject();
                JsonObject baby = s.find("babies", "babyId", str(sub, "babyId"));
                row.addProperty("childName", baby != null ? str(baby, "childName") : str(sub, "childName"));
                row.addProperty("babyHeadImg", baby != null ? str(baby, "headimg") : str(sub, "babyHeadImg"));
                for (String f : new String[]{"subJobContent", "subJobImag", "subJobVideo", "subVideoCover", "subJobVoice",
                        "subVoiceTime", "redFlowerNum", "content"}) {
                    row.addProperty(f, str(sub, f));
                }
                row.addProperty("subqiniuUrl", "");
                row.addProperty("subTime", subTime(s, sub));
                if (str(sub, "babyId").equals(req.p("babyId"))) {
                    JsonArray ownFirst = new JsonArray();
                    ownFirst.add(row);
                    ownFirst.addAll(list);
                    list = ownFirst;
                } else {
                    list.add(row);
                }
            }
            return ok(list);
        });

        // may this child still submit the job? (msg false: expired or already submitted)
        s.route("ajaxJob_checkSubmit.action", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("success", "true");
            reply.addProperty("msg", kinderRefusal(s, req.p("jobId"), req.p("classId"), req.p("babyId")) == null);
            return reply;
        });

        // a child's submission: text and the keys of the files uploaded to Qiniu (joined to the given URL prefixes)
        s.route("ajaxJob_submit.action", req -> {
            JsonObject reply = new JsonObject();
            String refusal = kinderRefusal(s, req.p("jobId"), req.p("classId"), req.p("babyId"));
            List<String> images = split(req.p("submitJobImag"));
            if (refusal == null && req.p("submitJobContent").trim().isEmpty() && images.isEmpty()
                    && req.p("submitJobVideo").isEmpty() && req.p("submitJobVoice").isEmpty()) {
                refusal = "无提交内容";
            }
            if (refusal != null) {
                reply.addProperty("success", "false");
                reply.addProperty("msg", refusal);
                return reply;
            }
            StringBuilder imgs = new StringBuilder();
            for (String key : images) {
                imgs.append(imgs.length() == 0 ? "" : ",").append(req.p("imageUrl")).append(key);
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("jobId", req.p("jobId"));
            sub.addProperty("babyId", req.p("babyId"));
            sub.addProperty("parentId", req.p("parentId"));
            sub.addProperty("subJobContent", req.p("submitJobContent"));
            sub.addProperty("subJobImag", imgs.toString());
            sub.addProperty("subJobVideo", join(req.p("videoUrl"), req.p("submitJobVideo")));
            sub.addProperty("subVideoCover", join(req.p("videoUrl"), req.p("videoCover")));
            sub.addProperty("subJobVoice", join(req.p("voiceUrl"), req.p("submitJobVoice")));
            sub.addProperty("subVoiceTime", req.p("submitJobVoice").isEmpty() ? "" : req.p("voiceTime"));
            sub.addProperty("subTime", time(s.now()));
            area(s, "kinder", "submissions").add(sub);
            reply.addProperty("success", "true");
            reply.addProperty("msg", "提交成功");
            return reply;
        });

        // ---------------------------------------------------------------- kindergarten, older screens

        s.route("GetParentalJob.action", req -> {
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : rows(s, "kinder", "jobs")) {
                if (str(job, "classId").equals(req.p("classid"))) {
                    jobs.add(job);
                }
            }
            int size = num(req.p("pagesize"), 10);
            int from = num(req.p("pageindex"), 0) * size;
            JsonArray msg = new JsonArray();
            for (int i = from; i >= 0 && i < Math.min(jobs.size(), from + size); i++) {
                JsonObject job = jobs.get(i);
                int count = submissions(s, str(job, "jobId")).size();
                int rest = Math.max(0, classSize(s, str(job, "classId")) - count);
                JsonObject row = new JsonObject();
                long left = end(s, job) - s.now();
                row.addProperty("days", left < 0 ? "0" : String.valueOf(left / 86400000L + 1));
                row.addProperty("classid", str(job, "classId"));
                row.addProperty("classname", className(s, str(job, "classId")));
                row.addProperty("jobtitle", str(job, "jobTitle"));
                row.addProperty("teacherName", str(job, "nickName"));
                row.addProperty("teacherid", str(job, "teacherId"));
                row.addProperty("headImg", str(job, "headImg"));
                row.addProperty("jobcontent", str(job, "jobContent"));
                row.addProperty("addtime", publishTime(s, job));
                row.addProperty("newtime", publishTime(s, job));
                row.addProperty("jobcycle", job.get("days").getAsInt() + "天");
                row.addProperty("isNumber", count);
                row.addProperty("noNumber", rest);
                row.addProperty("isSubmit", count);
                row.addProperty("noSubmit", rest);
                row.addProperty("jobimgs", str(job, "jobImag"));
                row.addProperty("jobid", num(str(job, "jobId"), 0));
                row.add("thumbnailsImagepaths", array(split(str(job, "jobImag"))));
                msg.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.addProperty("counts", jobs.size());
            reply.addProperty("allpagesize", (jobs.size() + size - 1) / size);
            reply.add("msg", msg);
            return reply;
        });

        // how many times this parent has submitted the job
        s.route("IsSubmitJob.action", req -> {
            int counts = 0;
            for (JsonObject sub : submissions(s, req.p("jobid"))) {
                if (str(sub, "parentId").equals(req.p("parentid"))) {
                    counts++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.addProperty("counts", counts);
            return reply;
        });

        // photos (already uploaded, ",p1,p2") handed in for a job
        s.route("SubmitJob.action", req -> {
            JsonObject reply = new JsonObject();
            JsonObject job = find(s, "kinder", "jobs", "jobId", req.p("jobid"));
            JsonObject baby = s.find("babies", "babyId", req.p("babyid"));
            String refusal = baby == null ? "no such child" : kinderRefusal(s, req.p("jobid"), str(baby, "classId"), req.p("babyid"));
            if (job == null || refusal != null || split(req.p("submitimgs")).isEmpty()) {
                reply.addProperty("result", "fail");
                return reply;
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("jobId", req.p("jobid"));
            sub.addProperty("babyId", req.p("babyid"));
            sub.addProperty("parentId", req.p("parentid"));
            sub.addProperty("subJobImag", String.join(",", split(req.p("submitimgs"))));
            sub.addProperty("subTime", time(s.now()));
            area(s, "kinder", "submissions").add(sub);
            reply.addProperty("result", "success");
            return reply;
        });

        s.route("GetSubmitJobForThumbnails.action", req -> {
            List<JsonObject> subs = submissions(s, req.p("jobid"));
            int size = num(req.p("pagesize"), 10);
            int from = num(req.p("pageindex"), 0) * size;
            JsonArray msg = new JsonArray();
            for (int i = from; i >= 0 && i < Math.min(subs.size(), from + size); i++) {
                JsonObject sub = subs.get(i);
                JsonObject baby = s.find("babies", "babyId", str(sub, "babyId"));
                JsonObject job = find(s, "kinder", "jobs", "jobId", str(sub, "jobId"));
                JsonObject row = new JsonObject();
                row.addProperty("submitid", rows(s, "kinder", "submissions").indexOf(sub) + 1);
                row.addProperty("childname", baby != null ? str(baby, "childName") : str(sub, "childName"));
                row.addProperty("babyheadimg", baby != null ? str(baby, "headimg") : str(sub, "babyHeadImg"));
                row.addProperty("jobscore", str(sub, "redFlowerNum"));
                row.addProperty("addtime", subTime(s, sub));
                row.addProperty("parentid", str(sub, "parentId"));
                row.addProperty("classid", job == null ? "" : str(job, "classId"));
                row.addProperty("jobid", num(str(sub, "jobId"), 0));
                row.addProperty("babyid", str(sub, "babyId"));
                row.add("thumbnailsImagepaths", array(split(str(sub, "subJobImag"))));
                msg.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.addProperty("allpagesize", (subs.size() + size - 1) / size);
            reply.add("msg", msg);
            return reply;
        });

        // a job's images at full size (kindergarten or primary job)
        s.route("GetParentalJobForArtwork.action", req -> {
            JsonObject job = find(s, "kinder", "jobs", "jobId", req.p("jobid"));
            String images = job != null ? str(job, "jobImag") : "";
            if (job == null) {
                job = find(s, "primary", "jobs", "id", req.p("jobid"));
                images = job != null ? str(job, "jobImg") : "";
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", job == null ? "fail" : "success");
            JsonObject msg = new JsonObject();
            msg.add("artworkImagepaths", array(split(images)));
            reply.add("msg", msg);
            return reply;
        });

        // ---------------------------------------------------------------- primary

        // per subject of the class: the teacher and the newest job first
        s.route("listClassJob.do", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject subject : rows(s, "primary", "subjects")) {
                if (!str(subject, "classId").equals(req.p("classId"))) {
                    continue;
                }
                JsonArray jobList = new JsonArray();
                for (JsonObject job : subjectJobs(s, req.p("classId"), str(subject, "syllabusName"))) {
                    int count = primarySubmissions(s, str(job, "id")).size();
                    JsonObject row = new JsonObject();
                    row.addProperty("publishTime", publishTime(s, job));
                    row.addProperty("jobContent", str(job, "jobContent"));
                    row.addProperty("uploadjob", count);
                    row.addProperty("unpaid", Math.max(0, classSize(s, req.p("classId")) - count));
                    jobList.add(row);
                }
                JsonObject row = new JsonObject();
                row.addProperty("syllabusName", str(subject, "syllabusName"));
                row.addProperty("teacherName", str(subject, "teacherName"));
                row.addProperty("headImg", str(subject, "headImg"));
                row.add("jobList", jobList);
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return primaryReply("success", result);
        });

        // one subject's jobs, newest first, a page (1-based pageNumber) at a time; a page past the last is empty
        s.route("listCourseJobIfSubmitPage.do", req -> {
            List<JsonObject> jobs = subjectJobs(s, req.p("classId"), req.p("syllabusName"));
            JsonObject subject = null;
            for (JsonObject sj : rows(s, "primary", "subjects")) {
                if (str(sj, "classId").equals(req.p("classId")) && str(sj, "syllabusName").equals(req.p("syllabusName"))) {
                    subject = sj;
                }
            }
            int size = Math.max(1, num(req.p("pageSize"), 10));
            int from = (num(req.p("pageNumber"), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(jobs.size(), from + size); i++) {
                JsonObject job = jobs.get(i);
                int count = primarySubmissions(s, str(job, "id")).size();
                boolean submitted = primarySubmission(s, str(job, "id"), req.p("babyId")) != null;
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "jobTitle", "jobContent", "jobImg", "classId"}) {
                    row.addProperty(f, str(job, f));
                }
                row.addProperty("syllabusName", str(job, "syllabusName"));
                row.addProperty("jobEndTime", time(end(s, job)));
                row.addProperty("publishTime", publishTime(s, job));
                row.addProperty("nickName", subject == null ? "" : str(subject, "teacherName"));
                row.addProperty("headImg", subject == null ? "" : str(subject, "headImg"));
                row.addProperty("className", className(s, str(job, "classId")));
                row.addProperty("uploadjob", count);
                row.addProperty("unpaid", Math.max(0, classSize(s, str(job, "classId")) - count));
                row.addProperty("state", 1);
                row.addProperty("ifSubmit", submitted ? 0 : 1);
                row.addProperty("ifPastDue", end(s, job) < s.now() ? 0 : 1);
                page.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", jobs.size());
            result.addProperty("allpagesize", (jobs.size() + size - 1) / size);
            result.add("listJobInfo", page);
            return primaryReply("success", result);
        });

        // who has submitted a job, newest first
        s.route("listSubminJobStudent.do", req -> {
            JsonArray list = new JsonArray();
            List<JsonObject> subs = primarySubmissions(s, req.p("jobId"));
            Collections.reverse(subs);
            for (JsonObject sub : subs) {
                JsonObject pupil = s.find("students", "babyId", str(sub, "babyId"));
                JsonObject row = new JsonObject();
                row.addProperty("babyName", pupil != null ? str(pupil, "childName") : str(sub, "babyName"));
                row.addProperty("babyHeadimg", pupil != null ? str(pupil, "headimg") : str(sub, "babyHeadimg"));
                row.addProperty("submitTime", subTime(s, sub));
                row.addProperty("jobSubmitContent", str(sub, "jobSubmitContent"));
                row.addProperty("jobSubmitImg", str(sub, "jobSubmitImg"));
                row.addProperty("nickName", str(sub, "nickName"));
                if (sub.has("commentContent")) {
                    row.addProperty("commentContent", str(sub, "commentContent"));
                }
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("listNumberTeacherJob", list);
            return primaryReply("success", result);
        });

        // one image of a submission (multipart "image"): kept, answered with its address
        s.route("fileuploadOne.do", req -> {
            byte[] file = req.files.get("image");
            Map<String, Object> r = new LinkedHashMap<>();
            if (file == null || file.length == 0 || !req.p("type").equals("image")) {
                r.put("success", false);
                r.put("result", "");
                return r;
            }
            JsonArray uploads = area(s, "primary", "uploads");
            String url = MEDIA + "upload/hwimg" + (uploads.size() + 1) + ".jpg";
            JsonObject row = new JsonObject();
            row.addProperty("url", url);
            row.addProperty("size", file.length);
            uploads.add(row);
            media(s, url);
            r.put("success", true);
            r.put("result", url);
            return r;
        });

        // a pupil's submission: text (required) and the addresses of images uploaded before
        s.route("addParentsJob.do", req -> {
            JsonObject job = find(s, "primary", "jobs", "id", req.p("jobId"));
            JsonObject pupil = s.find("students", "babyId", req.p("babyId"));
            List<String> images = split(req.p("jobSubmitImg"));
            String refusal = null;
            if (job == null || pupil == null || !str(pupil, "classId").equals(str(job, "classId"))) {
                refusal = "作业不存在";
            } else if (end(s, job) < s.now()) {
                refusal = "作业已过期";
            } else if (primarySubmission(s, req.p("jobId"), req.p("babyId")) != null) {
                refusal = "作业已提交";
            } else if (req.p("jobSubmitContent").trim().isEmpty()) {
                refusal = "请输入作业内容";
            }
            for (String url : images) {
                boolean known = false;
                for (JsonObject up : rows(s, "primary", "uploads")) {
                    known |= str(up, "url").equals(url);
                }
                if (!known && refusal == null) {
                    refusal = "图片不存在";
                }
            }
            JsonObject result = new JsonObject();
            if (refusal != null) {
                result.addProperty("msg", refusal);
                return primaryReply("fail", result);
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("jobId", req.p("jobId"));
            sub.addProperty("babyId", req.p("babyId"));
            sub.addProperty("parentId", req.p("parentId"));
            sub.addProperty("jobSubmitContent", req.p("jobSubmitContent"));
            sub.addProperty("jobSubmitImg", String.join(",", images));
            sub.addProperty("jobSubmitVideo", req.p("jobSubmitVideo"));
            sub.addProperty("state", req.p("state"));
            sub.addProperty("subTime", time(s.now()));
            area(s, "primary", "submissions").add(sub);
            result.addProperty("msg", "提交成功");
            return primaryReply("success", result);
        });

        // the media named in the homework data
        for (String url : mediaUrls(area(s, "kinder", "jobs"), area(s, "kinder", "submissions"),
                area(s, "primary", "jobs"), area(s, "primary", "submissions"))) {
            media(s, url);
        }
    }

    // ---------------------------------------------------------------- kindergarten helpers

    /** a job row in the shape of HomeworkListBean.ResultBean, with this child's correction */
    private static JsonObject kinderJob(BackendServer s, JsonObject job, String babyId) {
        JsonObject own = submission(s, str(job, "jobId"), babyId);
        JsonObject row = new JsonObject();
        for (String f : new String[]{"jobId", "classId", "teacherId", "nickName", "jobTitle", "jobContent", "jobImag",
                "jobVideo", "videoCover", "jobVoice", "voiceTime"}) {
            row.addProperty(f, str(job, f));
        }
        row.addProperty("qiniuUrl", MEDIA);
        row.addProperty("className", className(s, str(job, "classId")));
        row.addProperty("subCount", String.valueOf(submissions(s, str(job, "jobId")).size()));
        row.addProperty("jobEndTime", time(end(s, job)));
        long left = end(s, job) - s.now();
        row.addProperty("overtTime", left < 0 ? "0" : left >= 86400000L ? (left / 86400000L) + "天" : (left / 3600000L + 1) + "小时");
        if (own != null && !str(own, "redFlowerNum").isEmpty()) {
            row.addProperty("red_flower_num", str(own, "redFlowerNum"));
            row.addProperty("content", str(own, "content"));
        }
        return row;
    }

    /** why this child may not submit the job now, or null */
    private static String kinderRefusal(BackendServer s, String jobId, String classId, String babyId) {
        JsonObject job = find(s, "kinder", "jobs", "jobId", jobId);
        if (job == null || !str(job, "classId").equals(classId) || s.find("babies", "babyId", babyId) == null) {
            return "作业不存在";
        }
        if (end(s, job) < s.now()) {
            return "作业已失效";
        }
        return submission(s, jobId, babyId) != null ? "作业已提交" : null;
    }

    /** jobs of the class whose correction for this child has not been seen, newest first */
    private static List<JsonObject> unseenCorrected(BackendServer s, String classId, String babyId) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject job : rows(s, "kinder", "jobs")) {
            JsonObject own = submission(s, str(job, "jobId"), babyId);
            if (str(job, "classId").equals(classId) && own != null && !str(own, "redFlowerNum").isEmpty()
                    && !(own.has("read") && own.get("read").getAsBoolean())) {
                jobs.add(job);
            }
        }
        jobs.sort((a, b) -> a.get("daysAgo").getAsInt() - b.get("daysAgo").getAsInt());
        return jobs;
    }

    private static List<JsonObject> submissions(BackendServer s, String jobId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sub : rows(s, "kinder", "submissions")) {
            if (str(sub, "jobId").equals(jobId)) {
                list.add(sub);
            }
        }
        return list;
    }

    private static JsonObject submission(BackendServer s, String jobId, String babyId) {
        for (JsonObject sub : submissions(s, jobId)) {
            if (str(sub, "babyId").equals(babyId)) {
                return sub;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- primary helpers

    private static List<JsonObject> subjectJobs(BackendServer s, String classId, String syllabusName) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject job : rows(s, "primary", "jobs")) {
            if (str(job, "classId").equals(classId) && str(job, "syllabusName").equals(syllabusName)) {
                jobs.add(job);
            }
        }
        jobs.sort((a, b) -> a.get("daysAgo").getAsInt() - b.get("daysAgo").getAsInt());
        return jobs;
    }

    private static List<JsonObject> primarySubmissions(BackendServer s, String jobId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sub : rows(s, "primary", "submissions")) {
            if (str(sub, "jobId").equals(jobId)) {
                list.add(sub);
            }
        }
        return list;
    }

    private static JsonObject primarySubmission(BackendServer s, String jobId, String babyId) {
        for (JsonObject sub : primarySubmissions(s, jobId)) {
            if (str(sub, "babyId").equals(babyId)) {
                return sub;
            }
        }
        return null;
    }

    private static JsonObject primaryReply(String message, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", message.equals("success"));
        reply.addProperty("code", message.equals("success") ? "0" : "1");
        reply.addProperty("message", message);
        reply.add("result", result);
        return reply;
    }

    // ---------------------------------------------------------------- dates

    /** the day (yyyy-MM-dd) "daysAgo" back from the server's today, moved by plus days */
    private static String day(BackendServer s, JsonObject row, int plus) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.add(Calendar.DAY_OF_MONTH, plus - row.get("daysAgo").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static String publishTime(BackendServer s, JsonObject job) {
        return day(s, job, 0) + " 08:00";
    }

    /** the last moment a job may be submitted: the end of its last day */
    private static long end(BackendServer s, JsonObject job) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.add(Calendar.DAY_OF_MONTH, job.get("days").getAsInt() - job.get("daysAgo").getAsInt());
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTimeInMillis();
    }

    private static String subTime(BackendServer s, JsonObject sub) {
        return sub.has("subTime") ? str(sub, "subTime") : day(s, sub, 0) + " 18:30";
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    // ---------------------------------------------------------------- media

    private static List<String> mediaUrls(JsonArray... tables) {
        List<String> urls = new ArrayList<>();
        for (JsonArray t : tables) {
            for (JsonElement e : t) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonPrimitive()) {
                        for (String u : split(f.getValue().getAsString())) {
                            if (u.startsWith(MEDIA)) {
                                urls.add(u);
                            }
                        }
                    }
                }
            }
        }
        return urls;
    }

    /** serves a small generated file under the last segment of url: an image, or a silent AMR voice */
    private static void media(BackendServer s, String url) {
        final String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".jpg") && !name.endsWith(".amr")) {
            return;
        }
        s.route(name, req -> {
            if (name.endsWith(".amr")) {
                ByteArrayOutputStream amr = new ByteArrayOutputStream();
                amr.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                for (int i = 0; i < 50; i++) { // one second of silence (NO_DATA frames)
                    amr.write(0x7C);
                }
                return amr.toByteArray();
            }
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = name.hashCode() & 0xFFFFFF;
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        });
    }

    // ---------------------------------------------------------------- state

    private static JsonArray area(BackendServer s, String part, String table) {
        JsonObject hw = s.db().getAsJsonObject("homework");
        if (hw == null) {
            hw = new JsonObject();
            s.db().add("homework", hw);
        }
        if (!hw.has(part)) {
            hw.add(part, new JsonObject());
        }
        JsonObject p = hw.getAsJsonObject(part);
        if (!p.has(table)) {
            p.add(table, new JsonArray());
        }
        return p.getAsJsonArray(table);
    }

    private static List<JsonObject> rows(BackendServer s, String part, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : area(s, part, table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(BackendServer s, String part, String table, String field, String value) {
        for (JsonObject o : rows(s, part, table)) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static int classSize(BackendServer s, String classId) {
        JsonObject sizes = s.db().getAsJsonObject("homework").getAsJsonObject("classSize");
        return sizes != null && sizes.has(classId) ? sizes.get(classId).getAsInt() : 0;
    }

    private static String className(BackendServer s, String classId) {
        JsonObject cls = s.find("classes", "classId", classId);
        return cls == null ? "" : str(cls, "className");
    }

    private static JsonObject ok(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "true");
        reply.add("result", list);
        return reply;
    }

    private static List<String> split(String commaList) {
        List<String> list = new ArrayList<>();
        for (String p : commaList.split(",")) {
            if (!p.trim().isEmpty()) {
                list.add(p.trim());
            }
        }
        return list;
    }

    private static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static String join(String prefix, String key) {
        return key.isEmpty() ? "" : prefix + key;
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
