/*
 * Robolectric tests that drive the principal and headmaster mailboxes, the letter write screens
 * and the daily comment list against a test backend started fresh for each test. Most tests log in
 * through MainActivity, wait until the school tab has chosen the child, tap a School-tab tile and
 * build the screen it starts; a few build a screen directly with its intent extra. Each test then
 * acts on views and checks both the UI and the JSON the backend stored under "letter". setUp
 * clears VoiceManager's own-typed field, mounts external storage and grants storage permissions
 * before any screen exists, and tearDown stops the server.
 */
package com.renritix.sunboyparents.principalletter;

import static com.renritix.sunboyparents.TestBackend.layout;
import static com.renritix.sunboyparents.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceManager;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.principalletter.activity.HeadmasterMailboxActivity;
import com.renritix.sunboyparents.principalletter.activity.PrincipalLetterBoxActivity;
import com.renritix.sunboyparents.principalletter.activity.WriteLetterActivity;
import com.renritix.sunboyparents.principalletter.activity.WriteMailActivity;
import com.renritix.sunboyparents.studentcomments.activity.CommentListActivity;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;

/** Letters to the principal / headmaster and the teachers' daily comments, each from its School-tab tile. */
@RunWith(RobolectricTestRunner.class)
public class LetterJobsTest {

    private static final String MOTHER = "13800000001"; // kindergarten child b2001
    private static final String FATHER = "13800000002"; // pupil p2101

    /**
     * One server per test; its db() holds the JSON the screens read and write, so tests check
     * results there as well as on screen.
     */
    private BackendServer s;
    private Application app;
    /**
     * Shared singleton: main() resets its login before each new login.
     */
    private UserInfoManager uim;

    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        // Every declared field whose type is VoiceManager is set to null; set(null, null) treats
        // it as a static field.
        for (Field f : VoiceManager.class.getDeclaredFields()) {
            if (f.getType() == VoiceManager.class) { // the app's player singleton would carry the last test's player
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        app = RuntimeEnvironment.getApplication();
        uim = UserInfoManager.getInstance(app);
        // Storage is mounted and its permissions granted before any screen is built;
        // dailyCommentsVoiceAndLike checks that a voice file was written under
        // SAVE_COMMENT_VOICE_PATH.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestBackend.stop(s);
    }

    // my letters to the principal, a draft kept and sent anonymously (the list follows through the event bus), a recall
    @Test
    public void principalLettersDraftSendAndRecall() {
        // The cast holds because fromTile asserts the started class name first.
        PrincipalLetterBoxActivity box = (PrincipalLetterBoxActivity) fromTile(FATHER, "p2101", "校长信箱", PrincipalLetterBoxActivity.class);
        // recyclerView is a pull-load-more wrapper; inner() digs out the list inside it.
        RecyclerView list = inner(box.recyclerView);
        // This user has one seeded letter, already read.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已读", text(row(list, 0), R.id.readnoread));

        box.findViewById(R.id.writeMail).performClick();
        WriteLetterActivity write = Robolectric.buildActivity(WriteLetterActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
        assertEquals("写信", text(write, R.id.title));
        String letter = "请问下周的家长会几点开始？";
        ((EditText) write.findViewById(R.id.etcontent)).setText(letter);
        // Leaving with text typed keeps it as a draft: the draft box below shows the same text.
        write.findViewById(R.id.backbutton).performClick();

        box.findViewById(R.id.wodechaogaoxiang).performClick();
        WriteLetterActivity drafts = Robolectric.buildActivity(WriteLetterActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
        assertEquals("草稿箱", text(drafts, R.id.title));
        assertEquals(letter, text(drafts, R.id.etcontent));
        ((CheckBox) drafts.findViewById(R.id.cbAnonymous)).setChecked(true);
        drafts.findViewById(R.id.btnPublish).performClick();
        // The box is not told directly; its list reaches 2 rows only after the send is broadcast,
        // so both waits are needed.
        waitFor(drafts::isFinishing);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(letter, text(row(list, 0), R.id.content));
        assertEquals("未读", text(row(list, 0), R.id.readnoread));
        // newest() is the last stored mail; the checked box makes it "1", and the sent draft
        // leaves the "chaogao" preference empty.
        assertEquals("1", newest().get("anonymous").getAsString());
        assertEquals("", app.getSharedPreferences("letter", Context.MODE_PRIVATE).getString("chaogao", null));

        // Toast and list count are waited on together because both arrive after the server
        // replies; afterwards the seeded letter is back at row 0.
        row(list, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("希望学校增加课外阅读时间。", text(row(list, 0), R.id.content));
        // The store seeds 2 mails in all; the send made 3 and the recall brings it back to 2.
        assertEquals(2, mails().size());
    }

    // my letters to the kindergarten's headmaster, a new one sent (the list follows), one recalled
    @Test
    public void headmasterLettersSendAndRecall() {
        // The kindergarten child gets the headmaster tile, and its one seeded letter is still
        // unread.
        HeadmasterMailboxActivity box = (HeadmasterMailboxActivity) fromTile(MOTHER, "b2001", "园长信箱", HeadmasterMailboxActivity.class);
        RecyclerView list = inner(box.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("未读", text(row(list, 0), R.id.readnoread));

        box.findViewById(R.id.writeMail).performClick();
        WriteMailActivity write = Robolectric.buildActivity(WriteMailActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.etcontent)).setText("希望多安排户外活动。");
        write.findViewById(R.id.btnPublish).performClick();
        // No draft step here: publish sends at once, and with no anonymous box touched the stored
        // flag is "0".
        waitFor(() -> write.isFinishing() && list.getAdapter().getItemCount() == 2);
        assertEquals("希望多安排户外活动。", text(row(list, 0), R.id.content));
        assertEquals("0", newest().get("anonymous").getAsString());

        row(list, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("午睡时间可以稍长一些吗？", text(row(list, 0), R.id.content));
    }

    // an empty letter is refused by both write screens; an empty draft box shows no form
    @Test
    public void anEmptyLetterIsRefused() {
        // Logging in only sets up the user and child; both write screens are built directly with
        // "from" = "xiexin".
        main(FATHER, "p2101");
        WriteLetterActivity letter = Robolectric.buildActivity(WriteLetterActivity.class,
                new Intent(app, WriteLetterActivity.class).putExtra("from", "xiexin")).setup().get();
        ((EditText) letter.findViewById(R.id.etcontent)).setText("   ");
        letter.findViewById(R.id.btnPublish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        WriteMailActivity mail = Robolectric.buildActivity(WriteMailActivity.class,
                new Intent(app, WriteMailActivity.class).putExtra("from", "xiexin")).setup().get();
        // Reset so the next assertion reads the mail screen's toast, not the letter screen's.
        ShadowToast.reset();
        mail.findViewById(R.id.btnPublish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Idling lets any pending finish run before isFinishing is read; the store still holds the
        // 2 seeded mails, so nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(letter.isFinishing() || mail.isFinishing());
        assertEquals(2, mails().size());

        // commit() writes synchronously, so the draft screen built next reads an empty draft and
        // shows the no-draft image in place of the form.
        app.getSharedPreferences("letter", Context.MODE_PRIVATE).edit().putString("chaogao", "").commit();
        WriteLetterActivity drafts = Robolectric.buildActivity(WriteLetterActivity.class,
                new Intent(app, WriteLetterActivity.class).putExtra("from", "chaogao")).setup().get();
        assertEquals(View.GONE, drafts.findViewById(R.id.llwriteletter).getVisibility());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.ivNoChaoGao).getVisibility());
    }

    // the daily comments (gated column, paid time given here), a voice comment fetched into the cache and played, a like
    @Test
    public void dailyCommentsVoiceAndLike() {
        // A future end time opens the gated column for b2001.
        s.find("babies", "babyId", "b2001").addProperty("watchendtime", "2099-12-31 23:59:59"); // as the paid service leaves it
        CommentListActivity a = (CommentListActivity) fromTile(MOTHER, "b2001", "宝宝日评", CommentListActivity.class);
        RecyclerView list = inner(a.findViewById(R.id.z_comment_list));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("赵老师", text(row(list, 0), R.id.tv_comment_teacher));
        // Row 0 has no voice, so its voice layout is gone; row 1 shows its 12 s length as
        // "-00:12".
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_comment_voice).getVisibility());
        View voiced = row(list, 1);
        assertEquals("-00:12", text(voiced, R.id.tv_comment_voice_time));

        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it; 12000 ms matches the shown length.
        File cached = new File(Constants.SAVE_COMMENT_VOICE_PATH, "comment9001.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        voiced.findViewById(R.id.iv_comment_play).performClick();
        // Playing starts only after the file is fetched, so the cached file is non-empty by then.
        waitFor(() -> VoiceManager.getInstance(app).isPlaying());
        assertTrue(cached.length() > 0);

        voiced.findViewById(R.id.iv_comment_zan).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again after relayout; selected marks the like, and one praise is
        // stored.
        assertTrue(row(list, 1).findViewById(R.id.iv_comment_zan).isSelected());
        assertEquals(1, praises().size());
    }

    // liking a comment twice: the screen sends no second like, and a second screen's stale like is refused
    @Test
    public void aCommentIsLikedOnce() {
        main(MOTHER, "b2001");
        // Both screens load before any like, so the second still shows the comment as not liked.
        CommentListActivity first = comments();
        CommentListActivity second = comments();
        RecyclerView one = inner(first.findViewById(R.id.z_comment_list));
        RecyclerView two = inner(second.findViewById(R.id.z_comment_list));

        row(one, 1).findViewById(R.id.iv_comment_zan).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // The first screen sends nothing for its second click, so exactly one toast comes, the
        // server's refusal of the second screen's like.
        row(one, 1).findViewById(R.id.iv_comment_zan).performClick();
        row(two, 1).findViewById(R.id.iv_comment_zan).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("点赞失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, praises().size());
        // A third screen, loaded after the like, shows it as selected from the server's data.
        assertTrue(row(inner(comments().findViewById(R.id.z_comment_list)), 1).findViewById(R.id.iv_comment_zan).isSelected());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity as the login leaves it, once the school tab has picked the user's child. */
    private MainActivity main(String phone, String child) {
        // Clears the previous login on the shared manager before logIn builds the intent.
        uim.LogoutReset();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(app, s, phone)).setup().get();
        // The child is picked asynchronously; waiting for the exact id keeps the tiles and rows
        // for that child.
        waitFor(() -> child.equals(uim.getCurBabyId()));
        return m;
    }

    /** Taps a School-tab tile and opens the screen it starts. */
    private Activity fromTile(String phone, String child, String tile, Class<? extends Activity> screen) {
        MainActivity m = main(phone, child);
        RecyclerView tiles = (RecyclerView) m.findViewById(R.id.school_item);
        // One-element arrays let the lambdas store a result, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        waitFor(() -> (found[0] = tile(tiles, tile)) != null);
        found[0].performClick();
        Intent[] started = new Intent[1];
        // Polls until the tile's click has started something, then checks it is the expected
        // screen.
        waitFor(() -> (started[0] = shadowOf(m).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    private CommentListActivity comments() {
        CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class, new Intent(app, CommentListActivity.class)).setup().get();
        // 2 rows are the seeded comments for b2001.
        waitFor(() -> inner(a.findViewById(R.id.z_comment_list)).getAdapter().getItemCount() == 2);
        return a;
    }

    private static View tile(RecyclerView rv, String name) {
        // Only laid-out children are searched, so the list is given 5000 px; null keeps the
        // caller's waitFor polling.
        layout(rv, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(text(rv.getChildAt(i), R.id.item_name))) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The RecyclerView inside a PullLoadMoreRecyclerView. */
    private static RecyclerView inner(View pullLoadMore) {
        // The wrapper's first child is the swipe layout, and its last child is taken as the
        // RecyclerView.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) pullLoadMore).getChildAt(0);
        return (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
    }

    private static View row(RecyclerView rv, int position) {
        // findViewByPosition returns null for rows not laid out, so the list is laid out tall
        // first.
        layout(rv, 5000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, for views outside any list.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private JsonArray mails() {
        // One array holds the letters of both mailboxes.
        return s.db().getAsJsonObject("letter").getAsJsonArray("mails");
    }

    private JsonObject newest() {
        // Sends append, so the last element is the newest letter.
        return mails().get(mails().size() - 1).getAsJsonObject();
    }

    private JsonArray praises() {
        // Stored likes; each test expects exactly one after its like.
        return s.db().getAsJsonObject("letter").getAsJsonArray("praises");
    }
}
