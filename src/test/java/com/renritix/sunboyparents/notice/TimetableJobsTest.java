/*
 * Robolectric tests for the timetable, daily menu, school bus and class album screens, each
 * against a fresh BackendServer with a child chosen through TestBackend.pickChild before the
 * screen is built. Screens are built from their own intents, and tests wait either on adapter
 * counts or with settled, which treats a closed progress dialog as the sign that a request was
 * answered. A click that sends a new request, such as choosing a weekday, is followed by another
 * settled before anything is checked. rows and the adapters' getView give the list contents
 * without a real display.
 */
package com.renritix.sunboyparents.notice;

import static com.renritix.sunboyparents.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.schoolbabyfood.activity.BabyFoodActivity;
import com.renritix.sunboyparents.schoolbus.activity.SchoolBusActivity;
import com.renritix.sunboyparents.schoolphoto.activity.SchoolPhotoActivity;
import com.renritix.sunboyparents.timetable.activity.TimetableActivity;
import com.renritix.sunboyparents.timetable.activity.TimetableBabyActivity;
import com.renritix.sunboyparents.util.ImageDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.BackendServer;

/** Timetables, menu, school bus and class album, each screen started with its tile's intent. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {

    /**
     * The server for the current test; todaysMenu reads its food plans to work out the expected
     * dishes.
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

    // a pupil's week: periods in order, each day's lessons in their periods
    @Test
    public void pupilTimetableByWeekday() {
        TestBackend.pickChild(app, s, "p2101");
        Activity a = start(TimetableActivity.class);
        // The morning list has three periods and the afternoon list two, matching the wait below.
        RecyclerView am = (RecyclerView) a.findViewById(R.id.rv_timetable_moring);
        RecyclerView pm = (RecyclerView) a.findViewById(R.id.rv_timetable_afternoon);
        TestBackend.waitFor(() -> am.getAdapter().getItemCount() == 3 && pm.getAdapter().getItemCount() == 2);

        // Choosing a weekday rebinds both lists. A period without a lesson reads "time", then two
        // spaces, because the name and teacher are empty.
        a.findViewById(R.id.layout_monday).performClick();
        assertTrue(text(a, R.id.tv_time).endsWith(" 周一"));
        assertEquals("08:00-08:40 语文 张老师|09:00-09:40 数学 赵老师|10:00-10:40  ", rows(am));
        assertEquals("13:00-13:40  |14:00-14:40 美术 孙老师", rows(pm));

        a.findViewById(R.id.layout_tuesday).performClick();
        assertEquals("08:00-08:40 英语 钱老师|09:00-09:40  |10:00-10:40  ", rows(am));
        assertEquals("13:00-13:40 体育 周老师|14:00-14:40  ", rows(pm));
    }

    // a kindergarten day: morning and afternoon courses of the chosen weekday; long text opens the detail
    @Test
    public void kindergartenDayTimetable() {
        TestBackend.pickChild(app, s, "b2001");
        Activity a = start(TimetableBabyActivity.class);
        // Each weekday click sends a new request, so settled is called after the first load and
        // again after the click.
        settled();

        a.findViewById(R.id.zhouyi).performClick();
        settled();
        ListView am = (ListView) a.findViewById(R.id.listview_item_gridview1);
        ListView pm = (ListView) a.findViewById(R.id.listview_item_gridview2);
        assertEquals(1, am.getAdapter().getCount());
        assertTrue(text(a, R.id.currentdate).endsWith(" 周一"));
        assertTrue(a.findViewById(R.id.zhouyi).isSelected());
        // The rows come straight from the adapter, so the ListView needs no layout.
        View morning = am.getAdapter().getView(0, null, am);
        assertEquals("语言", ((TextView) morning.findViewById(R.id.textview1)).getText().toString());
        // The morning course has no detail button, while the afternoon course's longer text shows
        // one. Clicking it opens a dialog with the full text, and "yes" closes it.
        assertEquals(View.GONE, morning.findViewById(R.id.detail).getVisibility());
        View afternoon = pm.getAdapter().getView(0, null, pm);
        assertEquals(View.VISIBLE, afternoon.findViewById(R.id.detail).getVisibility());
        afternoon.findViewById(R.id.detail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("用彩纸剪出春天的小花并贴在画纸上", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        detail.findViewById(R.id.yes).performClick();
        assertTrue(!detail.isShowing());
    }

    // a weekday without courses hides the timetable and says so
    @Test
    public void dayWithNoCourses() {
        TestBackend.pickChild(app, s, "b2001");
        Activity a = start(TimetableBabyActivity.class);
        settled();
        a.findViewById(R.id.zhouyi).performClick();
        settled();
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollView1).getVisibility());
        // Cleared so the toast checked after the Sunday click can only come from that click.
        ShadowToast.reset();

        a.findViewById(R.id.zhouri).performClick();
        settled();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // With no courses the scroll view holding the timetable is hidden, while the date still
        // moves to Sunday.
        assertEquals(View.GONE, a.findViewById(R.id.scrollView1).getVisibility());
        assertTrue(text(a, R.id.currentdate).endsWith(" 周日"));
    }

    // today's menu of the kindergarten; an empty dish keeps the placeholder
    @Test
    public void todaysMenu() {
        TestBackend.pickChild(app, s, "b2001");
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and this maps it to Monday = 1 through
        // Sunday = 7: Monday (2) gives (2+5)%7+1 = 1, and Sunday (1) gives 6%7+1 = 7.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        JsonObject plan = null;
        // The last plan for that weekday is kept. If none matches, plan stays null and the loop
        // below throws.
        for (JsonElement e : s.db().getAsJsonObject("notice").getAsJsonArray("foodPlans")) {
            if (e.getAsJsonObject().get("weekday").getAsInt() == weekday) {
                plan = e.getAsJsonObject();
            }
        }
        Activity a = start(BabyFoodActivity.class);
        // The lunch field holds the placeholder until the answer arrives, so the wait expects
        // today's plan to have a lunch.
        TestBackend.waitFor(() -> !"暂无".equals(text(a, R.id.lunch)));
        int[] ids = {R.id.breakfast, R.id.breakfastAdd, R.id.lunch, R.id.lunchAdd, R.id.dinner};
        String[] keys = {"breakfast", "breakfastAdd", "lunch", "lunchAdd", "dinner"};
        for (int i = 0; i < ids.length; i++) {
            String dish = plan.get(keys[i]).getAsString();
            // An empty dish in the plan must leave the placeholder text in place.
            assertEquals(dish.isEmpty() ? "暂无" : dish, text(a, ids[i]));
        }
    }

    // the bus map with its route markers; the driver popup opens, contacts and closes
    @Test
    public void schoolBusMapAndDriverPopup() {
        TestBackend.pickChild(app, s, "p2101");
        SchoolBusActivity a = (SchoolBusActivity) start(SchoolBusActivity.class);
        assertEquals("校车", text(a, R.id.commen_title));
        // A non-null map shows that MapView was set up during the activity's creation.
        assertNotNull(((MapView) a.findViewById(R.id.map)).getMap());

        a.findViewById(R.id.driver).performClick();
        // The gray background shows together with the driver popup and is hidden again by the
        // popup's close button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.gray_bg).getVisibility());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.contact_driver).performClick();
        assertEquals("联系校车司机", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.gray_bg).getVisibility());
    }

    // the class album; a picture opens full screen at its place
    @Test
    public void classAlbumOpensPicture() {
        TestBackend.pickChild(app, s, "b2001");
        Activity a = start(SchoolPhotoActivity.class);
        RecyclerView list = inner(a.findViewById(R.id.collected_recycleview));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(list, 5000);
        View first = list.getChildAt(0);
        assertEquals("刘老师", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("运动会", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // The second album entry has no title, and its title view is GONE rather than empty.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvTitle).getVisibility());

        GridView grid = (GridView) first.findViewById(R.id.gridview);
        // Position 1 is the second of three pictures, so the viewer opens at "2/3".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity pictures = Robolectric.buildActivity(ImageDetailsActivity.class, open).setup().get();
        assertEquals("2/3", text(pictures, R.id.image_indicator));
    }

    // scrolling past the last album page asks for the next page, which is empty: the list stays as it was
    @Test
    public void albumPagePastTheLast() {
        TestBackend.pickChild(app, s, "b2001");
        Activity a = start(SchoolPhotoActivity.class);
        RecyclerView list = inner(a.findViewById(R.id.collected_recycleview));
        settled();
        assertEquals(3, list.getAdapter().getItemCount());
        // A short list of 200 px lets scrollBy(0, 10000) reach the end, which asks for the next
        // page and shows the progress dialog at once.
        layout(list, 200);
        list.scrollBy(0, 10000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settled();
        // The next page is empty, so the three entries stay and none are added or lost.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** Waits until the screen's request is answered (its progress dialog, shown as it is sent, is closed). */
    private static void settled() {
        // getLatestDialog returns the last dialog shown, so this assumes the screen has shown its
        // progress dialog at least once.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /**
     * Depth-first in child order: the first RecyclerView found wins, and null means there is none
     * under v.
     */
    private static RecyclerView inner(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView rv = inner(((ViewGroup) v).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    /** The rows of a timetable list as "time name teacher|…". */
    private static String rows(RecyclerView rv) {
        // A 2000 px layout binds every period, so the loop sees all rows; rows not bound would be
        // missing from the string.
        layout(rv, 2000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The separator goes before every row but the first, so three rows give "a|b|c".
            b.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.tv_course_time)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_course_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_course_teacher)).getText());
        }
        return b.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
