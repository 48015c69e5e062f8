package com.renritix.sunboyparents.parenting;

import static com.renritix.sunboyparents.TestBackend.layout;
import static com.renritix.sunboyparents.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.main.fragment.FragmentParenting;
import com.renritix.sunboyparents.mine.activity.MyCollectActivity;
import com.renritix.sunboyparents.parenting.activity.BabyResourceActivity;
import com.renritix.sunboyparents.parenting.activity.ParentingActivity;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.parenting.activity.VadioResourceActivity;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The parenting tab: its column gate, the articles, one article, resources and videos. */
@RunWith(RobolectricTestRunner.class)
public class ParentingJobsTest {

    private static final String MOTHER = "13800000001"; // kindergarten child b2001, school s4001 (parenting needs paid time)
    private static final String FATHER = "13800000002"; // pupil p2101, school s4101 (parenting flag off)
    private static final String NOT_PAID = "栏目权限提示： 抱歉，您还未续费哦~";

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

    // the tab opens when the column rules allow it: paid time for a kindergarten child, the school's flag for a pupil
    @Test
    public void theTabOpensWhenTheColumnRulesAllowIt() {
        s.find("babies", "babyId", "b2001").addProperty("watchendtime", "2099-12-31 23:59:59"); // as the paid service leaves it
        assertTrue(tapTab(main(MOTHER)) != null);

        s.db().getAsJsonObject("school").getAsJsonObject("permissions").getAsJsonObject("s4101").addProperty("parentingFlag", 1);
        assertTrue(tapTab(main(FATHER)) != null);
    }

    // the seed's gate is closed: no paid time for the kindergarten child, the primary school's flag is off
    @Test
    public void aClosedGateKeepsTheTabShut() {
        assertNull(tapTab(main(MOTHER)));
        assertEquals(NOT_PAID, ShadowToast.getTextOfLatestToast());

        MainActivity pupil = main(FATHER);
        assertNull(tapTab(pupil));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown(pupil));
    }

    // the banner (autoplay), the first page, the next page when scrolled to the end, pull to refresh
    @Test
    public void articlesWithBannerPagingAndRefresh() throws Exception {
        FragmentParenting f = openTab();
        RecyclerView list = list(f);
        assertEquals("如何培养孩子的阅读习惯", text(row(list, 2), R.id.tv_parentingfragitem_title));
        assertEquals("亲子阅读", text(row(list, 2), R.id.tv_parentingfragitem_classname));
        ViewPager banner = (ViewPager) f.getView().findViewById(R.id.vp_parenting_hearder);
        waitFor(() -> banner.getAdapter().getCount() == 5); // 3 banners and a copy at each end
        assertEquals(1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(2, banner.getCurrentItem());

        scrollToEndAndStop(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12 + 2); // both pages, no footer
        assertEquals("孩子害羞怎么办", text(row(list, 13), R.id.tv_parentingfragitem_title));

        pullToRefresh((SwipeRefreshLayout) f.getView().findViewById(R.id.swiprefrash_parentingw_base));
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 2 + 1); // the first page again, with the footer
    }

    // at the last page nothing past it is asked for and the list stays
    @Test
    public void noPageIsAskedPastTheLast() {
        FragmentParenting f = openTab();
        RecyclerView list = list(f);
        scrollToEndAndStop(list);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        List<String> asked = new ArrayList<>();
        s.route("getCmsResourceArticleList.action", req -> {
            asked.add(req.p("pageindex"));
            return "{}";
        });
        scrollToEndAndStop(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(asked.toString(), asked.isEmpty());
        assertEquals(14, list.getAdapter().getItemCount());
    }

    // an article opened from the list is collected (then listed under my collection) and shared
    @Test
    public void oneArticleCollectedAndShared() {
        FragmentParenting f = openTab();
        row(list(f), 3).findViewById(R.id.iv_parentingfragitem_content).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("a7002", open.getStringExtra("id"));
        ParentingDetailActivity d = Robolectric.buildActivity(ParentingDetailActivity.class, open).setup().get();
        assertEquals("亲子阅读", ((TextView) d.findViewById(R.id.commen_title)).getText().toString());
        assertEquals("http://parenting.example/article/a7002.html", shadowOf((WebView) d.findViewById(R.id.wv_yuer_xiangqing)).getLastLoadedUrl());

        d.findViewById(R.id.commen_right_second).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.findViewById(R.id.commen_right_second).isSelected());
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView saved = (RecyclerView) mine.findViewById(R.id.rv_mycollect);
        waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2);
        assertEquals("绘本怎么选", text(row(saved, 0), R.id.tv_collect_title));

        d.findViewById(R.id.commen_right).performClick();
        waitFor(() -> "QQ 分享取消了".equals(ShadowToast.getTextOfLatestToast())); // the Umeng stand-in finds no share target
    }

    // a category's list, the resource tiles and the video tiles open their pages
    @Test
    public void categoryResourcesAndVideos() {
        FragmentParenting f = openTab();
        RecyclerView list = list(f);
        row(list, 2).findViewById(R.id.tv_parentingfragitem_classname).performClick();
        ParentingActivity category = Robolectric.buildActivity(ParentingActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView articles = (RecyclerView) category.findViewById(R.id.recycler_parentingact);
        waitFor(() -> articles.getAdapter().getItemCount() == 4); // the 4 articles of 亲子阅读, no footer
        assertEquals("给孩子讲故事的方法", text(row(articles, 3), R.id.tv_parentingactitem_title));

        row(list, 1).findViewById(R.id.tv_yuertwo_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 2).findViewById(R.id.layout_parenting_huibengushi).performClick();
        BabyResourceActivity page = Robolectric.buildActivity(BabyResourceActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("http://m.tom61.com/index.php?bclassid=257", shadowOf((WebView) page.findViewById(R.id.wv_baby_resource)).getLastLoadedUrl());

        row(list, 2).findViewById(R.id.layout_parenting_shipinziyuan).performClick();
        VadioResourceActivity videos = Robolectric.buildActivity(VadioResourceActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        videos.findViewById(R.id.layout_vadioresource_babysong).performClick();
        Intent song = shadowOf(videos).getNextStartedActivity();
        assertEquals(BabyResourceActivity.class.getName(), song.getComponent().getClassName());
        assertEquals("http://m.4399er.com/erge/", song.getStringExtra("url"));
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity as the login leaves it, once the school tab has picked the user's child. */
    private MainActivity main(String phone) {
        UserInfoManager uim = UserInfoManager.getInstance(app);
        uim.LogoutReset();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(app, s, phone)).setup().get();
        String child = MOTHER.equals(phone) ? "b2001" : "p2101";
        waitFor(() -> child.equals(uim.getCurBabyId()));
        return m;
    }

    /** Taps the parenting tab; returns the tab's fragment once shown, or null once a refusal toast shows or 2 s pass. */
    private static FragmentParenting tapTab(MainActivity main) {
        ShadowToast.reset();
        main.findViewById(R.id.rb_parenting).performClick();
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> shown(main) != null || ShadowToast.shownToastCount() > 0 || System.currentTimeMillis() > end);
        return shown(main);
    }

    /** The tab of a kindergarten parent with paid time, once its first page (with footer) has arrived. */
    private FragmentParenting openTab() {
        s.find("babies", "babyId", "b2001").addProperty("watchendtime", "2099-12-31 23:59:59");
        FragmentParenting f = tapTab(main(MOTHER));
        waitFor(() -> list(f).getAdapter().getItemCount() == 13);
        return f;
    }

    private static FragmentParenting shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentParenting && f.isAdded() && !f.isHidden()) {
                return (FragmentParenting) f;
            }
        }
        return null;
    }

    private static RecyclerView list(FragmentParenting f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycler_parentingw_base);
    }

    private static View row(RecyclerView rv, int position) {
        layout(rv, 20000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls to the last row and lets the scroll come to rest (the list asks for more when it stops there). */
    private static void scrollToEndAndStop(RecyclerView rv) {
        layout(rv, 800);
        rv.scrollBy(0, 100000);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
    }

    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
