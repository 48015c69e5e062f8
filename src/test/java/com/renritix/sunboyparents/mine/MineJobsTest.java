/*
 * Covers the Mine tab and the screens it opens. A test either logs in and drives MainActivity, or
 * seeds a login with parent(babyId) and starts one screen directly with start. Actions go through
 * view clicks, dialogs taken from ShadowDialog and toasts read from ShadowToast, and results are
 * checked on screen and in the backend's tables through find and db. setUp starts a new backend
 * and grants CALL_PHONE; tearDown first runs the main looper's queued tasks, then stops the
 * backend. The uim field is set only by parent, so a test that reads it must call parent first.
 */
package com.renritix.sunboyparents.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.main.fragment.FragmentMine;
import com.renritix.sunboyparents.mine.activity.AboutUsActivity;
import com.renritix.sunboyparents.mine.activity.AddFamilyMemberActivity;
import com.renritix.sunboyparents.mine.activity.ClassInfoActivity;
import com.renritix.sunboyparents.mine.activity.ClientServiceActivity;
import com.renritix.sunboyparents.mine.activity.InstructionsWebViewActivity;
import com.renritix.sunboyparents.mine.activity.MyCollectActivity;
import com.renritix.sunboyparents.mine.activity.MySettingActivity;
import com.renritix.sunboyparents.mine.activity.MyWalletActivity;
import com.renritix.sunboyparents.mine.activity.QuestionActivity;
import com.renritix.sunboyparents.mine.activity.ReadInfoActivity;
import com.renritix.sunboyparents.mine.activity.StudentMessageActivity;
import com.renritix.sunboyparents.mine.activity.TeacherTeamActivity;
import com.renritix.sunboyparents.mine.activity.UserChangePhoneNumActivity;
import com.renritix.sunboyparents.mine.activity.UserInfoActivity;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.user.activity.UserLoginChooseActivity;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

/** Mine tab jobs, each from the Intent FragmentMine (or the screen before) sends, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * New for each test; its tables are edited directly to seed data and read back to check what
     * the screens wrote.
     */
    private BackendServer s;
    private Application app;
    /**
     * Set by parent and null until then.
     */
    private UserInfoManager uim;

    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Needed by the tel: call buttons on the family member row and on the customer service
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        // Runs the main-thread work still queued, so callbacks from the last screens run while the
        // server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(s);
    }

    @Test
    public void mineTabShowsTheProfileAndAssetsAndOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(app, s, "13800000001")).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Waits until the Mine fragment is visible and its points value has loaded; the user name
        // is waited for separately below.
        TestBackend.waitFor(() -> mineTab(main) != null && "120".equals(text(mineTab(main), R.id.value_integral)));
        View tab = mineTab(main);
        TestBackend.waitFor(() -> "王妈妈".equals(text(tab, R.id.user_name)));
        // Pocket money is shown as the yen sign and a one-decimal amount; the coupon count for
        // this account is 2.
        assertEquals("¥0.0", text(tab, R.id.value_pocket_money));
        assertEquals("2", text(tab, R.id.value_coupon_count));
        // Rows and target screens are paired by index, so both arrays must keep the same length
        // and order.
        int[] rows = {R.id.my_wallet, R.id.enter_user_info, R.id.mine_student_info, R.id.mine_mine_collect, R.id.mine_setting};
        Class<?>[] opens = {MyWalletActivity.class, UserInfoActivity.class, StudentMessageActivity.class, MyCollectActivity.class, MySettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            // Idling lets click handling posted to the main looper start its activity before the
            // next started Intent is taken.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileEditsShowAfterReloadFamilyMemberIsCalledAndLogOutClearsTheLogin() {
        // Child b2001 is current; the user added next joins family group fg1001 with relation 1,
        // which the family row shows as 爸爸.
        parent("b2001");
        s.table("users").add(member("u1901", "13900000001", "王爸爸", 1));
        UserInfoActivity a = start(UserInfoActivity.class);
        // Waits for both the profile name and the family list to load.
        TestBackend.waitFor(() -> text(a, R.id.user_name).equals("王妈妈") && rows(a, R.id.family_member) == 1);
        assertEquals("妈妈", text(a, R.id.relation_name));

        a.findViewById(R.id.linear_change_user_name).performClick();
        // Each edit opens a dialog, taken as the latest one right after the click.
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.user_info_et)).setText("王丽");
        nick.findViewById(R.id.confirm).performClick();
        // The new nickname shows on screen, and is checked in the users table after the relation
        // change.
        TestBackend.waitFor(() -> text(a, R.id.user_name).equals("王丽"));
        a.findViewById(R.id.linear_change_relation).performClick();
        Dialog relation = ShadowDialog.getLatestDialog();
        ((RadioButton) relation.findViewById(R.id.relation_grand_mother)).setChecked(true);
        relation.findViewById(R.id.confirm).performClick();
        // Choosing grandmother changes the relation label to 奶奶 and shows the success toast.
        TestBackend.waitFor(() -> text(a, R.id.relation_name).equals("奶奶"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王丽", s.find("users", "userId", "u1001").get("nick").getAsString());

        RecyclerView family = a.findViewById(R.id.family_member);
        View row = family.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("爸爸", ((TextView) row.findViewById(R.id.member_relation)).getText().toString());
        // The call button uses ACTION_CALL, which relies on the CALL_PHONE permission granted in
        // setUp.
        row.findViewById(R.id.member_call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // Logging out starts the login-choice screen, finishes the profile and clears the stored
        // login flag.
        a.findViewById(R.id.logout).performClick();
        assertEquals(UserLoginChooseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(uim.getIsLogin());
    }

    @Test
    public void changingTheLoginPhoneTakesAnSmsCodeAndLogsOut() {
        parent("b2001");
        UserInfoActivity info = start(UserInfoActivity.class);
        info.findViewById(R.id.linear_change_phone).performClick();
        UserChangePhoneNumActivity a = Robolectric.buildActivity(UserChangePhoneNumActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.edit_user_num)).setText("13900000009");
        // After the send toast, the code for the new number is read back from SMSSDK.lastCode and
        // entered.
        a.findViewById(R.id.get_auth_code).performClick();
        TestBackend.waitFor(() -> "验证码已发出".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.edit_auth_code)).setText(SMSSDK.lastCode("13900000009"));
        a.findViewById(R.id.register_next).performClick();
        // Submitting is asynchronous, so the test waits for a started activity; peek leaves it in
        // place for the next line to take.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The login name of u1001 becomes the new number, and the login flag is cleared so the
        // user must log in again.
        assertEquals("13900000009", s.find("users", "userId", "u1001").get("userName").getAsString());
        assertFalse(uim.getIsLogin());
    }

    @Test
    public void addingFamilyMembersForAKindergartenChildWithinTheLimit() {
        parent("b2001");
        // With the parent limit for s4001 set to 2, one more member is accepted and the next is
        // refused.
        s.db().getAsJsonObject("mine").getAsJsonObject("parentCounts").addProperty("s4001", 2);
        assertEquals("添加成功", addMember("13900000011", "王爸爸"));
        JsonObject added = s.find("users", "userName", "13900000011");
        assertEquals("fg1001", added.get("familyGroupId").getAsString());
        // Relation 3 is what the grandmother choice made in addMember stores.
        assertEquals(3, added.get("relation").getAsInt());
        assertEquals("添加失败", addMember("13900000012", "王爷爷"));
        // A refused add leaves no user row behind.
        assertNull(s.find("users", "userName", "13900000012"));
    }

    @Test
    public void pupilsParentAddsAMemberFromTheProfileUntilTheSchoolsLimit() {
        parent("p2101");
        // Same limit of 2, here for the primary school s4101 of child p2101.
        s.db().getAsJsonObject("mine").getAsJsonObject("parentCounts").addProperty("s4101", 2);
        UserInfoActivity a = start(UserInfoActivity.class);
        View add = a.findViewById(R.id.add_family_member);
        // The add button is visible while the limit leaves room; after one add it is hidden, as
        // checked below.
        TestBackend.waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        // The test runs addMember on its own screen instance, then hands RESULT_CANCELED back for
        // this Intent, after which the profile reloads its family list.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AddFamilyMemberActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("添加成功", addMember("13900000013", "李奶奶"));
        assertEquals("fg1002", s.find("users", "userName", "13900000013").get("familyGroupId").getAsString());

        shadowOf(a).receiveResult(open, Activity.RESULT_CANCELED, null);
        TestBackend.waitFor(() -> rows(a, R.id.family_member) == 1 && add.getVisibility() == View.GONE);
        RecyclerView family = a.findViewById(R.id.family_member);
        assertEquals("李奶奶", text(family.findViewHolderForAdapterPosition(0).itemView, R.id.member_name));
    }

    @Test
    public void malformedPhoneOfAMemberAndAnEmptyNicknameAreRefused() {
        parent("b2001");
        // A ten-digit number fails the phone check with a toast, and no user is stored for it, as
        // checked at the end.
        assertEquals("请输入正确的手机号", addMember("1390000001", "王爸爸"));
        UserInfoActivity a = start(UserInfoActivity.class);
        TestBackend.waitFor(() -> text(a, R.id.user_name).equals("王妈妈"));
        a.findViewById(R.id.linear_change_user_name).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        // Confirming with an empty nickname shows a toast and leaves the dialog open.
        nick.findViewById(R.id.confirm).performClick();
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isShowing());
        // Drains the looper so any queued request has run before the backend is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(s.find("users", "userName", "1390000001"));
        assertEquals("王妈妈", s.find("users", "userId", "u1001").get("nick").getAsString());
    }

    @Test
    public void childInfoIsShownAndEditedWithTheDatePicker() {
        parent("b2001");
        StudentMessageActivity a = start(StudentMessageActivity.class);
        // Waits for both the child's details and its family list.
        TestBackend.waitFor(() -> text(a, R.id.name_id).equals("王小宝") && rows(a, R.id.family_member) == 1);
        assertEquals("女", text(a, R.id.sex_id));
        assertEquals("阳光幼儿园", text(a, R.id.schoolname));

        a.findViewById(R.id.layout5_id).performClick();
        // Height is edited in the shared text dialog and stored as the string 101 for b2001.
        Dialog height = ShadowDialog.getLatestDialog();
        ((EditText) height.findViewById(R.id.user_info_et)).setText("101");
        height.findViewById(R.id.confirm).performClick();
        TestBackend.waitFor(() -> text(a, R.id.height_id).equals("101"));

        a.findViewById(R.id.layout4_id).performClick();
        // Idles so the date picker fragment is added before it is looked up by its empty tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("");
        // The picker's month is zero-based: 3 means April, so the screen shows 2021-4-20 with no
        // leading zeros.
        picker.onDayOfMonthSelected(2021, 3, 20);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        TestBackend.waitFor(() -> text(a, R.id.birthday_id).equals("2021-4-20"));
        assertEquals("101", s.find("babies", "babyId", "b2001").get("height").getAsString());

        // Seeds the login again with the primary child p2101, who starts as 男 and is changed
        // through the gender dialog.
        parent("p2101");
        StudentMessageActivity p = start(StudentMessageActivity.class);
        TestBackend.waitFor(() -> text(p, R.id.sex_id).equals("男"));
        p.findViewById(R.id.layout3_id).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        ((RadioButton) sex.findViewById(R.id.gender_famale)).setChecked(true);
        sex.findViewById(R.id.confirm).performClick();
        TestBackend.waitFor(() -> text(p, R.id.sex_id).equals("女"));
    }

    @Test
    public void classMembersAndTeachersOfTheChild() {
        parent("b2001");
        // ReadInfoActivity builds the class label from these stored values: grade then class name
        // with no space, 小班 + 小一班 = 小班小一班.
        uim.setCurSchoolName("阳光幼儿园");
        uim.setGradeName("小班");
        uim.setUserCurBabyClassName("小一班");
        ReadInfoActivity a = start(ReadInfoActivity.class);
        assertEquals("小班小一班", text(a, R.id.class_id));
        a.findViewById(R.id.layout3_id).performClick();
        // The members and teachers screens are built from the Intents ReadInfoActivity starts;
        // their grid counts fill in after loading.
        ClassInfoActivity members = Robolectric.buildActivity(ClassInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> gridCount(members) == 1);
        a.findViewById(R.id.layout4_id).performClick();
        TeacherTeamActivity teachers = Robolectric.buildActivity(TeacherTeamActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> gridCount(teachers) == 2);

        // For the primary child both screens are started directly with a bare Intent.
        parent("p2101");
        ClassInfoActivity pupils = start(ClassInfoActivity.class);
        TestBackend.waitFor(() -> gridCount(pupils) == 1);
        TeacherTeamActivity primaryTeachers = start(TeacherTeamActivity.class);
        TestBackend.waitFor(() -> gridCount(primaryTeachers) == 1);
    }

    @Test
    public void savedArticleOpensTheArticlePage() {
        parent("b2001");
        MyCollectActivity a = start(MyCollectActivity.class);
        // One saved article for this account; its row opens the parenting detail page with the
        // article's url and id extras.
        TestBackend.waitFor(() -> rows(a, R.id.rv_mycollect) == 1);
        View row = ((RecyclerView) a.findViewById(R.id.rv_mycollect)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("如何培养孩子的阅读习惯", ((TextView) row.findViewById(R.id.tv_collect_title)).getText().toString());
        row.performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ParentingDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://parenting.example/article/a7001.html", article.getStringExtra("url"));
        assertEquals("a7001", article.getStringExtra("id"));
    }

    @Test
    public void settingsSwitchAlertsAndClearTheCacheAndSupportPagesOpen() throws Exception {
        parent("b2001");
        // Alerts start on so that the first switch click turns them off.
        uim.setAlarmSwitch(true);
        // A file of 3 * 1024 bytes in the cache dir gives a known size, shown as 3K.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.cache"))) {
            out.write(new byte[3 * 1024]);
        }
        MySettingActivity a = start(MySettingActivity.class);
        assertEquals("3K", text(a, R.id.catch_size));
        a.findViewById(R.id.message_alarm_switch).performClick();
        // Turning alerts off stops JPush and stores false; the second click below resumes push.
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(uim.getAlarmSwitch());
        // Clearing reports the freed size in the toast, resets the label to 0K and deletes the
        // file.
        a.findViewById(R.id.linear_clear_catch).performClick();
        assertEquals("成功清除缓存3K", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(a, R.id.catch_size));
        assertFalse(new File(app.getCacheDir(), "img.cache").exists());
        a.findViewById(R.id.message_alarm_switch).performClick();
        assertFalse(JPushInterface.isPushStopped(app));

        // The support screen's hotline dials tel:4000000000, and two rows open the instructions
        // and question pages.
        ClientServiceActivity service = start(ClientServiceActivity.class);
        service.findViewById(R.id.free_server_tel).performClick();
        assertEquals("tel:4000000000", shadowOf(service).getNextStartedActivity().getDataString());
        // Idles between clicks so each click's Intent is recorded before the next one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        service.findViewById(R.id.linear_instructions).performClick();
        assertEquals(InstructionsWebViewActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        service.findViewById(R.id.instruction_id).performClick();
        assertEquals(QuestionActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        // Each support page is also started on its own to check its title.
        assertEquals("使用帮助", text(start(InstructionsWebViewActivity.class), R.id.commen_title));
        assertEquals("常见问题", text(start(QuestionActivity.class), R.id.commen_title));
        assertEquals("关于我们", text(start(AboutUsActivity.class), R.id.commen_title));
    }

    // ---------------------------------------------------------------- helpers

    /** The seeded parent logged in with this child current, as the main screen leaves it. */
    private void parent(String babyId) {
        // TestBackend.pickChild seeds the logged-in parent with this child current; uim is fetched
        // afterwards so its reads see the seeded values.
        TestBackend.pickChild(app, s, babyId);
        uim = UserInfoManager.getInstance(app);
    }

    /**
     * Builds a user row in family group fg1001; relation is the stored code, where 1 shows as 爸爸.
     */
    private static JsonObject member(String id, String phone, String nick, int relation) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("userName", phone);
        u.addProperty("nick", nick);
        u.addProperty("headimg", "");
        u.addProperty("familyGroupId", "fg1001");
        u.addProperty("relation", relation);
        return u;
    }

    /** Adds a member (relation 奶奶) on the screen the profile's add button opens; returns the toast. */
    private String addMember(String phone, String name) {
        // A new AddFamilyMemberActivity on every call, so one test can add several members.
        AddFamilyMemberActivity a = start(AddFamilyMemberActivity.class);
        ((EditText) a.findViewById(R.id.user_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.user_name)).setText(name);
        a.findViewById(R.id.choose_relation_name).performClick();
        Dialog relation = ShadowDialog.getLatestDialog();
        ((RadioButton) relation.findViewById(R.id.relation_grand_mother)).setChecked(true);
        relation.findViewById(R.id.confirm).performClick();
        // Idles so the relation dialog's confirm handling has finished before the add button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Counting toasts before submitting lets the wait detect the reply toast even when its
        // text equals an earlier one.
        int before = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_add_person).performClick();
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds and resumes the screen with an explicit Intent and no extras.
     */
    private <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    /**
     * Returns 0 while no adapter is set, so a wait on the count fails until the list loads instead
     * of throwing.
     */
    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Same rule as rows: 0 until the grid has an adapter.
     */
    private static int gridCount(Activity a) {
        GridView grid = a.findViewById(R.id.gridview_id);
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    /**
     * Returns the Mine fragment's view only while it is added and not hidden, and null before the
     * tab switch, which the first wait in the tab test relies on.
     */
    private static View mineTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMine && f.isAdded() && !f.isHidden()) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The view must be a TextView; if no view has this id, getText throws a NullPointerException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Same as the View version, looked up from the activity's content.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
