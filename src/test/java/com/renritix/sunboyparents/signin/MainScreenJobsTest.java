/*
 * Tests the main screen after a real login against the backend server. It covers the bottom-bar
 * tabs and their first replies, the two-press back exit, sign-out when the same account logs in
 * elsewhere, and the new-version update dialog with its one-time guide. Each test logs in the
 * seeded father through TestBackend.logIn and builds MainActivity from the Intent that call
 * returns. The tests wait with waitFor for asynchronous replies. They change backend data mid-test
 * through server.db() or server.table to steer what the app receives next.
 */
package com.renritix.sunboyparents.signin;

import static com.renritix.sunboyparents.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.guide.activity.GuideVersionActivity;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.main.fragment.FragmentMessage;
import com.renritix.sunboyparents.main.fragment.FragmentMine;
import com.renritix.sunboyparents.main.fragment.FragmentParenting;
import com.renritix.sunboyparents.main.fragment.FragmentSchool;
import com.renritix.sunboyparents.main.service.SingleOnService;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import backend.BackendServer;

/** The main screen: four tabs, back twice to exit, single-device sign-out, new-version guide and update. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private static final String FATHER = "13800000002"; // seeded parent of a primary pupil

    /**
     * The server of the running test; tests edit its tables to change what the app is answered
     * next.
     */
    private BackendServer server;
    private Application app;

    /**
     * Each test gets a server and an application reference before anything logs in.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * JUnit runs this after each test, even a failing one, so the server is always stopped.
     */
    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /**
     * Logs in the seeded father and builds the main screen from the Intent that TestBackend.logIn
     * returns.
     */
    private MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(app, server, FATHER)).setup().get();
    }

    /**
     * Returns the fragment of that class that is added and not hidden, or null, so the tests can
     * tell which tab is on show.
     */
    private static Fragment shown(MainActivity main, Class<?> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static String text(Fragment f, int id) {
        // Returns null rather than throwing when the fragment or its view is not there yet, so
        // waitFor conditions can poll safely.
        return f == null || f.getView() == null ? null : ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static int tiles(Fragment school) {
        // Returns -1 while the school tab, its list or its adapter is missing, which never equals
        // a real tile count.
        RecyclerView list = school == null ? null : (RecyclerView) school.getView().findViewById(R.id.school_item);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Clicks, then runs the main looper's due tasks so that the fragment switch is applied before
     * the test looks.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBottomBarSwitchesTheFourTabsEachShowingItsFirstReply() {
        MainActivity main = openMain();
        // The school tab is first on show; its title must come from the school's reply.
        waitFor(() -> "阳光小学".equals(text(shown(main, FragmentSchool.class), R.id.commen_title)));
        // the school tab has read its columns (the mailbox tile comes with them): parenting is closed for this school
        waitFor(() -> tiles(shown(main, FragmentSchool.class)) == 8);
        click(main, R.id.rb_message);
        waitFor(() -> shown(main, FragmentMessage.class) != null);
        // Choosing the message tab hides the school fragment rather than leaving both on show.
        assertEquals(null, shown(main, FragmentSchool.class));
        // the school opens the parenting column: the main screen asks again itself when the tab is chosen
        server.db().getAsJsonObject("school").getAsJsonObject("permissions").getAsJsonObject("s4101").addProperty("parentingFlag", 1);
        // Because the permission was changed above, the parenting tab must now open, which shows
        // that it asked the backend again.
        click(main, R.id.rb_parenting);
        waitFor(() -> shown(main, FragmentParenting.class) != null);
        click(main, R.id.rb_mine);
        // The mine tab shows the account's name once its reply arrives, and the parenting fragment
        // is hidden.
        waitFor(() -> "李爸爸".equals(text(shown(main, FragmentMine.class), R.id.user_name)));
        assertEquals(null, shown(main, FragmentParenting.class));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = openMain();
        // The first back press only shows the prompt toast and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back press right after finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoginOnAnotherDeviceSignsThisOneOut() throws Exception {
        MainActivity main = openMain();
        // The main screen starts SingleOnService on open; the Intent is checked and then used to
        // run the service for real.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SingleOnService.class.getName(), service.getComponent().getClassName());
        // Creates the service and delivers one start command (flags 0, startId 1), since
        // Robolectric does not run started services on its own.
        Robolectric.buildService(SingleOnService.class, service).create().startCommand(0, 1);

        // the same account logs in on another device
        JsonObject user = server.find("users", "userName", FATHER);
        // Logs the same account in by a direct HTTP request to the backend, as another device
        // would; the stored password is URL-encoded for the query string.
        HttpURLConnection other = (HttpURLConnection) new URL("http://school.example/sunshinebaby/api/login/login.do?userName="
                + FATHER + "&userType=0&password=" + URLEncoder.encode(user.get("password").getAsString(), "UTF-8")).openConnection();
        assertEquals(200, other.getResponseCode());

        // Advances the main looper's clock by 31 seconds so that delayed work queued by the
        // service has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the sign-out dialog must open the login screen, clear the logged-in flag and
        // finish the main screen.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserInfoManager.getInstance(app).getIsLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewVersionShowsItsGuideOnceAndOffersTheUpdate() {
        // Sets the installed version code to 2 so that the version 3 added below counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 3);
        newer.addProperty("versionName", "3.0");
        newer.addProperty("downloadUrl", "http://download.example/sunboyparents-3.apk");
        newer.addProperty("content", "");
        server.table("appVersions").add(newer);

        MainActivity main = openMain();
        // The update dialog's title carries the new version name.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.0", shadowOf(update).getTitle().toString());

        Intent guideIntent = null;
        // Drains every Intent the main screen started and keeps the guide's, since other
        // activities may have been started alongside it.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(GuideVersionActivity.class.getName())) {
                guideIntent = i;
            }
        }
        GuideVersionActivity guide = Robolectric.buildActivity(GuideVersionActivity.class, guideIntent).setup().get();
        // Four clicks step through the guide, after which it finishes itself.
        for (int i = 0; i < 4; i++) {
            guide.findViewById(R.id.iv_guide).performClick();
        }
        assertTrue(guide.isFinishing());
        // The guide stores the installed version code, so it is not shown again for this version.
        assertEquals(2, UserInfoManager.getInstance(app).getVersionCodeGuide());
    }
}
