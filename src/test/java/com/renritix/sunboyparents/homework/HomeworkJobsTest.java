/*
 * Runs the kindergarten and primary homework screens against the test backend with its seed data.
 * Each test logs a parent in and picks a child through TestBackend.pickChild, builds the first
 * screen with Robolectric, then builds each following screen from the intent the shadow recorded,
 * and hands results back with receiveResult as the system would. Asynchronous replies are awaited
 * with TestBackend.waitFor. Assertions check both what the views show and the rows the app wrote
 * into the backend's homework tables, read through hw, job and sub. The row and scrollToEnd
 * helpers lay lists out at fixed sizes so their rows exist.
 */
package com.renritix.sunboyparents.homework;

import static com.renritix.sunboyparents.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.homework.newkindergarten.activity.HomeworkActivity;
import com.renritix.sunboyparents.homework.newkindergarten.activity.HomeworkCorrectedActivity;
import com.renritix.sunboyparents.homework.newkindergarten.activity.HomeworkDetailsActivity;
import com.renritix.sunboyparents.homework.newkindergarten.activity.HomeworkSubmitActivity;
import com.renritix.sunboyparents.homework.newkindergarten.activity.ImageDetailActivity;
import com.renritix.sunboyparents.homework.newkindergarten.activity.VideoPlayerActivity;
import com.renritix.sunboyparents.homework.newkindergarten.voice.Voice;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceManager;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkDetailPriActivity;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkOfSubjectPriActivity;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkPriActivity;
import com.renritix.sunboyparents.homework.primary.activity.SubmitHomeworkPriActivity;
import com.renritix.sunboyparents.homework.progress.UPProgressDialog;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;

import backend.BackendServer;

/** Homework jobs, each screen opened with the intent its tile or caller sends, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    /**
     * A new backend per test; its database is what job and sub read to check what the app sent.
     */
    private BackendServer s;
    private Application app;
    private UserInfoManager uim;

    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        // Only static fields whose type is the class itself are cleared, the usual holder of a
        // lazily made instance, so the next getInstance builds a fresh one; other static fields
        // keep their values.
        for (Class<?> c : new Class<?>[]{VoiceManager.class, UPProgressDialog.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) { // the app's singletons would carry one test's players and dialogs into the next
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        uim = UserInfoManager.getInstance(app);
        // Mounted external storage and granted storage permissions let the screens write under the
        // Constants directories, such as the downloaded voice note and the saved picture checked
        // below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the proxy properties are cleared and the port freed
        // before the next test.
        TestBackend.stop(s);
    }

    // the day's homework with the red dot of a correction, the teacher's voice note, the corrected list,
    // and picking the corrected homework's day on the week calendar
    @Test
    public void kindergartenDayCorrectionsAndVoice() {
        // The kindergarten child b2001 is current, as if picked on the school tab.
        kinderParent();
        String otherDay = otherDayOfThisWeek();
        // Job 503 is moved in the seed data to another day of this week before the screen loads,
        // so it is missing from today's list and appears only when that day is picked.
        job("kinder", "jobId", "503").addProperty("daysAgo", daysAgo(otherDay));
        Activity a = Robolectric.buildActivity(HomeworkActivity.class, new Intent(app, HomeworkActivity.class)).setup().get();
        RecyclerView list = inner(a, R.id.rv_homework);
        // Both conditions are awaited because the list and the correction hint are filled from
        // replies that arrive asynchronously.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2 && shown(a, R.id.layout_hint_correct));
        View row = row(list, 0);
        assertEquals("亲子阅读", text(row, R.id.tv_name));
        // The submit count shows submitted over class size: one submission in a class of one
        // child.
        assertEquals("1/1", text(row, R.id.tv_submit_count));
        assertTrue(text(row, R.id.tv_days).startsWith("还剩"));

        String voice = new File(Constants.SAVE_VOICE_PATH, "job501.amr").getAbsolutePath();
        // Robolectric's MediaPlayer plays only a source it has media info for, so 12 s of info is
        // registered for the exact path where the screen keeps job 501's voice note.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(12000, 0));
        row.findViewById(R.id.iv_play_record).performClick();
        // The play button turns selected once playback starts; the file length check below shows
        // the note was downloaded first.
        TestBackend.waitFor(() -> row.findViewById(R.id.iv_play_record).isSelected());
        assertTrue(VoiceManager.getInstance(app).isPlaying());
        assertTrue(new File(voice).length() > 0);

        a.findViewById(R.id.layout_hint_correct).performClick();
        // The hint's click only records an intent; the corrected list is built from it here.
        Activity c = Robolectric.buildActivity(HomeworkCorrectedActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView corrected = (RecyclerView) c.findViewById(R.id.rv_no_correction);
        TestBackend.waitFor(() -> corrected.getAdapter().getItemCount() == 1);
        assertEquals("认识颜色", text(row(corrected, 0), R.id.tv_name));
        assertEquals("批改：完成得很好！", text(row(corrected, 0), R.id.tv_correct_content));
        // A rating of exactly 4, compared with no tolerance.
        assertEquals(4f, ((RatingBar) row(corrected, 0).findViewById(R.id.ratingbar)).getRating(), 0f);

        // The calendar's day views are tagged with their yyyy-MM-dd text, which is how
        // dayOfCalendar finds the one to click.
        dayOfCalendar(a, otherDay).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1 && "认识颜色".equals(text(row(list, 0), R.id.tv_name)));
        assertFalse(shown(a, R.id.layout_hint_correct));
        // The read flag lives on this child's submission row in the backend, so it proves the app
        // reported the correction as seen.
        assertTrue(sub("kinder", "503", "b2001").get("read").getAsBoolean()); // seen: the red dot stays off
    }

    // one homework with a classmate's submission, a picture saved full screen, then submitting text, a photo,
    // a short video and a voice note (uploads through the Qiniu SDK to the stand-in); the submission is listed first
    @Test
    public void kindergartenDetailsPictureAndSubmission() throws Exception {
        kinderParent();
        // The upload tokens and base URLs must be stored before submitting, since the submission's
        // media uploads use them.
        fetchUploadTokens();
        Activity a = Robolectric.buildActivity(HomeworkActivity.class, new Intent(app, HomeworkActivity.class)).setup().get();
        RecyclerView list = inner(a, R.id.rv_homework);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        ActivityController<HomeworkDetailsActivity> dc = Robolectric.buildActivity(HomeworkDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        Activity d = dc.get();
        RecyclerView subs = (RecyclerView) d.findViewById(R.id.rv_homework_detail);
        // Row 0 is the homework itself, row 1 a classmate's submission; the submit bar stays shown
        // while this child has no submission yet.
        TestBackend.waitFor(() -> subs.getAdapter().getItemCount() == 2 && shown(d, R.id.layout_uploading));
        assertEquals("赵小米", text(row(subs, 1), R.id.tv_name));

        // the first picture of the homework, full screen, saved by a long press
        ViewGroup pager = (ViewGroup) row(subs, 0).findViewById(R.id.vp_image);
        pager.getChildAt(0).findViewById(R.id.iv_content).performClick();
        Activity viewer = Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // The viewer opens on the first of the homework's two pictures.
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tv_count));
        ((ViewGroup) viewer.findViewById(R.id.vp_image_detail)).getChildAt(0).findViewById(R.id.iv_content).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File saved = new File(Constants.SAVE_IMG_PATH, "job501-1.jpg");
        // Saving runs asynchronously after the dialog's confirm button, so the file is polled for.
        TestBackend.waitFor(saved::exists);

        d.findViewById(R.id.layout_uploading).performClick();
        Intent[] next = new Intent[1];
        // The intent is polled for, since the submit screen is opened only after an asynchronous
        // step; the array lets the lambda hand it out.
        TestBackend.waitFor(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals("501", next[0].getStringExtra("jobId"));
        HomeworkSubmitActivity h = Robolectric.buildActivity(HomeworkSubmitActivity.class, next[0]).setup().get();
        ((EditText) h.findViewById(R.id.et_content)).setText("读了《小熊宝宝》");
        // a photo from the album
        h.findViewById(R.id.iv_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image("a.jpg"));
        // Delivered to onActivityResult as the picker's answer, one path in the "select_result"
        // list.
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // a short video from the recorder (the device's part: the files it leaves)
        RecyclerView grid = (RecyclerView) h.findViewById(R.id.rv_image);
        // With one photo the grid is photo then add tile, so row 1 opens the add menu, and
        // layout_phone chooses the recorder.
        row(grid, 1).findViewById(R.id.iv_uploading).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_phone).performClick();
        // The recorder's answer carries the video path and a screenshot path.
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), 53,
                new Intent().putExtra("video_uri", image("v.mp4")).putExtra("video_screenshot", image("v.jpg")));
        assertEquals(3, grid.getAdapter().getItemCount()); // video, photo, add
        row(grid, 0).findViewById(R.id.iv_uploading).performClick(); // the video plays
        Intent play = shadowOf(h).getNextStartedActivity();
        // The player receives the video file's path unchanged.
        assertEquals(app.getCacheDir() + "/v.mp4", play.getStringExtra("path"));
        // Built and then paused, so the player screen runs its start and pause steps without being
        // left playing.
        Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().pause();
        // a voice note held for 3 s (the recorder's file is the device's part)
        View mic = h.findViewById(R.id.iv_start_record);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Three seconds of looper time pass between press and release, so the screen's recording
        // timer counts to 3 s and shows "-00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("-00:03", text(h.getWindow().getDecorView(), R.id.tv_playing_time));
        // The path the recorder would have written is read from the screen's private voiceBean,
        // and a file beginning with the AMR header is put there so the upload has something to
        // send.
        Field voice = HomeworkSubmitActivity.class.getDeclaredField("voiceBean");
        voice.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream(((Voice) voice.get(h)).getFilePath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }

        h.findViewById(R.id.tv_uploading).performClick();
        // The screen finishes only after the uploads and the submit request have answered, so
        // finishing marks the whole submission as done.
        TestBackend.waitFor(h::isFinishing);
        JsonObject mine = sub("kinder", "501", "b2001");
        assertEquals("读了《小熊宝宝》", mine.get("subJobContent").getAsString());
        // Each media field holds a URL under the base URL stored for its kind in
        // fetchUploadTokens.
        assertTrue(mine.get("subJobImag").getAsString().startsWith("http://qiniu.example/zuoYeTuPian/jobupload"));
        assertTrue(mine.get("subJobVideo").getAsString().startsWith("http://qiniu.example/zuoYeShiPin/jobupload"));
        assertTrue(mine.get("subVideoCover").getAsString().endsWith("cover"));
        assertTrue(mine.get("subJobVoice").getAsString().startsWith("http://qiniu.example/zuoYeYuYin/jobupload"));
        assertEquals("-00:03", mine.get("subVoiceTime").getAsString());

        // The details screen reloads on resume, which the wait below relies on.
        dc.pause().resume(); // back on the details
        TestBackend.waitFor(() -> subs.getAdapter().getItemCount() == 3 && !shown(d, R.id.layout_uploading));
        // Row 0 is still the homework, so row 1 being the new submission means it is listed first
        // among submissions.
        assertEquals("王小宝", text(row(subs, 1), R.id.tv_name));
        assertEquals("读了《小熊宝宝》", text(row(subs, 1), R.id.tv_content));
    }

    // subjects of the class, one subject paged to its last page, one homework with who submitted it, and
    // submitting text with a photo; the submission is listed afterwards
    @Test
    public void primarySubjectsPagesDetailsAndSubmission() throws Exception {
        // The primary pupil p2101 is current.
        pupilParent();
        Activity a = Robolectric.buildActivity(HomeworkPriActivity.class, new Intent(app, HomeworkPriActivity.class)).setup().get();
        RecyclerView subjects = (RecyclerView) a.findViewById(R.id.rv_homework);
        // One row per subject of the class.
        TestBackend.waitFor(() -> subjects.getAdapter().getItemCount() == 3);
        assertEquals("数学", text(row(subjects, 1), R.id.tv_name_course));
        assertEquals("完成练习册第1页口算题。", text(row(subjects, 1), R.id.tv_content));
        // The submit number shown for the math row.
        assertEquals("40", text(row(subjects, 1), R.id.tv_submit_no));
        assertTrue(shown(row(subjects, 2), R.id.layout_content_empty)); // 英语: nothing set

        row(subjects, 1).performClick();
        Activity m = Robolectric.buildActivity(HomeworkOfSubjectPriActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView math = inner(m, R.id.rv_homework_detail);
        // The first page holds 10 homeworks; scrolling to the end loads the next page, which
        // brings the list to 11.
        TestBackend.waitFor(() -> math.getAdapter().getItemCount() == 10);
        scrollToEnd(math);
        TestBackend.waitFor(() -> math.getAdapter().getItemCount() == 11); // the last page is loaded too

        row(subjects, 0).performClick();
        Activity chinese = Robolectric.buildActivity(HomeworkOfSubjectPriActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView jobs = inner(chinese, R.id.rv_homework_detail);
        TestBackend.waitFor(() -> jobs.getAdapter().getItemCount() == 2);
        row(jobs, 0).performClick();
        ActivityController<HomeworkDetailPriActivity> dc = Robolectric.buildActivity(HomeworkDetailPriActivity.class, shadowOf(chinese).getNextStartedActivity()).setup();
        Activity d = dc.get();
        RecyclerView who = (RecyclerView) d.findViewById(R.id.rv_homework_detail);
        TestBackend.waitFor(() -> who.getAdapter().getItemCount() == 1);
        // Expanding the comments posts work to the main looper, hence the idle before reading
        // them.
        row(who, 0).findViewById(R.id.layout_show_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周小红", text(row(who, 0), R.id.tv_baby_name));
        assertTrue(text(row(who, 0), R.id.tv_comment_content).endsWith("背得很熟练。"));

        d.findViewById(R.id.tv_submit).performClick();
        Intent submit = shadowOf(d).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(SubmitHomeworkPriActivity.class, submit).setup().get();
        ((EditText) p.findViewById(R.id.et_content)).setText("已背诵");
        row((RecyclerView) p.findViewById(R.id.rv_submit), 0).findViewById(R.id.iv_uploading).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image("p.jpg"));
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        p.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(p::isFinishing);
        // The submit screen finishes with RESULT_UP_OK, which its caller receives below.
        assertEquals(SubmitHomeworkPriActivity.RESULT_UP_OK, shadowOf(p).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Primary photos are uploaded to the media server, not through the Qiniu SDK as in the
        // kindergarten case.
        assertTrue(sub("primary", "701", "p2101").get("jobSubmitImg").getAsString().startsWith("http://media.example/homework/upload/"));

        // The details screen gets the submit screen's result code as the system would deliver it,
        // which makes it reload who submitted.
        shadowOf(d).receiveResult(submit, shadowOf(p).getResultCode(), null);
        TestBackend.waitFor(() -> who.getAdapter().getItemCount() == 2);
        // The new submission is listed first.
        assertEquals("李小明", text(row(who, 0), R.id.tv_baby_name));
    }

    // a load-more past the last page changes nothing and asks for nothing more
    @Test
    public void pagePastTheLast() {
        pupilParent();
        // Opened with just the subject name, the only extra this screen needs to load its list.
        Intent open = new Intent(app, HomeworkOfSubjectPriActivity.class).putExtra("syllabusName", "数学");
        Activity m = Robolectric.buildActivity(HomeworkOfSubjectPriActivity.class, open).setup().get();
        RecyclerView math = inner(m, R.id.rv_homework_detail);
        TestBackend.waitFor(() -> math.getAdapter().getItemCount() == 10);
        scrollToEnd(math);
        TestBackend.waitFor(() -> math.getAdapter().getItemCount() == 11);
        // Toasts are reset here so the count below covers only what the second load-more shows.
        ShadowToast.reset();
        // A second of looper time lets the first load-more finish its posted steps before the list
        // is scrolled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd(math);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(11, math.getAdapter().getItemCount());
        // No toast and no empty-list view: the load-more past the last page ends quietly and keeps
        // the 11 rows.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(shown(m, R.id.layout_empty));
    }

    // submitting with no text is refused before anything is sent (primary: text required; kindergarten: something
    // needed); a picker answer without a list is ignored, one with an emptied list clears the photos; a 13th
    // kindergarten photo is refused
    @Test
    public void submittingWithNoTextRefused() throws Exception {
        pupilParent();
        // Opened directly for job 701 with no text and, after the picker answer below, no photos.
        Activity p = Robolectric.buildActivity(SubmitHomeworkPriActivity.class, new Intent(app, SubmitHomeworkPriActivity.class).putExtra("jobId", "701")).setup().get();
        row((RecyclerView) p.findViewById(R.id.rv_submit), 0).findViewById(R.id.iv_uploading).performClick();
        // A picker answer with no "select_result" extra leaves the photos as they were.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        p.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入作业内容", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        // No submission row for this child and job means nothing reached the backend.
        assertNull(sub("primary", "701", "p2101"));
        // a photo picked and then unpicked leaves only the add tile
        Activity q = Robolectric.buildActivity(SubmitHomeworkPriActivity.class, new Intent(app, SubmitHomeworkPriActivity.class).putExtra("jobId", "701")).setup().get();
        RecyclerView photos = (RecyclerView) q.findViewById(R.id.rv_submit);
        ArrayList<String> one = new ArrayList<>();
        one.add(image("q.jpg"));
        row(photos, 0).findViewById(R.id.iv_uploading).performClick();
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", one));
        row(photos, 1).findViewById(R.id.iv_uploading).performClick();
        // An empty list replaces the one photo, leaving only the add tile.
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>()));
        assertEquals(1, photos.getAdapter().getItemCount());

        Intent open = new Intent(app, HomeworkSubmitActivity.class).putExtra("jobId", "501").putExtra("teacherId", "t5001");
        Activity h = Robolectric.buildActivity(HomeworkSubmitActivity.class, open).setup().get();
        // The kindergarten screen refuses with "无提交内容" when there is no text, photo, video or
        // voice at all.
        h.findViewById(R.id.tv_uploading).performClick();
        assertEquals("无提交内容", ShadowToast.getTextOfLatestToast());
        h.findViewById(R.id.iv_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_album).performClick();
        ArrayList<String> twelve = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            twelve.add(image("k" + i + ".jpg"));
        }
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", twelve));
        RecyclerView grid = (RecyclerView) h.findViewById(R.id.rv_image);
        // Twelve photos fill rows 0 to 11, so the add tile is row 12.
        row(grid, 12).findViewById(R.id.iv_uploading).performClick(); // the add tile, then the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_phone).performClick();
        // The camera's answer carries the new photo's path under "media_recorder_phone_key".
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), 37, new Intent().putExtra("media_recorder_phone_key", image("k12.jpg")));
        assertEquals("最多可传12张图片！", ShadowToast.getTextOfLatestToast());
        // The grid stays at 12 photos plus the add tile after the 13th is refused.
        assertEquals(13, grid.getAdapter().getItemCount()); // 12 photos + add
        assertNull(sub("kinder", "501", "b2001"));
    }

    // ------------------------------------------------------------------ helpers

    /** The kindergarten parent logged in, with the child the school tab picks. */
    private void kinderParent() {
        // b2001 is a row of the babies table, so pickChild makes it a kindergarten child.
        TestBackend.pickChild(app, s, "b2001");
    }

    /**
     * p2101 is a row of the students table, so pickChild makes it a pupil.
     */
    private void pupilParent() {
        TestBackend.pickChild(app, s, "p2101");
    }

    /** The upload tokens the login stores (uploadToken.do), as the login screen keeps them. */
    private void fetchUploadTokens() throws Exception {
        // The host name goes through the HTTP proxy set by TestBackend.start, so the request
        // reaches the test backend.
        HttpURLConnection c = (HttpURLConnection) new URL("http://school.example/sunshinebaby/api/qiniu/uploadToken.do").openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            // The "\\A" delimiter makes the scanner return the whole body as one token; the tokens
            // and URLs sit under "result".
            JsonObject r = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("result");
            uim.setQiNiuJobImageToken(r.get("zuoYeTuPianToken").getAsString());
            uim.setQiNiuJobImageUrl(r.get("zuoYeTuPianImgPathURL").getAsString());
            uim.setQiNiuJobVideoToken(r.get("zuoYeShiPinToken").getAsString());
            uim.setQiNiuJobVideoUrl(r.get("zuoYeShiPinImgPathURL").getAsString());
            uim.setQiNiuJobVoiceToken(r.get("zuoYeYuYinToken").getAsString());
            uim.setQiNiuJobVoiceUrl(r.get("zuoYeYuYinImgPathURL").getAsString());
        }
    }

    /**
     * The first job in the part's jobs table whose key field equals id, or null; part is "kinder"
     * or "primary".
     */
    private JsonObject job(String part, String key, String id) {
        for (JsonElement e : hw(part, "jobs")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The first submission for this job and child, or null when nothing was submitted.
     */
    private JsonObject sub(String part, String jobId, String babyId) {
        for (JsonElement e : hw(part, "submissions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("jobId").getAsString().equals(jobId) && o.get("babyId").getAsString().equals(babyId)) {
                return o;
            }
        }
        return null;
    }

    private JsonArray hw(String part, String table) {
        // Tables are read live from the backend's database under homework.<part>, so they show
        // what the app has written so far.
        return s.db().getAsJsonObject("homework").getAsJsonObject(part).getAsJsonArray(table);
    }

    /** A day of the week calendar other than today: yesterday, or tomorrow when today starts the week. */
    private static String otherDayOfThisWeek() {
        Calendar c = Calendar.getInstance();
        // Sunday is taken as the first day of the week, so on Sunday tomorrow is used, since
        // yesterday would fall in the previous week.
        c.add(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static int daysAgo(String day) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // Zero-padded yyyy-MM-dd texts compare in date order, so an earlier day gives 1 and a
        // later one -1; otherDayOfThisWeek only yields yesterday or tomorrow, so these are the
        // only two values needed.
        return today.compareTo(day) > 0 ? 1 : -1;
    }

    private static View dayOfCalendar(Activity a, String day) {
        return a.findViewById(R.id.week_calendar).findViewWithTag(day);
    }

    /** The RecyclerView inside a PullLoadMoreRecyclerView / LoadMoreRecyclerView. */
    private static RecyclerView inner(Activity a, int id) {
        // The first child of the list widget is its swipe layout, and the RecyclerView is found
        // among that layout's children.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    private static View row(RecyclerView rv, int position) {
        // Laid out 20000 px tall so every row up to the asked position exists; findViewByPosition
        // gives null for a row that was not laid out.
        layout(rv, 20000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Laid out only 800 px tall, so the rows overflow and a large scroll reaches the end,
        // which is what triggers load more.
        layout(rv, 800);
        rv.scrollBy(0, 100000);
    }

    /**
     * Expects the view to exist; a missing id fails with an exception, not false.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A small picture file (also used as the recorder's video file). */
    private String image(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // A 64 by 48 blue bitmap saved as JPEG at quality 90 into the app's cache directory; the
        // returned path is what pickers and recorders hand back.
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }
}
