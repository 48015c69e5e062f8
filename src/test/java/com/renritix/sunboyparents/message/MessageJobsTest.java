/*
 * Drives the Messages tab end to end under Robolectric. Each test logs a seeded parent in through
 * TestBackend and switches MainActivity to the Messages tab with openTab. It then feeds IM
 * messages through RongIM or taps contact rows, and checks the views and the Intents the screens
 * start. Robolectric only records started activities, so each test takes the next started Intent
 * from the shadow and builds the target activity itself; the order of getNextStartedActivity calls
 * therefore matters. setUp starts a new BackendServer for every test and tearDown stops it, so
 * tests share no backend data.
 */
package com.renritix.sunboyparents.message;

import static com.renritix.sunboyparents.TestBackend.layout;
import static com.renritix.sunboyparents.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.message.activity.ConversationActivity;
import com.renritix.sunboyparents.message.activity.LocationMapActivity;
import com.renritix.sunboyparents.message.activity.LocationMessageActivity;
import com.renritix.sunboyparents.message.activity.SystemAddFriendActivity;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.itingchunyu.badgeview.BadgeTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Messages and contacts, each job from the Messages tab against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static final String MOTHER = "13800000001";   // 王妈妈, child 王小宝 in 小一班 (c3001)
    private static final String FATHER = "13800000002";   // 李爸爸
    private static final String TEACHER = "13900005001";  // 刘老师 of 小一班, 王妈妈's friend

    /**
     * Backend for the current test only; replaced in each setUp and stopped in tearDown.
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

    // the conversation list shows a message the cloud delivers, with the unread badge, and opens the chat
    @Test
    public void conversationListAndUnreadBadge() {
        // The badge must start hidden, so the count checked below comes only from the message
        // received here.
        MainActivity a = openTab(MOTHER);
        BadgeTextView badge = badge(a);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // Target and sender are both the teacher's number, so the row checked below is the
        // teacher's private conversation.
        Message m = Message.obtain(TEACHER, Conversation.ConversationType.PRIVATE, TextMessage.obtain("明天带水彩笔"));
        m.setSenderUserId(TEACHER);
        RongIM.getInstance().receiveMessage(m);
        // One received message shows the badge with the count 1; the next assertion pins the text,
        // not just the visibility.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // The conversation list is found by view tag rather than by id; openTab has already waited
        // for it to exist.
        ListView list = (ListView) a.getWindow().getDecorView().findViewWithTag("rong_conversation_list");
        // Row text is read through the adapter (see text); the wait gives the list time to refresh
        // after the message arrives.
        waitFor(() -> list.getCount() == 1 && text(list, 0).startsWith("刘老师"));
        assertTrue(text(list, 0).contains("明天带水彩笔 (1)"));
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        // The target id is the teacher's number, and the title query parameter is the contact name
        // percent-encoded as UTF-8.
        assertEquals("rong://com.jinanyouer.com/conversation/private?targetId=" + TEACHER + "&title=%E5%88%98%E8%80%81%E5%B8%88", chat.getDataString());
        // Resolving through the package manager checks that the manifest routes this data Intent
        // to ConversationActivity, which a component name alone would not show.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // After the chat screen is set up, the badge on the still-open main screen must be hidden
        // again.
        Robolectric.buildActivity(ConversationActivity.class, chat).setup();
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // a friend request comes as a system message; opening it goes to the request screen
        Message request = Message.obtain(FATHER, Conversation.ConversationType.SYSTEM, TextMessage.obtain("请求添加您为好友"));
        // A SYSTEM conversation from the father; the wait expects it at row 0, above the teacher's
        // chat, with two rows in all.
        request.setSenderUserId(FATHER);
        RongIM.getInstance().receiveMessage(request);
        waitFor(() -> list.getCount() == 2 && text(list, 0).startsWith("李爸爸"));
        list.performItemClick(null, 0, 0);
        // The system conversation's screen finishes itself at once and forwards to
        // SystemAddFriendActivity, passing the sender's number in userTel.
        ConversationActivity system = Robolectric.buildActivity(ConversationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(system.isFinishing());
        Intent answer = shadowOf(system).getNextStartedActivity();
        assertEquals(SystemAddFriendActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(FATHER, answer.getStringExtra("userTel"));
    }

    // class contacts, four lists; a teacher row calls or chats
    @Test
    public void classContactsCallAndChat() {
        // CALL_PHONE is granted first so that the call button's Intent can be checked.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity a = openTab(MOTHER);
        // One RecyclerView holds all four contact lists; the tab buttons below change what its
        // adapter holds.
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.contacts_recycleview);
        // The default list is the class teachers, two rows for this child's class.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Row views exist only after a layout pass, so rv is laid out before getChildAt; rowText
        // does the same on every read.
        layout(rv, 1920);
        assertEquals("刘老师", ((TextView) rv.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        // The phone button starts a tel: Intent with the teacher's number; the message button
        // starts a private-chat Intent.
        rv.getChildAt(0).findViewById(R.id.item_tel_user).performClick();
        assertEquals("tel:" + TEACHER, shadowOf(a).getNextStartedActivity().getDataString());
        rv.getChildAt(0).findViewById(R.id.item_message_user).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("/conversation/private?targetId=" + TEACHER));

        // The class-children list has one row, the seeded child.
        a.findViewById(R.id.linear_class_baby).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rowName(rv, 0).equals("王小宝"));
        // The group list's only row opens a group conversation with the id g3001.
        a.findViewById(R.id.linear_group).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && "小一班".equals(rowText(rv, 0, R.id.group_name)));
        rv.getChildAt(0).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("/conversation/group?targetId=g3001"));
        // The friend list holds only the teacher.
        a.findViewById(R.id.linear_my_friend).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rowName(rv, 0).equals("刘老师"));
    }

    // a chat opened from a teacher's row sends text and a picked location; tapping the location shows its map
    @Test
    public void chatAndSendLocation() {
        // The location picker needs coarse location, so it is granted before the chat opens it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity a = openTab(MOTHER);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.contacts_recycleview);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv, 1920);
        rv.getChildAt(0).findViewById(R.id.item_message_user).performClick();
        // The chat is built from the Intent started by the row's message button; its title must be
        // the teacher's name.
        ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("刘老师", ((TextView) c.findViewById(R.id.commen_title)).getText().toString());
        // Input, send and location controls are found by tag on the decor view, which the
        // message-list lookup below also reuses.
        View chat = c.getWindow().getDecorView();
        ((EditText) chat.findViewWithTag("rong_input")).setText("刘老师您好");
        // Sends the typed text as the first message.
        chat.findViewWithTag("rong_send").performClick();

        // The location button starts the picker; the test builds the picker from that Intent.
        chat.findViewWithTag("rong_location").performClick();
        Intent pick = shadowOf(c).getNextStartedActivity();
        LocationMessageActivity l = Robolectric.buildActivity(LocationMessageActivity.class, pick).setup().get();
        // what AMap would answer online: the position, then the places around it
        AMapLocation here = new AMapLocation("gps");
        // The position goes into onLocationChanged first, then a one-item place result into
        // onPoiSearched.
        here.setLatitude(36.65);
        here.setLongitude(117.12);
        l.onLocationChanged(here);
        // A paged result holding only the school is built around this query.
        PoiSearch.Query q = new PoiSearch.Query("村|高速|宾馆|医院|商场|超市|学校|银行|广场", null, null);
        q.setPageSize(20);
        PoiItem school = new PoiItem("p1", new LatLonPoint(36.651, 117.121), "阳光幼儿园", "经十路1号");
        school.setProvinceName("山东省");
        school.setCityName("济南市");
        school.setAdName("历下区");
        // With an empty business area, the sent place text is province, city, district and name
        // joined, as asserted below.
        school.setBusinessArea("");
        l.onPoiSearched(PoiResult.createPagedResult(q, null, null, null, 20, 1, new ArrayList<>(Collections.singletonList(school))), 1000);
        RecyclerView places = (RecyclerView) l.findViewById(R.id.location_item_recycle);
        layout(places, 1920);
        // Picking the first place sends it to the chat and finishes the picker.
        places.getChildAt(0).performClick();
        assertTrue(l.isFinishing());

        // Two messages in send order: the text, then the location, whose preview starts with the
        // [位置] prefix.
        ListView messages = (ListView) chat.findViewWithTag("rong_message_list");
        assertEquals(2, messages.getCount());
        assertTrue(text(messages, 0).endsWith("刘老师您好"));
        assertTrue(text(messages, 1).endsWith("[位置] 山东省济南市历下区阳光幼儿园"));
        // Tapping the location message opens LocationMapActivity, titled with the same place text.
        messages.performItemClick(null, 1, 1);
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals("山东省济南市历下区阳光幼儿园", ((TextView) map.findViewById(R.id.commen_title)).getText().toString());

        // a phone set to Turkish opens the same chat ("private" upper-cases there with a dotted İ)
        Locale language = Locale.getDefault();
        // The default locale is switched to Turkish and restored in finally, so a failure cannot
        // leave it set for later tests in the same JVM.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // The same teacher row is reused; under this locale the chat must still open with the
            // right title.
            rv.getChildAt(0).findViewById(R.id.item_message_user).performClick();
            ConversationActivity turkish = Robolectric.buildActivity(ConversationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
            assertEquals("刘老师", ((TextView) turkish.findViewById(R.id.commen_title)).getText().toString());
        } finally {
            Locale.setDefault(language);
        }
    }

    /** MainActivity as the login leaves it, once the child is loaded and the IM is connected, on the Messages tab. */
    private MainActivity openTab(String phone) {
        // Fetched before the activity so the wait below can read the class id that login loading
        // fills in.
        UserInfoManager uim = UserInfoManager.getInstance(app);
        // TestBackend.logIn supplies the Intent the main screen is started with.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(app, s, phone)).setup().get();
        // Both the child's class id and the IM client must be ready before the Messages tab is
        // opened.
        waitFor(() -> !uim.getUserCurBabyClassId().isEmpty() && RongIM.getInstance().getRongIMClient() != null);
        a.findViewById(R.id.rb_message).performClick();
        // A layout pass gives the tab's views sizes before the list is looked up by tag.
        layout(a.getWindow().getDecorView(), 1920);
        waitFor(() -> a.getWindow().getDecorView().findViewWithTag("rong_conversation_list") != null);
        return a;
    }

    /**
     * The badge is a sibling of badge_rela with no id of its own, so the parent's children are
     * scanned for the first BadgeTextView; no match fails the test.
     */
    private static BadgeTextView badge(Activity a) {
        ViewGroup p = (ViewGroup) a.findViewById(R.id.badge_rela).getParent();
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i) instanceof BadgeTextView) {
                return (BadgeTextView) p.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }

    /**
     * Builds row i fresh from the adapter, so it reads the row's content even if the ListView has
     * not laid it out; the row view must be a TextView.
     */
    private static String text(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    /**
     * Lays out again before each read; a row without a view of that id reads as empty, so
     * conditions simply fail while the list still shows another kind of row.
     */
    private static String rowText(RecyclerView rv, int i, int id) {
        layout(rv, 1920);
        TextView v = (TextView) rv.getChildAt(i).findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    private static String rowName(RecyclerView rv, int i) {
        return rowText(rv, i, R.id.item_name);
    }
}
