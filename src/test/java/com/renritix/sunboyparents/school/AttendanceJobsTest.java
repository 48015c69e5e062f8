/*
 * Tests the attendance and leave screens of the pupil flavour (AttendenceActivity, VacateActivity,
 * RequestVacateActivity) and the kindergarten flavour (AttendanceActivity, ApprovalListActivity,
 * ApprovalActivity) under Robolectric, against a backend server started in setUp and stopped in
 * tearDown. Each test selects a seeded child with TestBackend.pickChild and builds a screen. It
 * then waits with until for the asynchronous replies to reach the views, and follows the Intent
 * each click starts into the next screen. Expected day counts are computed from the current date,
 * so the assertions hold on any day of any month. The leave tests finish by reading the server's
 * database through s.db(), so they check what was stored, not only what was shown.
 */
package com.renritix.sunboyparents.school;

import static com.renritix.sunboyparents.TestBackend.layout;
import static com.renritix.sunboyparents.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.school.activity.AttendenceActivity;
import com.renritix.sunboyparents.school.activity.ImagePagerActivity;
import com.renritix.sunboyparents.school.activity.RequestVacateActivity;
import com.renritix.sunboyparents.school.activity.VacateActivity;
import com.renritix.sunboyparents.school.babayattendance.activity.ApprovalActivity;
import com.renritix.sunboyparents.school.babayattendance.activity.ApprovalListActivity;
import com.renritix.sunboyparents.school.babayattendance.activity.AttendanceActivity;
import com.renritix.sunboyparents.school.view.widget.WheelView;
import com.roomorama.caldroid.CaldroidFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;

/** Attendance and leave jobs, each from the Intent its School-tab tile sends, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    /**
     * The server of the running test; pending, monthWithNoRecords and the form test read or edit
     * its database through s.db().
     */
    private BackendServer s;
    private Application app;

    /**
     * Runs before each test, so every test gets a server and application reference before it
     * selects a child.
     */
    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * JUnit runs this after each test, even a failing one, so the server is always stopped.
     */
    @After
    public void tearDown() {
        TestBackend.stop(s);
    }

    @Test
    public void pupilCalendarDayRecordsCountsAndPhoto() {
        TestBackend.pickChild(app, s, "p2101");
        AttendenceActivity a = start(AttendenceActivity.class);
        RecyclerView rows = find(a.findViewById(R.id.recycleview_id), RecyclerView.class);
        Calendar today = Calendar.getInstance();
        // Counts how many of the two seeded past days fall in this month; on the 1st or 2nd, one
        // or both of them belong to the previous month.
        int past = pastDaysInMonth(2);
        int attended = 1 + past;
        // For example, on the 10th of a 30-day month with 8 weekend days: past = 2, attended = 3,
        // absent = 30 - 8 - 3 = 19. On the 1st, past = 0, so weekends are not subtracted: absent =
        // 30 - 1 = 29.
        int absent = daysOf(today) - (past > 0 ? weekends(today) : 0) - attended;
        // Both the row count and the attended label must match, since the list and the counts fill
        // in from separate asynchronous replies.
        until(() -> rows.getAdapter().getItemCount() == 2 && text(a, R.id.attendancecount_id).equals("" + attended));
        assertEquals("" + absent, text(a, R.id.noattendancecount_id));
        assertEquals("07:52", text(row(rows, 0), R.id.attend_time));
        assertEquals("入园", text(row(rows, 0), R.id.attend_type));

        // Clicking the photo of the second record starts the pager Intent, which
        // shadowOf(a).getNextStartedActivity takes off the started-activity queue.
        row(rows, 1).findViewById(R.id.attend_img).performClick();
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("http://records.example/upload/photo/p2101-0-2.jpg", photos.getStringArrayExtra("image_urls")[1]);
        // Builds the pager from the very Intent the click produced; an indicator of 2/2 shows it
        // opened at the second of the two image URLs.
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, photos).setup().get();
        assertEquals("2/2", text(pager, R.id.image_indicator));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // clickDay searches the calendar's created pages for yesterday's cell and throws
        // AssertionError if no page holds it.
        clickDay(a, yesterday);
        // The wait is on the type label and not only on the row count, because today's list
        // already has two rows before yesterday's reply replaces them.
        until(() -> rows.getAdapter().getItemCount() == 2 && text(row(rows, 0), R.id.attend_type).equals("手动签到"));
        assertEquals("08:05", text(row(rows, 0), R.id.attend_time));
    }

    @Test
    public void pupilAsksForLeaveSeesItPendingAndWithdrawsIt() {
        TestBackend.pickChild(app, s, "p2101");
        AttendenceActivity attend = start(AttendenceActivity.class);
        // The right-hand header button of the attendance screen starts the leave list;
        // next(attend) takes that Intent.
        attend.findViewById(R.id.commen_right).performClick();
        VacateActivity list = Robolectric.buildActivity(VacateActivity.class, next(attend)).setup().get();
        // The seeded data starts this child with no pending leave and one approved leave.
        until(() -> text(list, R.id.waitapproval_id).equals("待审批(0)") && text(list, R.id.approvaled_id).equals("已审批(1)"));

        list.findViewById(R.id.wantleave_id).performClick();
        RequestVacateActivity form = Robolectric.buildActivity(RequestVacateActivity.class, next(list)).setup().get();
        // Formatted with the default locale, the same way the expected start and end texts below
        // are built.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        // Wheel index 0 gives the earliest time on the list for both ends, so the leave starts and
        // ends on the same day.
        assertEquals(day + " 07:50:00", pickTime(form, R.id.leave_start_time, 0));
        assertEquals(day + " 11:40:00", pickTime(form, R.id.leave_end_time, 0));
        ((TextView) form.findViewById(R.id.leave_reason)).setText("看牙医");
        // Picks the leave type whose icon, leave_other, is checked on the listed row further down.
        form.findViewById(R.id.other_leave).performClick();
        idle();
        form.findViewById(R.id.commen_right).performClick();
        // Submission completes asynchronously, and the form finishes itself once the reply
        // arrives; only then is the success toast checked.
        until(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The form starts a fresh leave list, which is built from that Intent rather than reusing
        // the first list.
        VacateActivity list2 = Robolectric.buildActivity(VacateActivity.class, next(form)).setup().get();
        RecyclerView rows = find(list2.findViewById(R.id.recylcerview_id), RecyclerView.class);
        until(() -> text(list2, R.id.waitapproval_id).equals("待审批(1)") && rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("看牙医", text(row, R.id.leave_reason));
        // A start and end on the same day counts as one day in the row's duration text.
        assertEquals("共1天", text(row, R.id.leave_time));
        // getCreatedFromResId identifies the drawable by the resource it was loaded from, so the
        // row icon is checked without comparing bitmaps.
        assertEquals(R.drawable.leave_other, shadowOf(((ImageView) row.findViewById(R.id.leave_type_icon)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.detail_expend_cllospan).performClick();
        idle();
        // The row is fetched again after the click, because the expand may rebind the holder and
        // replace the view that was clicked.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.leave_detail_time_reason).getVisibility());

        row(rows, 0).findViewById(R.id.delete_approval).performClick();
        // Deletion asks for confirmation first; nothing is removed until the dialog's confirm
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        until(() -> text(list2, R.id.waitapproval_id).equals("待审批(0)") && rows.getAdapter().getItemCount() == 0);
        // Checks the backend itself: no leave with status "0" is left for this child.
        assertEquals(0, pending("p2101"));
    }

    @Test
    public void kindergartenDayListOtherDayCountsAndPhoto() {
        TestBackend.pickChild(app, s, "b2001");
        AttendanceActivity a = start(AttendanceActivity.class);
        RecyclerView rows = find(a.findViewById(R.id.baby_attend_recycle), RecyclerView.class);
        Calendar today = Calendar.getInstance();
        int past = pastDaysInMonth(1);
        int attended = 1 + past;
        int absent = daysOf(today) - (past > 0 ? weekends(today) : 0) - attended;
        until(() -> rows.getAdapter().getItemCount() == 1 && text(a, R.id.come_day_count).equals("" + attended));
        assertEquals("" + absent, text(a, R.id.leave_day_count));
        assertEquals("08:21", text(row(rows, 0), R.id.attend_time));

        // Opens the date picker fragment, which is looked up by its fragment tag after idle lets
        // the transaction run.
        a.findViewById(R.id.btn_change_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DAY_OF_MONTH, -1);
        // Selects yesterday directly on the picker (month is 0-based as Calendar gives it), then
        // confirms with the picker's OK button.
        picker.onDayOfMonthSelected(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        until(() -> rows.getAdapter().getItemCount() == 2);
        // The date label must show the chosen day in yyyy-MM-dd form once the two records of that
        // day are listed.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(y.getTime()), text(a, R.id.tv_date));
        assertEquals("08:30", text(row(rows, 0), R.id.attend_time));

        row(rows, 0).findViewById(R.id.attend_img).performClick();
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(com.renritix.sunboyparents.school.babayattendance.activity.ImagePagerActivity.class.getName(),
                photos.getComponent().getClassName());
        assertEquals(2, photos.getStringArrayExtra("image_urls").length);
        // The first row's photo opens its pager at index 0, with both image URLs of the record
        // passed along.
        assertEquals(0, photos.getIntExtra("image_index", -1));
    }

    @Test
    public void kindergartenAsksForLeaveSeesItPendingAndWithdrawsIt() {
        TestBackend.pickChild(app, s, "b2001");
        AttendanceActivity attend = start(AttendanceActivity.class);
        attend.findViewById(R.id.btn_to_leave).performClick();
        // The controller is kept so that the same list instance can be paused and resumed after
        // the form closes.
        ActivityController<ApprovalListActivity> listC = Robolectric.buildActivity(ApprovalListActivity.class, next(attend)).setup();
        ApprovalListActivity list = listC.get();
        until(() -> text(list, R.id.wait_approval_tv).equals("待审批(0)"));
        // Switching to the approved tab is needed before its count shows one; switching back makes
        // the later rows the pending ones.
        list.findViewById(R.id.approvaled_tv).performClick();
        until(() -> text(list, R.id.approvaled_tv).equals("已审批(1)"));
        list.findViewById(R.id.wait_approval_tv).performClick();

        list.findViewById(R.id.register).performClick();
        ApprovalActivity form = Robolectric.buildActivity(ApprovalActivity.class, next(list)).setup().get();
        pickTime(form, R.id.leave_start_time, 1);
        pickTime(form, R.id.leave_end_time, 1);
        ((TextView) form.findViewById(R.id.leave_reason)).setText("外出");
        form.findViewById(R.id.other_leave).performClick();
        form.findViewById(R.id.commit_approval).performClick();
        until(form::isFinishing);

        // Pauses and resumes the list as happens when the finished form goes away, so the list
        // reloads and the new pending leave appears.
        listC.pause().resume();
        RecyclerView rows = find(list.findViewById(R.id.recyview), RecyclerView.class);
        until(() -> text(list, R.id.wait_approval_tv).equals("待审批(1)") && rows.getAdapter().getItemCount() == 1);
        assertEquals("外出", text(row(rows, 0), R.id.leave_reason));
        row(rows, 0).findViewById(R.id.delete_approval).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        until(() -> text(list, R.id.wait_approval_tv).equals("待审批(0)"));
        // The withdrawal must reach the backend too: no pending leave is left for the kindergarten
        // child.
        assertEquals(0, pending("b2001"));
    }

    /** The forms refuse an empty reason and an end before the start, and send nothing. */
    @Test
    public void leaveFormsRefuseEmptyReasonAndEndBeforeStart() {
        TestBackend.pickChild(app, s, "p2101");
        RequestVacateActivity form = start(RequestVacateActivity.class);
        // Both pickers at index 0 give equal start and end times, so the empty reason is the only
        // fault the first submit can hit.
        pickTime(form, R.id.leave_start_time, 0);
        pickTime(form, R.id.leave_end_time, 0);
        form.findViewById(R.id.commen_right).performClick();
        assertEquals("请假理由不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.leave_reason)).setText("发烧");
        // Moving the start to wheel index 1 while the end stays at index 0 puts the start after
        // the end.
        pickTime(form, R.id.leave_start_time, 1);
        form.findViewById(R.id.commen_right).performClick();
        assertEquals("请假开始时间不能晚与结束时间", ShadowToast.getTextOfLatestToast());

        // The same test switches to the kindergarten child, and the second form is checked in the
        // same way with the times reversed.
        TestBackend.pickChild(app, s, "b2001");
        ApprovalActivity baby = start(ApprovalActivity.class);
        pickTime(baby, R.id.leave_start_time, 1);
        pickTime(baby, R.id.leave_end_time, 0);
        ((TextView) baby.findViewById(R.id.leave_reason)).setText("发烧");
        baby.findViewById(R.id.commit_approval).performClick();
        assertEquals("请假开始时间不能晚与结束时间", ShadowToast.getTextOfLatestToast());
        // idle runs any pending main-looper work first, so a form that would finish later would
        // already be finishing here.
        idle();
        assertFalse(form.isFinishing() || baby.isFinishing());
        // The leave list still holds only the two seeded entries; neither refused form sent a
        // request.
        assertEquals(2, s.db().getAsJsonObject("attendance").getAsJsonArray("leaves").size());
    }

    /**
     * A month with no records counts every day absent. The current month without earlier records (only today's)
     * marks today attended on the calendar (the month-index slip of jobs-a §5.3).
     */
    @Test
    public void monthWithNoRecords() {
        JsonArray records = s.db().getAsJsonObject("attendance").getAsJsonArray("records");
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // visited; only today's records (daysAgo 0) are kept.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getAsJsonObject().get("daysAgo").getAsInt() > 0) {
                records.remove(i);
            }
        }
        TestBackend.pickChild(app, s, "p2101");
        AttendenceActivity a = start(AttendenceActivity.class);
        Calendar today = Calendar.getInstance();
        // With no past records, the weekend subtraction does not apply, so absent is every day of
        // the month but today.
        until(() -> text(a, R.id.attendancecount_id).equals("1") && text(a, R.id.noattendancecount_id).equals("" + (daysOf(today) - 1)));
        View cell = cell(a, today);
        assertEquals(R.drawable.signed_bg, shadowOf(cell.findViewById(R.id.img_id).getBackground()).getCreatedFromResId());

        Calendar earlier = Calendar.getInstance();
        // Day 15 exists in every month, so going back two months can never clamp or roll the day,
        // as it could from the 31st.
        earlier.set(Calendar.DAY_OF_MONTH, 15);
        earlier.add(Calendar.MONTH, -2);
        CalendarDateView calendar = (CalendarDateView) a.findViewById(R.id.calendarDateView);
        // Moves the calendar two month pages back without animation, and idle lets the new page
        // build before its cell is clicked.
        calendar.setCurrentItem(calendar.getCurrentItem() - 2, false);
        idle();
        clickDay(a, earlier);
        // In that earlier month every day counts as absent, so the absent count equals the month's
        // length.
        until(() -> text(a, R.id.attendancecount_id).equals("0") && text(a, R.id.noattendancecount_id).equals("" + daysOf(earlier)));

        TestBackend.pickChild(app, s, "b2001");
        AttendanceActivity baby = start(AttendanceActivity.class);
        until(() -> text(baby, R.id.come_day_count).equals("1"));
        CaldroidFragment caldroid = (CaldroidFragment) baby.getSupportFragmentManager().findFragmentById(R.id.calender);
        // Each left-arrow click moves the kindergarten calendar back one month, so two clicks
        // reach the same month as earlier.
        caldroid.getLeftArrowButton().performClick();
        caldroid.getLeftArrowButton().performClick();
        until(() -> text(baby, R.id.come_day_count).equals("0") && text(baby, R.id.leave_day_count).equals("" + daysOf(earlier)));
    }

    // ---- helpers ----

    private <T extends Activity> T start(Class<T> cls) {
        // Builds the activity with an explicit Intent and runs setup, which creates, starts,
        // resumes and shows it before the test touches its views.
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so successive calls walk through the
     * started activities in order.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Counts this child's leaves in the backend whose status is the string "0", the value left at
     * zero after each withdrawal.
     */
    private int pending(String babyId) {
        int n = 0;
        for (JsonElement e : s.db().getAsJsonObject("attendance").getAsJsonArray("leaves")) {
            JsonObject l = e.getAsJsonObject();
            n += l.get("userid").getAsString().equals(babyId) && l.get("status").getAsString().equals("0") ? 1 : 0;
        }
        return n;
    }

    /** Opens a leave form's time picker once its times are loaded, picks today and the given time, confirms. */
    private static String pickTime(Activity form, int rowId, int timeIndex) {
        // The click is retried inside until because the picker dialog, with its confirm button,
        // only appears once the form has loaded its times.
        until(() -> {
            form.findViewById(rowId).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.date_choose_sure) != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.hour_min_wheel)).setCurrentItem(timeIndex);
        d.findViewById(R.id.date_choose_sure).performClick();
        idle();
        // Returns the text the form shows after confirming, taken from the start or end label that
        // matches the row clicked.
        return text(form, rowId == R.id.leave_start_time ? R.id.start_time_tv : R.id.end_time_tv);
    }

    /** How many of the n days before today with seeded records fall in this month. */
    private static int pastDaysInMonth(int n) {
        // For example, on the 2nd with n = 2: one day back is the 1st, in this month, and two days
        // back is in the previous month, so the result is 1.
        int k = 0;
        for (int i = 1; i <= n; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -i);
            k += c.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 1 : 0;
        }
        return k;
    }

    private static int daysOf(Calendar c) {
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int weekends(Calendar month) {
        // Works on a clone so that setting the day does not move the caller's Calendar.
        Calendar c = (Calendar) month.clone();
        int n = 0;
        // Counts Saturdays and Sundays over every day of that month.
        for (int d = 1; d <= daysOf(month); d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            n += c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 0;
        }
        return n;
    }

    /** The cell view of that day on the calendar's month pages. */
    private static View cell(Activity a, Calendar day) {
        ViewGroup calendar = (ViewGroup) a.findViewById(R.id.calendarDateView);
        // Searches every month page the calendar has created as a child, not only the one on
        // screen.
        for (int p = 0; p < calendar.getChildCount(); p++) {
            CalendarView page = (CalendarView) calendar.getChildAt(p);
            for (int i = 0; i < 42; i++) {
                // Only a bean with mothFlag 0 and the same year, month and day matches; moth is
                // compared with Calendar.MONTH + 1 because Calendar's months start at 0.
                if (page.getBean(i).mothFlag == 0 && page.getBean(i).year == day.get(Calendar.YEAR)
                        && page.getBean(i).moth == day.get(Calendar.MONTH) + 1 && page.getBean(i).day == day.get(Calendar.DAY_OF_MONTH)) {
                    // The clickable view whose background the tests check is the first child of
                    // the matched cell.
                    return ((ViewGroup) page.getCell(i)).getChildAt(0);
                }
            }
        }
        throw new AssertionError("no cell for " + day.getTime());
    }

    private static void clickDay(Activity a, Calendar day) {
        cell(a, day).performClick();
    }

    private static View row(RecyclerView rows, int position) {
        // Lays the list out before the lookup, since findViewHolderForAdapterPosition returns null
        // for a position that has no bound holder.
        layout(rows, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first search that returns the view itself, its first match among its descendants,
        // or null when none is of that class.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the backend's replies, letting the app's short delays (Handler.postDelayed) run too. */}
