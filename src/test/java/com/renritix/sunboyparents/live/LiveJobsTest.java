/*
 * Drives the class live-video screens under Robolectric against a backend server that each test
 * starts fresh and then reshapes through its JSON db, its routes and its clock. A test picks a
 * child (p2101 for the primary-school screens, b2001 for the kindergarten ones) and sets the
 * server time. It then opens a list screen and taps a row. The Intent that tap records is fed by
 * hand into the matching player activity. Helpers wait on adapter counts, thumbnail files, pending
 * OkHttp calls and the main looper, because the screens fill themselves from asynchronous HTTP
 * replies.
 */
package com.renritix.sunboyparents.live;

import static com.renritix.sunboyparents.TestBackend.layout;
import static com.renritix.sunboyparents.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.schoollive.activity.SchoolLivingListActivity;
import com.renritix.sunboyparents.schoollive.activity.SchoolLivingListOnceActivity;
import com.renritix.sunboyparents.schoollive.activity.SchoolLivingVericalActivity;
import com.renritix.sunboyparents.schoollive.activity.SchoolLivingVericalOnceActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingListOnceBabyActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingVericalActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingVericalOnceActivity;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Class live video, each screen from the Intent its School-tab tile or its list sends, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Exact toast text both trial tests expect when a second trial on the same server day is
     * refused, so any change to the wording fails both.
     */
    private static final String TRIAL_REFUSED = "温馨提示 ：您的视频服务已到期，每天只能试看一次，请及时续费，谢谢！";

    /**
     * Rebuilt in setUp and stopped in tearDown, so db edits, replaced routes and clock moves never
     * leak between tests.
     */
    private BackendServer s;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.stop(s);
    }

    @Test
    public void primaryCamerasPlayCaptureAndWeekSchedule() {
        TestBackend.pickChild(app, s, "p2101");
        // 10:00 falls inside the 08:00-11:30 slot that the week dialog later shows, so the list
        // accepts the tap.
        at(10, 0);
        SchoolLivingListActivity list = start(SchoolLivingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.collected_recycleview);
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("三年级二班教室", text(row(rows, 0), R.id.tvTitle));

        row(rows, 0).performClick();
        // Robolectric only records started activities, so the player is built by hand from the
        // recorded Intent.
        SchoolLivingVericalActivity player = Robolectric.buildActivity(SchoolLivingVericalActivity.class, next(list)).setup().get();
        until(() -> new File(Constants.LIVE_PIC_DIR_THUMB + "33010000001310000601.jpg").exists());
        // The count is read after the thumbnail exists, so the assertion below proves one tap
        // added exactly one capture file.
        int captured = count(Constants.LIVE_PIC_DIR_CAPTURE);
        player.findViewById(R.id.capture).performClick();
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());
        assertEquals(captured + 1, count(Constants.LIVE_PIC_DIR_CAPTURE));

        // Drains queued main-thread work before the list's right button is tapped, so the dialog
        // read next is the one this tap opens.
        idle();
        list.findViewById(R.id.commen_right).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        // The schedule arrives asynchronously, so the test polls the first day's text; each
        // primary slot ends with a newline.
        until(() -> text(week.findViewById(R.id.zhouri)).equals("08:00-11:30\n14:00-17:30\n"));
        assertEquals("08:00-11:30\n14:00-17:30\n", text(week.findViewById(R.id.zhouyi)));
    }

    @Test
    public void kindergartenCamerasNewsPlayerFromFirstCameraAndCaptureOfShownPage() {
        TestBackend.pickChild(app, s, "b2001");
        JsonArray articles = s.db().getAsJsonObject("parenting").getAsJsonArray("articles");
        // Removes entries from index 1 until one article is left, which is why the news row's grid
        // below holds exactly 1 item.
        while (articles.size() > 1) {
            articles.remove(1); // a single article: the news row must not read a second one
        }
        at(15, 0);
        LivingActivity list = start(LivingActivity.class);
        RecyclerView rows = list.findViewById(R.id.collected_recycleview);
        until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("小一班教室", text(row(rows, 0), R.id.textView1));
        assertEquals("幼儿园操场", text(row(rows, 2), R.id.textView1));
        // Position 1 is the news row, sitting between the camera rows at 0 and 2.
        assertEquals(1, ((NoScrollGridView) row(rows, 1).findViewById(R.id.gridview)).getAdapter().getCount());

        row(rows, 0).findViewById(R.id.imageView1).performClick();
        Intent open = next(list);
        // Tapping the first camera's image sends index 0, and the player builds its pages starting
        // from that index.
        assertEquals(0, open.getIntExtra("index", -1));
        LivingVericalActivity player = Robolectric.buildActivity(LivingVericalActivity.class, open).setup().get();
        assertEquals(articles.get(0).getAsJsonObject().get("title").getAsString(), text(player.findViewById(R.id.tv_title)).trim());
        until(() -> new File(Constants.LIVE_PIC_DIR_THUMB + "33010000001310000501.jpg").exists());
        player.findViewById(R.id.capture).performClick();
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());

        ((ViewPager) player.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After paging to index 1, the test waits for that page's own thumbnail before capturing,
        // and it resets the toast so the old success toast cannot pass the next check.
        until(() -> new File(Constants.LIVE_PIC_DIR_THUMB + "33010000001310000502.jpg").exists());
        ShadowToast.reset();
        idle();
        player.findViewById(R.id.capture).performClick();
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());

        idle();
        list.findViewById(R.id.commen_right).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        // Unlike the primary dialog, the kindergarten dialog's text has no trailing newline.
        until(() -> text(week.findViewById(R.id.sunday_time)).equals("08:00-11:30\n14:00-17:30"));
    }

    @Test
    public void outsideOpeningHoursListRefusesAndPlayerCloses() {
        TestBackend.pickChild(app, s, "p2101");
        // At 20:00 no slot is open, so the tap starts nothing and only the toast appears.
        at(20, 0);
        assertNull(tapFirstPrimaryCamera());
        assertEquals("不在开放时间段", ShadowToast.getTextOfLatestToast());

        // At 11:28 the player opens two minutes before the 11:30 end; moving to 11:33 and idling
        // five minutes lets its periodic recheck see the slot has passed.
        at(11, 28);
        SchoolLivingVericalActivity player = Robolectric.buildActivity(SchoolLivingVericalActivity.class, tapFirstPrimaryCamera()).setup().get();
        at(11, 33);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        until(player::isFinishing);
        assertEquals("已超过观看时间段，视频正在关闭~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playersLeftBeforeTheirFiveMinuteRecheckCheckNoMore() {
        TestBackend.pickChild(app, s, "p2101");
        at(10, 0);
        ActivityController<SchoolLivingVericalActivity> primary = Robolectric.buildActivity(SchoolLivingVericalActivity.class, tapFirstPrimaryCamera()).setup();

        TestBackend.pickChild(app, s, "b2001");
        LivingActivity babyList = start(LivingActivity.class);
        RecyclerView babyRows = babyList.findViewById(R.id.collected_recycleview);
        until(() -> babyRows.getAdapter().getItemCount() == 3);
        row(babyRows, 0).findViewById(R.id.imageView1).performClick();
        ActivityController<LivingVericalActivity> kindergarten = Robolectric.buildActivity(LivingVericalActivity.class, next(babyList)).setup();

        // Earlier getServiceTime calls must finish before the route is swapped, or they would be
        // counted as rechecks.
        settle();
        AtomicInteger rechecks = new AtomicInteger();
        // Any request that reaches this route fails the count check, whether or not the throw
        // surfaces.
        s.route("getServiceTime.action", req -> {
            rechecks.incrementAndGet();
            throw new IllegalStateException("a closed player asked for the time");
        });
        // Runs the full lifecycle down to destroy, so the five-minute idle below checks that
        // pending rechecks were cancelled.
        primary.pause().stop().destroy();
        kindergarten.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        settle();
        assertEquals(0, rechecks.get());
    }

    @Test
    public void trialPlaysTheBackendSecondsOnceADayUntilTheServerDayChanges() {
        TestBackend.pickChild(app, s, "p2101");
        at(10, 0);
        SchoolLivingVericalOnceActivity player = openTrial();
        // The trial length comes from the backend (60 s), and the label already shows one second
        // less right after setup.
        assertEquals(60, player.getIntent().getIntExtra("time", 0));
        assertEquals("59秒", text(player.findViewById(R.id.time)));
        // At 59 s the player is still running; two more seconds (61 s total) pass the 60 s limit
        // and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isFinishing());

        // 61 s later is still the same server day, so the list refuses and records no Intent.
        s.moveClock(61000);
        SchoolLivingListOnceActivity again = trialList();
        row(again.findViewById(R.id.collected_recycleview), 0).performClick();
        assertEquals(TRIAL_REFUSED, ShadowToast.getTextOfLatestToast());
        assertNull(next(again));

        // A full day later the trial is granted again with the same 60 s.
        s.moveClock(24 * 3600 * 1000L);
        assertEquals(60, openTrial().getIntent().getIntExtra("time", 0));
    }

    @Test
    public void kindergartenTrialPlaysTheSchoolsSecondsThenIsRefusedTheSameDay() {
        TestBackend.pickChild(app, s, "b2001");
        // the kindergarten's trial seconds (getSchoolManager "mark")
        s.db().getAsJsonObject("school").getAsJsonObject("rules").getAsJsonObject("s4001").addProperty("mark", "45");
        // 09:00 is inside the morning slot.
        at(9, 0);
        LivingListOnceBabyActivity list = start(LivingListOnceBabyActivity.class);
        RecyclerView rows = list.findViewById(R.id.collected_recycleview);
        until(() -> rows.getAdapter().getItemCount() == 3);
        // Waits for the school rules reply, so the tap reads the 45 s mark rather than a default.
        settle();
        row(rows, 2).findViewById(R.id.imageView1).performClick();
        Intent open = next(list);
        assertEquals(45, open.getIntExtra("time", 0));
        LivingVericalOnceActivity player = Robolectric.buildActivity(LivingVericalOnceActivity.class, open).setup().get();
        // 45 s trial, so the first label reads 44.
        assertEquals("44秒", text(player.findViewById(R.id.time)));
        until(() -> new File(Constants.LIVE_PIC_DIR_THUMB + "33010000001310000502.jpg").exists());
        // 46 s is one second past the 45 s trial, so the player has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertTrue(player.isFinishing());

        settle();
        // past the school's 45 s from the trial's start, but within the backend's trialSeconds (60)
        long start = s.db().getAsJsonObject("live").getAsJsonArray("trials").get(0).getAsJsonObject().get("start").getAsLong();
        // Moves the clock by a relative offset to land exactly 46 s after the recorded trial
        // start, for example start=1,000,000 and now=1,030,000 gives +16,000.
        s.moveClock(start + 46000 - s.now());
        LivingListOnceBabyActivity again = start(LivingListOnceBabyActivity.class);
        RecyclerView rows2 = again.findViewById(R.id.collected_recycleview);
        until(() -> rows2.getAdapter().getItemCount() == 3);
        settle();
        row(rows2, 0).findViewById(R.id.imageView1).performClick();
        assertEquals(TRIAL_REFUSED, ShadowToast.getTextOfLatestToast());
        assertNull(next(again));
        // a news reply without its list still leaves the cameras listed
        JsonObject failed = new JsonObject();
        failed.addProperty("result", "fail");
        s.route("getCmsResourceArticleList.action", req -> failed);
        LivingListOnceBabyActivity noNews = start(LivingListOnceBabyActivity.class);
        RecyclerView rows3 = noNews.findViewById(R.id.collected_recycleview);
        // Even when the news call fails, the three camera rows still appear.
        until(() -> rows3.getAdapter().getItemCount() == 3);
    }

    /** Opens the primary camera list and taps its first camera; returns the Intent the tap sent, or null. */
    private Intent tapFirstPrimaryCamera() {
        // Waits for both primary rows before tapping, since a tap on an empty list would find no
        // view holder.
        SchoolLivingListActivity list = start(SchoolLivingListActivity.class);
        RecyclerView rows = list.findViewById(R.id.collected_recycleview);
        until(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        return next(list);
    }

    /** Opens the primary trial list and its first camera; returns the trial player. */
    private SchoolLivingVericalOnceActivity openTrial() {
        SchoolLivingListOnceActivity list = trialList();
        row(list.findViewById(R.id.collected_recycleview), 0).performClick();
        // Builds the trial player from whatever Intent the tap recorded.
        return Robolectric.buildActivity(SchoolLivingVericalOnceActivity.class, next(list)).setup().get();
    }

    private SchoolLivingListOnceActivity trialList() {
        SchoolLivingListOnceActivity list = start(SchoolLivingListOnceActivity.class);
        RecyclerView rows = list.findViewById(R.id.collected_recycleview);
        until(() -> rows.getAdapter().getItemCount() == 2);
        // Waits for every pending request, so trial state is loaded before a row is tapped.
        settle();
        return list;
    }

    /** Sets the server's clock to today at hour:minute. */
    private void at(int hour, int minute) {
        // Works in the JVM default time zone on the server's current date, zeroes seconds but
        // keeps milliseconds, and shifts the clock by the difference, which may be negative.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        s.moveClock(c.getTimeInMillis() - s.now());
    }

    private <T extends Activity> T start(Class<T> cls) {
        // setup() runs create, start and resume, so the screen's loading requests start here.
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    private static Intent next(Activity a) {
        // Removes and returns the oldest recorded Intent, or null when nothing was started, so
        // each call consumes one launch.
        return shadowOf(a).getNextStartedActivity();
    }

    private static int count(String dir) {
        // File.list() gives null for a missing directory, which counts as zero.
        String[] names = new File(dir).list();
        return names == null ? 0 : names.length;
    }

    private static View row(View list, int position) {
        RecyclerView rows = (RecyclerView) list;
        // Lays the list out with a 4000-pixel bound so that enough positions get view holders; an
        // unbound position would return null here.
        layout(rows, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    /** Waits until every HTTP call has answered and its callback has run. */
    private static void settle() {
        // Polls the shared OkHttp dispatcher until no call is running, then idles the looper so
        // the queued callbacks run.
        until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
