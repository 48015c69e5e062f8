/*
 * Robolectric tests for the notice, news, school dynamics and mini-site screens, each against a
 * fresh BackendServer with a child chosen through TestBackend.pickChild before the screen is
 * built. Screens are built straight from intents. Lists inside fragments are found by fragment,
 * which takes the first fragment of a type that has a view, and by inner, which searches the view
 * tree depth-first for a RecyclerView. list waits until that adapter holds the expected count and
 * then lays the list out, so rows exist as child views. Some tests change s.db() before or during
 * a screen to shape the backend's answers, and known counts the read marks the backend has kept.
 */
package com.renritix.sunboyparents.notice;

import static com.renritix.sunboyparents.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.jpushreceiver.WebViewActivity;
import com.renritix.sunboyparents.school.activity.SchoolNewsActivity;
import com.renritix.sunboyparents.schooldynamicbaby.activity.DynamicResourceActivity;
import com.renritix.sunboyparents.schooldynamicbaby.activity.SchoolDynamicActivity;
import com.renritix.sunboyparents.schooldynamicbaby.fragment.SchoolActivityFragment;
import com.renritix.sunboyparents.schooldynamicbaby.fragment.SchoolNoticeFragment;
import com.renritix.sunboyparents.schoolmovement.activity.SchoolMovementActivity;
import com.renritix.sunboyparents.schoolmovement.h5.H5WebActivity;
import com.renritix.sunboyparents.schoolnotice.activity.NoticeActivity;
import com.renritix.sunboyparents.schoolnotice.activity.SchoolNoticeActivity;
import com.renritix.sunboyparents.schoolnotice.fragment.NoticeClassFragment;
import com.renritix.sunboyparents.schoolnotice.fragment.NoticeEducationFragment;
import com.renritix.sunboyparents.schoolnotice_baby.activity.SchoolNoticeBabyActivity;
import com.renritix.sunboyparents.schoolnoticebaby.activity.NoticeBabyActivity;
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

/** Notices, news, school dynamics and the mini-site, each screen started with its tile's intent. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    /**
     * The server for the current test; tests edit its db() store directly to add notices and read
     * marks.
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

    // class notices with "I know" (kept by the backend) and pictures; the education tab
    @Test
    public void primaryNoticesMarkReadAndPictures() {
        // p2101 is the primary-school child of the notice tests; the kindergarten tests pick
        // b2001.
        TestBackend.pickChild(app, s, "p2101");
        Activity a = start(NoticeActivity.class);
        // The child has three class notices. The first shows the unread control (linNo VISIBLE)
        // and the third hides it (INVISIBLE), so one is already read.
        RecyclerView list = list(a, NoticeClassFragment.class, 3);
        View first = list.getChildAt(0);
        assertEquals("张老师", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.linNo).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.linNo).getVisibility());

        // Two waits follow, because the backend's record and the row's update come at different
        // times: first the kept mark, then the row showing the read state.
        first.findViewById(R.id.linNo).performClick();
        TestBackend.waitFor(() -> known("n101", "u1002") == 1);
        // row() lays the list out again before each look, so the child read is the one bound after
        // the update.
        TestBackend.waitFor(() -> row(list, 0).findViewById(R.id.linYes).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.linNo).getVisibility());

        GridView grid = (GridView) row(list, 0).findViewById(R.id.gridview);
        // Position 1 is the notice's second picture. The viewer's indicator "2/2" shows picture 2
        // of the two.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2/2", text(Robolectric.buildActivity(ImageDetailsActivity.class, open).setup().get(), R.id.image_indicator));

        // The second tab shows the education fragment, whose list holds two notices.
        a.findViewById(R.id.tv_tab2).performClick();
        RecyclerView edu = list(a, NoticeEducationFragment.class, 2);
        assertEquals("市教育局", ((TextView) edu.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    // the month picker: a month shows only its notices; an empty month shows the no-notice background
    @Test
    public void noticesOfAMonthAndAnEmptyMonth() {
        // The month is built from the current year, so the added notice falls in a month of the
        // year the picker offers.
        String march = Calendar.getInstance().get(Calendar.YEAR) + "-03";
        // The added notice n104 has the same school and class as the child's others, which raises
        // the class list from 3 to 4.
        s.db().getAsJsonObject("notice").getAsJsonArray("notices").add(new JsonParser().parse("{\"noticeId\":\"n104\","
                + "\"schoolId\":\"s4101\",\"classId\":\"c3101\",\"scope\":\"1\",\"sendType\":1,\"headimg\":\"\",\"nickName\":\"张老师\","
                + "\"addTime\":\"" + march + "-18 08:00:00\",\"title\":\"运动会报名\",\"url\":\"\",\"image\":[]}"));
        TestBackend.pickChild(app, s, "p2101");
        Activity a = start(NoticeActivity.class);
        list(a, NoticeClassFragment.class, 4);

        // Index 2 is March, since pickMonth counts January as 0.
        pickMonth(a, 2);
        // -1 accepts any count above zero, since only n104 is known to be in March.
        RecyclerView list = list(a, NoticeClassFragment.class, -1);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.tvTime)).getText().toString().startsWith(march));
        }
        // n104 is expected as the last row of the March list.
        assertEquals("运动会报名", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tvTitle)).getText().toString());

        // Index 7 is August, which has no notices. The fragment then shows the lin_no_notice
        // background, identified by the resource it was created from.
        pickMonth(a, 7);
        TestBackend.waitFor(() -> shadowOf(fragment(a, NoticeClassFragment.class).getView().findViewById(R.id.linBackground)
                .getBackground()).getCreatedFromResId() == R.drawable.lin_no_notice);
        // The list is also empty, so the background is not drawn over stale rows.
        assertEquals(0, inner(fragment(a, NoticeClassFragment.class).getView()).getAdapter().getItemCount());
    }

    // "I know" on a notice already marked read elsewhere: the backend keeps one mark and the row shows it read
    @Test
    public void markingAnAlreadyReadNotice() {
        TestBackend.pickChild(app, s, "p2101");
        Activity a = start(NoticeActivity.class);
        RecyclerView list = list(a, NoticeClassFragment.class, 3);
        // The mark is added after the screen has loaded, so the row still shows unread while the
        // backend already holds a mark.
        s.db().getAsJsonObject("notice").getAsJsonArray("known").add(new JsonParser().parse("{\"noticeId\":\"n101\",\"userId\":\"u1002\"}"));

        list.getChildAt(0).findViewById(R.id.linNo).performClick();
        TestBackend.waitFor(() -> row(list, 0).findViewById(R.id.linYes).getVisibility() == View.VISIBLE);
        // Still exactly one mark: clicking on an already marked notice adds no second entry.
        assertEquals(1, known("n101", "u1002"));
    }

    // kindergarten notices: the school's and the child's class's, with their pictures
    @Test
    public void kindergartenNotices() {
        TestBackend.pickChild(app, s, "b2001");
        Activity a = start(SchoolNoticeBabyActivity.class);
        assertEquals("班级通知", text(a, R.id.commen_title));
        // The RecyclerView sits inside a wrapper view, so inner finds it.
        RecyclerView list = inner(a.findViewById(R.id.recyclerview_id));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A tall layout binds both rows, so getChildAt(1) exists.
        layout(list, 5000);
        assertEquals("学校通知", ((TextView) list.getChildAt(0).findViewById(R.id.noticetype_id)).getText().toString());
        View cls = list.getChildAt(1);
        assertEquals("班级通知", ((TextView) cls.findViewById(R.id.noticetype_id)).getText().toString());
        assertEquals("来自于刘老师", ((TextView) cls.findViewById(R.id.noticefrom_id)).getText().toString());
        // The count label and the picture list's adapter must agree on 4.
        assertEquals("共4张", ((TextView) cls.findViewById(R.id.pic_count_id)).getText().toString());
        RecyclerView pictures = (RecyclerView) cls.findViewById(R.id.imagerecyclerview_id);
        assertEquals(4, pictures.getAdapter().getItemCount());
        layout(pictures, 300);
        // Clicking any picture passes the whole list of four in "piclist", not only the one
        // clicked.
        pictures.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(4, open.getStringArrayListExtra("piclist").size());
    }

    // the screens nothing in the app starts still open
    @Test
    public void orphanScreensOpen() {
        // These screens are only built; the test fails if setup throws, and beyond that only the
        // tab count and titles are checked.
        TestBackend.pickChild(app, s, "b2001");
        Activity news = start(SchoolNewsActivity.class);
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) news.findViewById(R.id.viewpagertab)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("班级通知", text(start(SchoolNoticeActivity.class), R.id.commen_title));
        // The full name is needed because the imported SchoolNoticeBabyActivity is a different
        // class with the same simple name.
        assertEquals("班级通知", text(start(com.renritix.sunboyparents.schoolnoticebaby.activity.SchoolNoticeBabyActivity.class), R.id.commen_title));
        start(NoticeBabyActivity.class);
    }

    // school news opens its page; the notices/activities screen opens an item's page
    @Test
    public void schoolDynamics() {
        TestBackend.pickChild(app, s, "b2001");
        Activity a = start(SchoolMovementActivity.class);
        RecyclerView list = inner(a.findViewById(R.id.recyclerview_id));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list, 2000);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(H5WebActivity.class, open).setup().get();
        // The WebView is taken as child 1 of contain_id.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.contain_id)).getChildAt(1);
        assertEquals("http://manage.school-portal.example/sbaby/dynamic/page/d1.html", shadowOf(web).getLastLoadedUrl());

        Activity d = start(SchoolDynamicActivity.class);
        // Each fragment of the dynamics screen is waited on until its list holds one item.
        RecyclerView notices = list(d, SchoolNoticeFragment.class, 1);
        assertEquals(1, list(d, SchoolActivityFragment.class, 1).getAdapter().getItemCount());
        notices.getChildAt(0).findViewById(R.id.linDetail).performClick();
        // The detail screen is built from the intent started by the linDetail click, and shows
        // that item's title and page.
        Activity detail = Robolectric.buildActivity(DynamicResourceActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("园所开放日安排", text(detail, R.id.tvTitle));
        assertEquals("http://manage.kindergarten.example/portal/detail/sn1.html",
                shadowOf((WebView) detail.findViewById(R.id.wv_baby_resource)).getLastLoadedUrl());
    }

    // the mini-site of the child's school, shared once the school's info is in
    @Test
    public void miniSiteAndShare() {
        TestBackend.pickChild(app, s, "b2001");
        // The intent carries what a tile sends: url, title and flags.
        Intent tile = new Intent(app, WebViewActivity.class)
                .putExtra("url", "http://manage.kindergarten.example/miniWebsite/index.html").putExtra("title", "微网站")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity a = Robolectric.buildActivity(WebViewActivity.class, tile).setup().get();
        // The title view shows the school's name from the backend, not the title extra.
        assertEquals("阳光幼儿园", text(a, R.id.commen_title));
        // The school id of the chosen child, s4001, is appended to the given URL as a schoolid
        // parameter.
        assertEquals("http://manage.kindergarten.example/miniWebsite/index.html?schoolid=s4001",
                shadowOf((WebView) a.findViewById(R.id.wv_yuer_xiangqing)).getLastLoadedUrl());
        // Sharing is tried only after the progress dialog closes, once the school's info is in.
        // Clearing the toasts afterwards lets shownToastCount see only toasts from the share.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        a.findViewById(R.id.commen_right).performClick();
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // In the test environment the share ends with this text.
        assertEquals("QQ 分享取消了", ShadowToast.getTextOfLatestToast());
    }

    private Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** Taps the month button and the month at index (0 = January) in its popup. */
    private void pickMonth(Activity a, int index) {
        // Opens a popup window, which is found through the application's shadow and not through
        // the activity's views.
        a.findViewById(R.id.imgNotice).performClick();
        RecyclerView months = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycleview_garten);
        // The popup's list is laid out so the month at index exists as a child; with only 600 px,
        // large indexes rely on the rows being short.
        layout(months, 600);
        months.getChildAt(index).performClick();
    }

    /**
     * Counts matching marks in the store's "known" array: 0 when the notice is not marked, more
     * than 1 when marked twice.
     */
    private int known(String noticeId, String userId) {
        int n = 0;
        for (JsonElement e : s.db().getAsJsonObject("notice").getAsJsonArray("known")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("noticeId").getAsString().equals(noticeId) && k.get("userId").getAsString().equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Fragments without a view are skipped, so one not yet created is not returned. The result is
     * null when none match.
     */
    private static Fragment fragment(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The list of the page fragment once it holds `rows` items (any number but 0 when -1), laid out. */
    private static RecyclerView list(Activity a, Class<? extends Fragment> type, int rows) {
        // The lambda cannot assign a local variable, so the found list is passed out through this
        // one-element array.
        RecyclerView[] rv = new RecyclerView[1];
        TestBackend.waitFor(() -> {
            Fragment f = fragment(a, type);
            rv[0] = f == null ? null : inner(f.getView());
            int n = rv[0] == null ? 0 : rv[0].getAdapter().getItemCount();
            // rows below zero means any number above zero; otherwise the count must match exactly.
            return rows < 0 ? n > 0 : n == rows;
        });
        // After the wait a layout pass binds the rows, so getChildAt works on the returned list.
        layout(rv[0], 5000);
        return rv[0];
    }

    private static View row(RecyclerView rv, int i) {
        // Laid out again on every call, so a row rebound by an adapter change is the one returned.
        layout(rv, 5000);
        return rv.getChildAt(i);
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
