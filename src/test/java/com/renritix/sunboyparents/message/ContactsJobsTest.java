/*
 * Opens the contact, friend and group screens of the message module one at a time under
 * Robolectric. Each test runs as a seeded parent who is signed in both on the backend and in the
 * RongIM client. After each tap it checks the toasts, the visible controls and the backend's
 * "message" tables. Screens are built by start, either from the Intent a caller would send or from
 * the Intent the previous screen started. Conversation state such as do-not-disturb and pinning is
 * read back from RongIM through status and getConversationList. signIn must run before any screen
 * opens, and again whenever a test switches user.
 */
package com.renritix.sunboyparents.message;

import static com.renritix.sunboyparents.TestBackend.layout;
import static com.renritix.sunboyparents.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.message.activity.AddFriendActivity;
import com.renritix.sunboyparents.message.activity.ContactsGroupDetailActivity;
import com.renritix.sunboyparents.message.activity.ContactsUserDetailActivity;
import com.renritix.sunboyparents.message.activity.ContactsUserSettingActivity;
import com.renritix.sunboyparents.message.activity.GroupMemberAllActivity;
import com.renritix.sunboyparents.message.activity.ParentInfoActivity;
import com.renritix.sunboyparents.message.activity.SearchAddFriendActivity;
import com.renritix.sunboyparents.message.activity.StudentInfoActivity;
import com.renritix.sunboyparents.message.activity.SystemAddFriendActivity;
import com.renritix.sunboyparents.message.activity.TeacherInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Group and contact settings, friends and profiles, each screen started with the Intent its caller sends. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private static final String MOTHER = "13800000001";   // 王妈妈, child 王小宝 in 小一班 (group g3001)
    private static final String FATHER = "13800000002";   // 李爸爸, not her friend
    private static final String TEACHER = "13900005001";  // 刘老师 of 小一班, her friend
    private static final String MUTED_TEACHER = "13900005002"; // 赵老师, muted in g3001

    /**
     * A new server for each test; tests read its db() JSON to check what each tap stored.
     */
    private BackendServer s;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts as the mother; signIn is repeated only where the other parent must
        // act.
        signIn(MOTHER);
    }

    @After
    public void tearDown() {
        TestBackend.stop(s);
    }

    // group details (members, mute, pin, clear history) and muting a member in the full list
    @Test
    public void groupDetails() {
        // Sending one message first creates the group conversation, so get(0) below is this group
        // and the clear step has something to remove.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, "g3001", "小一班", TextMessage.obtain("大家好"));
        Activity a = start(new Intent(app, ContactsGroupDetailActivity.class).putExtra("groupId", "g3001").putExtra("groupName", "小一班"));
        // Waits for the count text, which shows the three members once they have loaded.
        waitFor(() -> "全部群成员(3)人".equals(text(a, R.id.all_member_count)));
        SwitchView notAlarm = (SwitchView) a.findViewById(R.id.message_not_alarm);
        SwitchView top = (SwitchView) a.findViewById(R.id.top_conversition);
        // Both switches start off for this group, so one tap each turns them on.
        assertFalse(notAlarm.isOpened());
        assertFalse(top.isOpened());
        notAlarm.performClick();
        top.performClick();
        // status asks the IM client, so this confirms the tap reached RongIM and did not only flip
        // the switch.
        waitFor(() -> status("g3001") == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        assertTrue(RongIM.getInstance().getConversationList().get(0).isTop());

        a.findViewById(R.id.clear_history_message).performClick();
        // Clearing asks for confirmation in a dialog; its confirm button must be pressed for the
        // clear to run.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(RongIM.getInstance().getMessages(Conversation.ConversationType.GROUP, "g3001").isEmpty());

        a.findViewById(R.id.all_member_count).performClick();
        // The member list screen is built from the Intent the count tap started.
        Activity all = start(shadowOf(a).getNextStartedActivity());
        RecyclerView rv = (RecyclerView) all.findViewById(R.id.group_all_member_recycle);
        // The adapter can be null until the list arrives, so both conditions are checked.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals("王小宝的妈妈", rowText(rv, 0, R.id.member_name));
        assertEquals("赵老师", rowText(rv, 2, R.id.member_name));
        // Row 2 is the teacher muted in the seed; tapping its state button unmutes them. Row 1 is
        // muted next, so one control toggles both ways.
        rv.getChildAt(2).findViewById(R.id.distrub_state).performClick();
        waitFor(() -> "取消禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        // gagged reads the server's gag list for g3001, confirming the change was stored there.
        assertFalse(gagged(MUTED_TEACHER));
        rv.getChildAt(1).findViewById(R.id.distrub_state).performClick();
        waitFor(() -> "设置禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gagged(TEACHER));
    }

    // settings of a chat with a parent: friend request, blacklist, mute, pin; deleting a friend
    @Test
    public void contactSettings() {
        Activity a = start(new Intent(app, ContactsUserSettingActivity.class).putExtra("userTel", FATHER));
        // For a non-friend both the add row and the blacklist row show; the wait covers the
        // profile load.
        waitFor(() -> a.findViewById(R.id.linAdd).getVisibility() == View.VISIBLE && a.findViewById(R.id.linAddBlackList).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.linAdd).performClick();
        waitFor(() -> "添加好友请求信息已发送成功".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.linAddBlackList).performClick();
        // Blacklisting swaps in the remove-from-blacklist row.
        waitFor(() -> a.findViewById(R.id.linDelBlackList).getVisibility() == View.VISIBLE);
        // The mother's blacklist holds exactly the father's phone, compared as serialized JSON.
        assertEquals("[\"" + FATHER + "\"]", s.db().getAsJsonObject("message").getAsJsonObject("blacklist").get(MOTHER).toString());
        a.findViewById(R.id.new_message_alarm).performClick();
        a.findViewById(R.id.top_conversition).performClick();
        // A private chat's target is the phone number, so status is asked with it.
        waitFor(() -> status(FATHER) == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        assertTrue(RongIM.getInstance().getConversationList().get(0).isTop());

        // For a friend the delete row shows instead; deleting turns it back into the add row.
        Activity b = start(new Intent(app, ContactsUserSettingActivity.class).putExtra("userTel", TEACHER));
        waitFor(() -> b.findViewById(R.id.linDel).getVisibility() == View.VISIBLE);
        b.findViewById(R.id.linDel).performClick();
        waitFor(() -> b.findViewById(R.id.linAdd).getVisibility() == View.VISIBLE);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        // Zero entries after the deletion: the friendship removed was the only one in the table.
        assertEquals(0, s.db().getAsJsonObject("message").getAsJsonArray("friends").size());
    }

    // find a parent by phone and send a friend request; the other parent accepts it from the system message
    @Test
    public void addFriendByPhoneAndAccept() {
        // Typing the phone into search_edit is enough to search; no button is tapped.
        Activity a = start(new Intent(app, AddFriendActivity.class));
        ((EditText) a.findViewById(R.id.search_edit)).setText(FATHER);
        waitFor(() -> a.findViewById(R.id.searched_user).getVisibility() == View.VISIBLE);
        assertEquals("李爸爸", text(a, R.id.user_nick));
        a.findViewById(R.id.searched_user).performClick();
        // The found user's screen receives the user id, not the phone.
        Intent found = shadowOf(a).getNextStartedActivity();
        assertEquals("u1002", found.getStringExtra("userId"));
        Activity b = start(found);
        waitFor(() -> "家长".equals(text(b, R.id.user_role)));
        b.findViewById(R.id.search_add_friend).performClick();
        waitFor(() -> "添加好友请求信息已发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // The second half runs as the father; signIn swaps both the backend login and the IM
        // connection.
        signIn(FATHER);
        // The screen is opened with the requester's phone.
        Activity c = start(new Intent(app, SystemAddFriendActivity.class).putExtra("userTel", MOTHER));
        waitFor(() -> c.findViewById(R.id.linNo).getVisibility() == View.VISIBLE && "王妈妈".equals(text(c, R.id.user_name)));
        RecyclerView babies = (RecyclerView) c.findViewById(R.id.baby_parent_list);
        waitFor(() -> babies.getAdapter().getItemCount() == 1);
        // Tapping linNo finishes the screen, and friends then finds the pair stored in one order
        // or the other.
        c.findViewById(R.id.linNo).performClick();
        waitFor(c::isFinishing);
        assertTrue(friends(MOTHER, FATHER));
    }

    // an unknown phone finds nobody; a request to someone already a friend is refused with the server's reason
    @Test
    public void unknownPhoneAndRequestToAFriend() throws Exception {
        Activity a = start(new Intent(app, AddFriendActivity.class));
        ((EditText) a.findViewById(R.id.search_edit)).setText("13899999999");
        // An absence cannot be polled for, so the main looper is idled over about half a second of
        // wall time before checking that the result row is still hidden.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, a.findViewById(R.id.searched_user).getVisibility());

        // The teacher is already a friend, so the server refuses and its reason is shown as the
        // toast.
        Activity b = start(new Intent(app, SearchAddFriendActivity.class).putExtra("userTel", TEACHER).putExtra("userId", "t5001"));
        b.findViewById(R.id.search_add_friend).performClick();
        waitFor(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the request table empty.
        assertEquals(0, s.db().getAsJsonObject("message").getAsJsonArray("requests").size());
    }

    // profiles of a teacher, of a class child with its parents, and of a friend
    @Test
    public void profiles() {
        // A second child in the mother's class and school, under another user id, whose parent's
        // profile is checked below.
        JsonObject other = new JsonParser().parse("{\"babyId\":\"b2002\",\"userId\":\"u1003\",\"childName\":\"赵小米\",\"sex\":\"男\","
                + "\"birthday\":\"2021-05-01\",\"height\":\"100\",\"headimg\":\"\",\"classId\":\"c3001\",\"schoolId\":\"s4001\"}").getAsJsonObject();
        s.table("babies").add(other);
        Activity t = start(new Intent(app, TeacherInfoActivity.class).putExtra("userTel", TEACHER).putExtra("classname", "小一班")
                .putExtra("userId", "t5001").putExtra("nickname", "刘老师"));
        assertEquals("小一班", text(t, R.id.teacher_class));
        t.findViewById(R.id.teacher_chat).performClick();
        // The chat tap starts an Intent whose data addresses a private conversation with the
        // teacher's phone as target.
        assertTrue(shadowOf(t).getNextStartedActivity().getDataString().contains("/conversation/private?targetId=" + TEACHER));

        Activity st = start(new Intent(app, StudentInfoActivity.class).putExtra("babyname", "赵小米").putExtra("babyimg", "")
                .putExtra("babysex", "1").putExtra("babyheight", "100").putExtra("babybirthday", "2021-05-01").putExtra("babyid", "b2002"));
        // The sex extra "1" is shown as the male text.
        assertEquals("男", text(st, R.id.babysex_id));
        // The list sits somewhere inside the recyclerview_id view, so find searches its subtree
        // for the first RecyclerView.
        RecyclerView parents = find(st.findViewById(R.id.recyclerview_id), RecyclerView.class);
        waitFor(() -> parents.getAdapter() != null && parents.getAdapter().getItemCount() == 1);
        assertEquals("张妈妈", rowText(parents, 0, R.id.parentname_id));
        assertEquals("妈妈", rowText(parents, 0, R.id.dadormom_id));
        // Tapping the parent row opens that parent's profile through the started Intent.
        parents.getChildAt(0).performClick();
        Activity p = start(shadowOf(st).getNextStartedActivity());
        waitFor(() -> "张妈妈".equals(text(p, R.id.tvName)) && p.findViewById(R.id.linNo).getVisibility() == View.VISIBLE);
        assertEquals("赵小米", text(p, R.id.tvChildname));
        p.findViewById(R.id.btn1).performClick(); // no call without the phone permission: it is asked for
        // The call button only requests CALL_PHONE, and no call Intent is started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(p).getNextStartedActivity().getAction());
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        // Runs what the tap posted before the next button is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        p.findViewById(R.id.btn4).performClick();
        waitFor(() -> "添加好友请求信息已发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // For someone who is already a friend, this screen does not stay open: it finishes and
        // starts the friend's detail screen.
        Activity sys = start(new Intent(app, SystemAddFriendActivity.class).putExtra("userTel", TEACHER));
        waitFor(sys::isFinishing);
        Activity d = start(shadowOf(sys).getNextStartedActivity());
        assertEquals(ContactsUserDetailActivity.class, d.getClass());
        waitFor(() -> "刘老师".equals(text(d, R.id.user_name)) && "教师".equals(text(d, R.id.user_role)));
        assertEquals("小一班", text(d, R.id.user_class_blong));
    }

    /**
     * Depth-first search in child order. It returns v itself when v matches, otherwise the first
     * match below it, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private void signIn(String phone) {
        TestBackend.logIn(app, s, phone);
        // Logs out of the IM client first, so the next connect opens the new user's session.
        RongIM.getInstance().logout();
        // The IM token is built from the user id found by phone in the users table. No connect
        // callback is passed, so readiness is polled below.
        RongIM.connect("rong-" + s.find("users", "userName", phone).get("userId").getAsString(), null);
        waitFor(() -> RongIM.getInstance().getRongIMClient() != null);
        // Clears toasts left from signing in, so later toast waits only see what the test causes.
        ShadowToast.reset();
    }

    /**
     * Builds whichever activity the Intent's component names and runs it through Robolectric's
     * setup to the resumed state; an unknown class fails the test.
     */
    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private boolean gagged(String userName) {
        // A substring test on the serialized array, so it holds if the phone appears anywhere in
        // g3001's gag list.
        return s.db().getAsJsonObject("message").getAsJsonObject("gags").getAsJsonArray("g3001").toString().contains(userName);
    }

    private boolean friends(String a, String b) {
        String f = s.db().getAsJsonObject("message").getAsJsonArray("friends").toString();
        // Friend pairs are stored as objects with keys a and b, and both orders are accepted. The
        // text match needs the two keys serialized side by side in that order.
        return f.contains("\"a\":\"" + a + "\",\"b\":\"" + b + "\"") || f.contains("\"a\":\"" + b + "\",\"b\":\"" + a + "\"");
    }

    /**
     * Returns DO_NOT_DISTURB if either the group or the private conversation with this id reports
     * it, and null otherwise.
     */
    private static Conversation.ConversationNotificationStatus status(String targetId) {
        Conversation.ConversationNotificationStatus[] r = new Conversation.ConversationNotificationStatus[1];
        // Both types are asked because callers pass group ids and phone numbers alike.
        for (Conversation.ConversationType type : new Conversation.ConversationType[]{Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE}) {
            RongIM.getInstance().getConversationNotificationStatus(type, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus st) {
                    if (st == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        r[0] = st;
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        }
        // Results arrive through callbacks, so the main looper is idled before r[0] is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return r[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView rv, int i, int id) {
        // Lays the list out so that row i exists as a child view.
        layout(rv, 1920);
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }
}
