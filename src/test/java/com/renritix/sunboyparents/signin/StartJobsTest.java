package com.renritix.sunboyparents.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.guide.activity.GuideActivity;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.user.activity.UserLoginChooseActivity;
import com.renritix.sunboyparents.user.activity.UserRegisterActivity;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** The start: guide on the first start, login choice later, the no-network dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Started before each test and stopped after it, so each test begins from the seeded state.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /** Starts the manifest's launcher activity and lets its 1 s splash delay pass; returns what it opened next. */
    private Intent launch() throws Exception {
        Activity slide = startLauncher();
        // An idle of 1100 ms covers the 1 s splash delay with 100 ms to spare. Any shorter and the
        // splash would not have finished yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(slide.isFinishing());
        return shadowOf(slide).getNextStartedActivity();
    }

    private Activity startLauncher() throws Exception {
        // The launcher is looked up through the package manager, so the tests follow the manifest
        // rather than a hard-coded class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launcher).setup().get();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsGuideWhoseButtonLeadsOnAndLaterStartsGoToLoginChoice() throws Exception {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), target(next));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertTrue(((ViewPager) guide.findViewById(R.id.guide_page)).getAdapter().getCount() > 1);
        guide.findViewById(R.id.clickIntoMainActivity).performClick();
        // Idling runs the work the click posted, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserLoginChooseActivity.class.getName(), target(shadowOf(guide).getNextStartedActivity()));
        assertTrue(guide.isFinishing());
        // This cleared flag is what makes the second launch below open the login choice instead of
        // the guide.
        assertFalse(UserInfoManager.getInstance(app).getFirstStart());

        // a later start, not logged in: straight to the login choice, whose two buttons open login and activation
        next = launch();
        assertEquals(UserLoginChooseActivity.class.getName(), target(next));
        UserLoginChooseActivity choose = Robolectric.buildActivity(UserLoginChooseActivity.class, next).setup().get();
        choose.findViewById(R.id.user_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserLoginActivity.class.getName(), target(shadowOf(choose).getNextStartedActivity()));
        choose.findViewById(R.id.user_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent register = shadowOf(choose).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), target(register));
        assertEquals("用户激活", register.getStringExtra("title"));
    }

    @Test
    public void withoutNetworkTheStartShowsTheNoNetworkDialogLeadingToSettings() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity slide = startLauncher();
        // Uses the same delay as launch(), but here the splash must stay open, because it is
        // waiting on the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(slide.isFinishing());
        // The splash has not opened anything before the user answers the dialog.
        assertEquals(null, shadowOf(slide).getNextStartedActivity());

        // The confirm button both opens Wi-Fi settings and finishes the splash, as the next two
        // assertions check.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(slide).getNextStartedActivity().getAction());
        assertTrue(slide.isFinishing());
    }
}
