/*
 * Drives the school tab of MainActivity under Robolectric. Each test logs a seeded parent in by
 * phone and opens the activity with the login's Intent. It then taps tiles, child rows or the
 * avatar and checks the started Intent, the toast, the UserInfoManager state or the backend's JSON
 * tables. The helpers share one pattern: empty Robolectric's queue of started activities, act,
 * then poll with TestBackend.waitFor until an Intent, a toast or a view change appears. setUp
 * rebuilds UserInfoManager and starts a new server before each test, and tearDown stops that
 * server.
 */
package com.renritix.sunboyparents.main;

import static com.renritix.sunboyparents.TestBackend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.contacts.activity.ContactsTeacherActivity;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.schoolbabyfood.activity.BabyFoodActivity;
import com.renritix.sunboyparents.schoolmovement.activity.SchoolMovementActivity;
import com.renritix.sunboyparents.schoolnotice.activity.NoticeActivity;
import com.renritix.sunboyparents.schoolphoto.activity.SchoolPhotoActivity;
import com.renritix.sunboyparents.timetable.activity.TimetableActivity;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import backend.BackendServer;

/** Jobs of the school tab (FragmentSchool), each from MainActivity as the login leaves it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {

    /**
     * Toast text shown when a column is refused; it is compared whole against the latest toast.
     */
    private static final String NOT_PAID = "栏目权限提示： 抱歉，您还未续费哦~";
    /**
     * Started in setUp and stopped in tearDown; tests edit its tables to change what the app reads
     * next.
     */
    private BackendServer s;
    private Application app;
    /**
     * Fetched after the static field is cleared in setUp, so each test gets a new instance instead
     * of the previous test's one.
     */
    private UserInfoManager uim;

    @Before
    public void setUp() throws Exception {
        // Reflection is needed because the static instance field is not accessible from outside
        // UserInfoManager.
        Field single = UserInfoManager.class.getDeclaredField("userInfoManager");
        single.setAccessible(true);
        single.set(null, null); // a fresh install: the app's singleton would keep the last test's preferences
        s = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        uim = UserInfoManager.getInstance(app);
        // Storage is reported mounted for every test; the avatar tests write pictures to paths the
        // app hands out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        TestBackend.stop(s);
    }

    // my kindergarten child is loaded, picked as the current one and shown in the header
    @Test
    public void childrenLoadedAndCurrentOnePicked() {
        // The second argument names a tile that only appears once the child's column rules arrive,
        // so open returns with the header and tiles filled.
        Activity a = open("13800000001", "园长信箱");
        assertEquals("b2001", uim.getCurBabyId());
        // A child flag of "0" marks this kindergarten child; the switching test sees "1" for the
        // pupil.
        assertEquals("0", uim.getChildFlag());
        assertEquals(1, uim.getCurClassSize());
        assertEquals("阳光幼儿园", text(a, R.id.commen_title));
        assertEquals("王小宝", text(a, R.id.parentname_id));
        // The age is matched by pattern, not exact text, because its years and months depend on
        // today's date against the seeded birthday.
        assertTrue(text(a, R.id.studentage_id), text(a, R.id.studentage_id).matches("年龄\\d+岁\\d+个月\\(小一班\\)"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.childrecyclervew_id)).getAdapter().getItemCount());
        // Which tiles appear depends on the child's kind: here the food tile is present and the
        // class-teacher tile is absent.
        assertNotNull(tile(a, "宝贝食谱"));
        assertNull(tile(a, "班级教师"));
    }

    // a family with a kindergarten child and a pupil switches between them; the tiles follow the child's kind
    @Test
    public void switchingBetweenBabyAndStudent() {
        // A second child under the same user id, with its own class and school, so the family has
        // one child of each kind.
        JsonObject pupil = new JsonParser().parse("{\"babyId\":\"p2102\",\"userId\":\"u1001\",\"childName\":\"王大宝\",\"sex\":\"男\","
                + "\"birthday\":\"2016-05-01\",\"height\":\"130\",\"headimg\":\"\",\"classId\":\"c3101\",\"schoolId\":\"s4101\"}").getAsJsonObject();
        // Added before open, so the children list loaded at startup already holds two entries.
        s.table("students").add(pupil);
        Activity a = open("13800000001", "园长信箱");
        RecyclerView children = (RecyclerView) a.findViewById(R.id.childrecyclervew_id);
        // The second row is awaited here before it is picked.
        TestBackend.waitFor(() -> children.getAdapter().getItemCount() == 2);
        assertEquals("0", uim.getChildFlag());

        // Position 1 is the pupil; the wait polls for the primary tile, which appears only after
        // that child's rules load.
        pickChild(a, 1);
        TestBackend.waitFor(() -> tile(a, "校长信箱") != null);
        assertEquals("1", uim.getChildFlag());
        assertEquals("p2102", uim.getCurBabyId());
        // The chosen row index is stored too, alongside the child id and flag.
        assertEquals(1, uim.getChildPosition());
        assertEquals("王大宝", text(a, R.id.parentname_id));
        assertEquals("阳光小学", text(a, R.id.commen_title));
        assertNull(tile(a, "宝贝食谱"));

        // Switching back restores the first child's id and flag, so the switch works in both
        // directions.
        pickChild(a, 0);
        TestBackend.waitFor(() -> tile(a, "园长信箱") != null);
        assertEquals("b2001", uim.getCurBabyId());
        assertEquals("0", uim.getChildFlag());
    }

    // tiles of each kind open their screens (free columns directly, free kindergarten rules after the check)
    @Test
    public void tilesOpenTheirScreens() {
        // clickTile returns the Intent the tap started, so the class name of its component
        // identifies the screen.
        Activity a = open("13800000002", "校长信箱");
        assertEquals(ContactsTeacherActivity.class.getName(), clickTile(a, "班级教师").getComponent().getClassName());
        assertEquals(TimetableActivity.class.getName(), clickTile(a, "课程表").getComponent().getClassName());
        assertEquals(NoticeActivity.class.getName(), clickTile(a, "班级通知").getComponent().getClassName());

        // A second activity can be opened in the same test because open resets the session first.
        Activity b = open("13800000001", "园长信箱");
        assertEquals(BabyFoodActivity.class.getName(), clickTile(b, "宝贝食谱").getComponent().getClassName());
        assertEquals(SchoolMovementActivity.class.getName(), clickTile(b, "校园动态").getComponent().getClassName());
    }

    // a members-only column is refused without paid time (the seed gives none) and opens with it;
    // a primary column the school has not paid for is refused
    @Test
    public void vipGateAndGatedTileRefused() {
        Activity a = open("13800000001", "园长信箱");
        // Null means no screen started and a toast came instead; the seeded record carries no paid
        // time.
        assertNull(clickTile(a, "班级相册"));
        assertEquals(NOT_PAID, ShadowToast.getTextOfLatestToast());

        // A far-future end time makes the record paid. The next tap succeeds without reopening the
        // activity, so the check reads the record when the tile is tapped.
        s.find("babies", "babyId", "b2001").addProperty("watchendtime", "2099-12-31 23:59:59"); // as the paid service leaves it
        assertEquals(SchoolPhotoActivity.class.getName(), clickTile(a, "班级相册").getComponent().getClassName());
        // The paid flag reaches UserInfoManager through that tap's check.
        assertTrue(uim.getUserCurBabyVipFlag());

        // paid for after the screen opened, a members-only school-news column opens the screen the free one opens
        s.find("babies", "babyId", "b2001").addProperty("watchendtime", "2000-01-01 00:00:00");
        // Sets this school's rule for the school-news column to "1" in the rules table.
        s.db().getAsJsonObject("school").getAsJsonObject("rules").getAsJsonObject("s4001").addProperty("dynamic", "1");
        // c is opened while the end time is still in the past; the end time moves to the future
        // only after c is open and before the tap.
        Activity c = open("13800000001", "园长信箱");
        s.find("babies", "babyId", "b2001").addProperty("watchendtime", "2099-12-31 23:59:59");
        assertEquals(SchoolMovementActivity.class.getName(), clickTile(c, "校园动态").getComponent().getClassName());

        Activity b = open("13800000002", "校长信箱");
        ShadowToast.reset();
        // Same refusal path as the members-only case: no Intent, and the same toast text.
        assertNull(clickTile(b, "每日作业"));
        assertEquals(NOT_PAID, ShadowToast.getTextOfLatestToast());
    }

    // kindergarten: gallery pick after the storage permission is granted, crop, upload, new avatar shown
    @Test
    public void avatarChangedFromGallery() throws Exception {
        // Writing is granted up front, so only the read permission is asked for when the gallery
        // is chosen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = open("13800000001", "园长信箱");
        // Empties the queue of activities started while opening, so the next started() call
        // returns what the avatar tap causes.
        while (started(a) != null) {
            // drop what started before
        }
        // The avatar tap shows a PopupWindow menu; its gallery and camera entries are reached
        // through the popup's content view.
        a.findViewById(R.id.parentavatar_id).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.get_photo_gallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric only records the request, so the permission is granted in the shadow and the
        // result is delivered by calling the callback by hand with the same request code.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent pick = started(a);
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        // The selector answers with a list of paths under "select_result"; one real JPEG is
        // written so the app can read it.
        picked.add(image(new File(app.getCacheDir(), "picked.jpg")).getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // crop answers the crop request that follows the pick; the upload starts after it.
        crop(a);

        // The upload has finished once the record's image URL carries the upload prefix; that URL
        // is then expected in UserInfoManager as well.
        TestBackend.waitFor(() -> s.find("babies", "babyId", "b2001").get("headimg").getAsString().startsWith("http://img.example/upload/s4001/"));
        String url = s.find("babies", "babyId", "b2001").get("headimg").getAsString();
        TestBackend.waitFor(() -> url.equals(uim.getUserCurBabyImage()));
    }

    // primary: camera shot, crop, upload through the Qiniu SDK (to the stand-in), record updated
    @Test
    public void avatarChangedFromCameraThroughQiniu() throws Exception {
        // Camera and write permissions are granted before the tap, and no permission result is fed
        // back in this test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload tokens must already be in UserInfoManager when the camera path uploads.
        fetchUploadTokens();
        Activity a = open("13800000002", "校长信箱");
        while (started(a) != null) {
            // drop what started before
        }
        a.findViewById(R.id.parentavatar_id).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.get_photo_camera).performClick();
        Intent shot = started(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The capture writes nothing by itself, so the test writes the picture at the EXTRA_OUTPUT
        // path the app asked for and answers OK with no data.
        image(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        crop(a);

        // This primary child's record lives in the students table, not in babies.
        TestBackend.waitFor(() -> s.find("students", "babyId", "p2101").get("headimg").getAsString().startsWith("http://qiniu.example/touXiang/"));
        String url = s.find("students", "babyId", "p2101").get("headimg").getAsString();
        TestBackend.waitFor(() -> url.equals(uim.getUserCurBabyImage()));
    }

    // the class teachers are listed; calling asks for the permission first, texting (granted) goes straight on
    @Test
    public void callOrTextAClassTeacher() {
        Activity main = open("13800000002", "校长信箱");
        Intent open = clickTile(main, "班级教师");
        // The teacher list is built from the exact Intent the tile started, keeping its extras.
        Activity a = Robolectric.buildActivity(ContactsTeacherActivity.class, open).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.contacts_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("三年级二班", text(a, R.id.class_name));
        // Lays the list out so its rows exist as child views before buttons inside them are
        // clicked.
        layout(list, 5000);

        list.getChildAt(0).findViewById(R.id.tel_user).performClick();
        // Without CALL_PHONE the tap starts only the permission request, which started() skips, so
        // nothing is returned.
        assertNull(started(a));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900005101", call.getDataString());

        // Granted before the tap, so the SMS Intent starts at once with no request to answer.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        list.getChildAt(1).findViewById(R.id.message_teacher).performClick();
        Intent sms = started(a);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900005102", sms.getDataString());
    }

    /** MainActivity opened as the login leaves it (after a logout); returns once the first child's name and its column rules (which add the mailbox tile) are shown. */
    private Activity open(String phone, String tileOfChild) {
        // Clears the previous session, so a second call within one test logs in afresh.
        uim.LogoutReset();
        Activity a = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(app, s, phone)).setup().get();
        TestBackend.waitFor(() -> tile(a, tileOfChild) != null && !text(a, R.id.parentname_id).isEmpty());
        return a;
    }

    private static RecyclerView tiles(Activity a) {
        return (RecyclerView) a.findViewById(R.id.school_item);
    }

    /**
     * Finds a tile by its label and returns the row view, or null when no laid-out row matches.
     */
    private static View tile(Activity a, String name) {
        RecyclerView rv = tiles(a);
        // A RecyclerView has no child views before layout, and only child views are searched
        // below.
        layout(rv, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView label = (TextView) rv.getChildAt(i).findViewById(R.id.item_name);
            // contentEquals compares against any CharSequence, so a spanned label matches as well
            // as a String.
            if (name.contentEquals(label.getText())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a tile; returns the screen it started (after any check it waits on), or null when none was started. */
    private static Intent clickTile(Activity a, String name) {
        // getNextStartedActivity removes each Intent it returns, so this loop empties the queue
        // and the Intent found later belongs to this tap.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what started before
        }
        // Resets the toast count so that only a toast from this tap ends the wait.
        ShadowToast.reset();
        tile(a, name).performClick();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must keep the Intent it took from the queue.
        Intent[] started = new Intent[1];
        // The assignment inside the condition matters: the Intent is taken off the queue while
        // polling and would be lost otherwise. A toast ends the wait with started[0] still null.
        TestBackend.waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > 0);
        return started[0];
    }

    /** The next screen the activity started, passing over the system's permission dialog. */
    private static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Robolectric records each permission request as a started activity with this action;
        // these are skipped so callers see the real next screen, or null.
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(a).getNextStartedActivity();
        }
        return i;
    }

    private static void pickChild(Activity a, int position) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.childrecyclervew_id);
        layout(rv, 5000);
        // The index is a child view index, which matches the adapter position only while every row
        // is laid out.
        rv.getChildAt(position).performClick();
        // Advances the main looper clock by 1.1 seconds, so work the tap posted with a delay of up
        // to that has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The system crop screen: writes the cropped picture where it was asked to and answers OK. */
    private static void crop(Activity a) throws Exception {
        Intent crop = started(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes the cropped result at the output Uri the app passed, as the crop screen would,
        // then answers OK with no data.
        image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /**
     * Writes a 64 by 64 red JPEG at quality 90 to f and returns f. Parent folders are made first
     * because the app's output paths may not exist yet.
     */
    private static File image(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The upload tokens the login stores (uploadToken.do), as the login screen keeps them. */
    private void fetchUploadTokens() throws Exception {
        // Calls the token endpoint directly over HttpURLConnection with POST, outside the app.
        HttpURLConnection c = (HttpURLConnection) new URL("http://school.example/sunshinebaby/api/qiniu/uploadToken.do").openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; the tokens sit in its "result" object.
            JsonObject r = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("result");
            uim.setQiNiuHeadingToken(r.get("touXiangToken").getAsString());
            uim.setQiNiuHeadingUrl(r.get("touXiangImgPathURL").getAsString());
        }
    }
}
