/*
 * Starts the app by hand in Robolectric and prints what its first two screens show. It starts the
 * test backend, builds the activity the manifest marks as launcher, prints the visible texts of
 * its window, lets about a second of timers run, then builds whatever activity that screen started
 * and prints it too. The test fails if the manifest has no launcher or the first screen opens
 * nothing; the backend is stopped in finally either way.
 */
package com.renritix.sunboyparents;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/**
 * Starts the app by hand (README: mvn test -Dtest=AppLauncher): the backend stand-in, then the manifest's launcher
 * activity, and walks its first screen, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Started before any app code runs, so the app's singletons are reset and its HTTP goes to
        // the backend from the first request.
        BackendServer server = TestBackend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher activity in the manifest", launch);
            // The class is looked up by name from the manifest's launch intent, so the test
            // follows whatever the manifest declares; this cast is the unchecked one the
            // annotation covers.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity slide = Robolectric.buildActivity(cls, launch).setup().get();
            show(slide);
            // The sleep and the 1100 ms idle let a start screen that moves on after a delay of up
            // to about a second fire its timer.
            SystemClock.sleep(1000);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Robolectric records started activities instead of running them, so the next screen
            // is built here from the recorded intent.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the start screen opened nothing", next);
            show(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get());
        } finally {
            TestBackend.stop(server);
        }
    }

    private static void show(Activity a) {
        StringBuilder text = new StringBuilder();
        collect(a.getWindow().getDecorView(), text);
        System.out.println("screen " + a.getClass().getSimpleName() + ":" + text);
    }

    private static void collect(View v, StringBuilder text) {
        // A view that is not VISIBLE is skipped along with everything inside it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty TextView, buttons and edit fields included, adds " [text]", depth first
        // in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
