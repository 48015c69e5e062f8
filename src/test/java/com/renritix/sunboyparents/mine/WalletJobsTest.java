/*
 * Robolectric tests that drive the wallet screens against a BackendServer started fresh for each
 * test, then check view text, started intents and the backend's JSON store. setUp logs in one
 * fixed phone number and sets the current child, school and child flag in UserInfoManager before
 * any screen is built, so screens built later find that session. Most screens are reached as the
 * wallet menu reaches them: a menu row is clicked and the intent it started is reused to build the
 * next activity. A test runs one step after another, each waiting with TestBackend.waitFor on a
 * condition that the backend's answer makes true. journals reads the store directly, while asset
 * asks the backend over HTTP for the user's assets, as the app would.
 */
package com.renritix.sunboyparents.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jinanyouer.com.R;
import com.pingplusplus.android.PingppTestPaid;
import com.renritix.sunboyparents.TestBackend;
import com.renritix.sunboyparents.mine.activity.BalanceDetailActivity;
import com.renritix.sunboyparents.mine.activity.BalanceRechargeActivity;
import com.renritix.sunboyparents.mine.activity.CreditActivity;
import com.renritix.sunboyparents.mine.activity.MyWalletActivity;
import com.renritix.sunboyparents.mine.activity.VipUserActivity;
import com.renritix.sunboyparents.mine.activity.VoucherActivity;
import com.renritix.sunboyparents.mine.view.MultiLineRadioGroup;
import com.renritix.sunboyparents.util.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

/** Wallet jobs, each from MyWalletActivity as the Mine tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The server for the current test; journals and s.find read its db() store, so assertions can
     * check what the backend kept and not only what the screen shows.
     */
    private BackendServer s;
    private Application app;

    @Before
    public void setUp() throws Exception {
        s = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The mall URL checked below and the asset query both use userid u1001, so they expect
        // this login to be that user.
        TestBackend.logIn(app, s, "13800000001");
        UserInfoManager uim = UserInfoManager.getInstance(app);
        // b2001 is the child whose record the service tests check for a watchendtime after
        // payment.
        uim.setUserCurBabyId("b2001");
        uim.setCurSchoolId("s4001");
        uim.setChildFlag("0");
    }

    @After
    public void tearDown() {
        // runs what the last clicks left queued (ButterKnife's click guard re-enables itself there)
        shadowOf(Looper.getMainLooper()).idle();
        // PingppTestPaid.pay() is called statically in one test to make payments come back paid,
        // so resetting here stops that from reaching the next test.
        PingppTestPaid.reset();
        TestBackend.stop(s);
    }

    @Test
    public void walletShowsAssetsAndItsMenuOpensRechargeServiceBillsAndMall() {
        MyWalletActivity w = start(MyWalletActivity.class);
        // The asset values arrive asynchronously; once the integral count shows 120, the pocket
        // money and coupon count are checked without waiting, on the assumption that the same
        // answer filled them.
        TestBackend.waitFor(() -> text(w, R.id.integral_count).equals("120"));
        assertEquals("¥0.0", text(w, R.id.value_pocket_money));
        assertEquals("2", text(w, R.id.value_coupon_count));
        RecyclerView menu = w.findViewById(R.id.my_wallet_menu);
        // Four rows: the first three start an activity at once on click, and the fourth needs a
        // backend round trip before its intent appears.
        assertEquals(4, menu.getAdapter().getItemCount());
        Class<?>[] opens = {BalanceRechargeActivity.class, VipUserActivity.class, BalanceDetailActivity.class};
        // getNextStartedActivity removes the intent it returns, so each click is matched to its
        // own screen in order and the queue is empty before row 3 is clicked.
        for (int i = 0; i < 3; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(opens[i].getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        TestBackend.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        Intent mall = shadowOf(w).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), mall.getComponent().getClassName());
        // Only the prefix is checked, so anything appended after the credits parameter does not
        // break the test.
        assertTrue(mall.getStringExtra("url").startsWith("http://mall.example/autoLogin?uid=u1001&credits=120"));
        // Building CreditActivity from the same intent checks that its WebView loads the url extra
        // unchanged.
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class, mall).setup().get();
        assertEquals(mall.getStringExtra("url"), shadowOf((WebView) credit.findViewById(R.id.credit_webview)).getLastLoadedUrl());
    }

    @Test
    public void billsListTheUsersOrders() {
        // A recharge of 10 makes one journal. hasbills is read before the bills screen opens
        // (true) and again after it has loaded (false), so loading the bills clears that flag on
        // the backend.
        recharge("10", R.id.pay_by_weixin);
        assertTrue(asset("hasbills").getAsBoolean());
        BalanceDetailActivity b = start(BalanceDetailActivity.class);
        RecyclerView rows = b.findViewById(R.id.rv_bill);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Robolectric does not lay the RecyclerView out by itself, and
        // findViewHolderForAdapterPosition finds no holder until a layout pass has bound the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("余额充值", ((TextView) row.findViewById(R.id.tv_bill_title)).getText().toString());
        // The 10 entered in recharge shows as +¥10.00, two decimals with a plus sign.
        assertEquals("+¥10.00", ((TextView) row.findViewById(R.id.tv_bill_amount)).getText().toString());
        assertEquals("未支付", ((TextView) row.findViewById(R.id.tv_bill_status)).getText().toString());
        assertEquals(View.GONE, b.findViewById(R.id.layout_empty).getVisibility());
        assertFalse(asset("hasbills").getAsBoolean());
    }

    @Test
    public void rechargeGoesToThePaymentServiceWhichLeavesItUnpaid() {
        // PingppTestPaid.pay() is not called here, so the payment answer is not paid and the
        // screen stays open with that toast.
        BalanceRechargeActivity r = recharge("12.5", R.id.pay_by_zhifubao);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        assertEquals(1, journals().size());
        // 12.5 entered is kept as 1250: the backend stores amounts in hundredths.
        assertEquals(1250, journals().get(0).getAsJsonObject().get("amount").getAsInt());
        // Nothing was paid, so the balance stays 0 although a journal exists.
        assertEquals(0, asset("available_balance").getAsInt());
    }

    @Test
    public void rechargeOfABadAmountIsRefused() {
        BalanceRechargeActivity r = start(BalanceRechargeActivity.class);
        // Each pair is entered text and the toast it must bring: an empty field, a number with two
        // points, and zero.
        String[][] cases = {{"", "请输入充值金额"}, {"1.2.3", "请输入正确的充值金额"}, {"0", "充值金额不能小于0"}};
        for (String[] c : cases) {
            ((EditText) r.findViewById(R.id.charge_ev)).setText(c[0]);
            r.findViewById(R.id.pay_by_zhifubao).performClick();
            // The wait matches the exact text of each case, so a toast left by the previous case
            // cannot satisfy it.
            TestBackend.waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the refused amounts sends anything, so no journal is written.
        assertEquals(0, journals().size());
    }

    @Test
    public void serviceForAChildIsLeftUnpaidByThePaymentServiceAndRefusedFromAnEmptyBalance() {
        // vipScreen returns only after two coupons and one child are shown.
        VipUserActivity v = vipScreen();
        assertEquals("¥20.00", text(v, R.id.end_price));
        v.findViewById(R.id.linear_zhifubo_pay).performClick();
        TestBackend.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is 0 here, so paying from the wallet is refused.
        v.findViewById(R.id.linear_wallet_pay).performClick();
        TestBackend.waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt gave the child a watchendtime, and the payment-service attempt left its
        // journal with paystatus "0".
        assertFalse(s.find("babies", "babyId", "b2001").has("watchendtime"));
        assertEquals("0", journals().get(0).getAsJsonObject().get("paystatus").getAsString());
    }

    @Test
    public void purchasesPaidByTheTestGiveBalanceAndPaidTimeButAShortBalanceIsRefused() {
        // From here on the payment answer comes back paid, until tearDown resets it.
        PingppTestPaid.pay();
        BalanceRechargeActivity r = recharge("10", R.id.pay_by_zhifubao);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        // The recharge of 10 is now paid and stored as 1000 hundredths.
        assertEquals(1000, asset("available_balance").getAsInt());

        VipUserActivity v = vipScreen();
        // A balance of 1000 (¥10.00) is still refused; the price shown in the other service test
        // is ¥20.00.
        v.findViewById(R.id.linear_wallet_pay).performClick();
        TestBackend.waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.find("babies", "babyId", "b2001").has("watchendtime"));

        // Paying through the payment service finishes the screen. watchendtime is then compared as
        // a string with now, which orders by time because the "yyyy-MM-dd HH:mm:ss" layout puts
        // the larger units first.
        v.findViewById(R.id.linear_zhifubo_pay).performClick();
        TestBackend.waitFor(v::isFinishing);
        assertTrue(s.find("babies", "babyId", "b2001").get("watchendtime").getAsString()
                .compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) > 0);
        // The balance is untouched and the coupons drop from 2 to 1, so the paid purchase used one
        // coupon and no wallet money.
        assertEquals(1000, asset("available_balance").getAsInt());
        assertEquals(1, asset("available_coupons").getAsInt());
    }

    @Test
    public void couponsListUnusedAndExpiredByScope() {
        MyWalletActivity w = start(MyWalletActivity.class);
        // The coupon row starts VoucherActivity, and its intent is used to build that screen.
        w.findViewById(R.id.linear_coupon).performClick();
        VoucherActivity v = Robolectric.buildActivity(VoucherActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        // The tab labels carry the counts, 2 unused and 1 expired. Both are waited on because they
        // fill from the backend's answer.
        TestBackend.waitFor(() -> text(v, R.id.tv_unused).equals("未使用(2)") && text(v, R.id.tv_expired).equals("已过期(1)"));
        ExpandableListView unused = v.findViewById(R.id.listview_voucher_unused);
        // Unused coupons are grouped by scope into two groups. The views are taken straight from
        // the adapter, so the ExpandableListView needs no layout.
        assertEquals(2, unused.getExpandableListAdapter().getGroupCount());
        View group = unused.getExpandableListAdapter().getGroupView(0, true, null, unused);
        assertEquals("通用", ((TextView) group.findViewById(R.id.group_name)).getText().toString());
        // Group 1, child 0 is the first coupon of the second scope group.
        View coupon = unused.getExpandableListAdapter().getChildView(1, 0, true, null, unused);
        assertEquals("￥10", ((TextView) coupon.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("有效期至：2100-01-01", ((TextView) coupon.findViewById(R.id.tv_time_finally)).getText().toString());
        // The number of days left depends on today's date, so only the ending is checked.
        assertTrue(((TextView) coupon.findViewById(R.id.tv_time_expired)).getText().toString().endsWith("天后到期"));
        // Clicking the expired tab must make the expired list visible. Its first group is a
        // different scope from the unused list's first group.
        v.findViewById(R.id.tv_expired).performClick();
        ExpandableListView expired = v.findViewById(R.id.listview_voucher_expired);
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertEquals("商品券", ((TextView) expired.getExpandableListAdapter().getGroupView(0, true, null, expired)
                .findViewById(R.id.group_name)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens recharge from the wallet menu, enters the amount and pays by the channel; waits for the payment's answer. */
    private BalanceRechargeActivity recharge(String amount, int channel) {
        // Menu row 0 is recharge; see menuIntent for the row order.
        BalanceRechargeActivity r = Robolectric.buildActivity(BalanceRechargeActivity.class, menuIntent(0)).setup().get();
        ((EditText) r.findViewById(R.id.charge_ev)).setText(amount);
        // Counting first makes the wait below look for a new journal, even when the same test has
        // already written one.
        int before = journals().size();
        r.findViewById(channel).performClick();
        // Both conditions are needed: the new journal shows the request reached the backend, and
        // the toast shows the screen handled the payment answer.
        TestBackend.waitFor(() -> journals().size() > before && ShadowToast.getTextOfLatestToast() != null);
        return r;
    }

    /** Opens the paid service from the wallet menu and waits for its child, plans and coupons. */
    private VipUserActivity vipScreen() {
        // Menu row 1 is the paid service screen.
        VipUserActivity v = Robolectric.buildActivity(VipUserActivity.class, menuIntent(1)).setup().get();
        // The radio groups fill from backend answers; 2 coupons and 1 child are the counts this
        // class's data gives.
        TestBackend.waitFor(() -> ((MultiLineRadioGroup) v.findViewById(R.id.radio_group_coupon)).getChildCount() == 2
                && ((MultiLineRadioGroup) v.findViewById(R.id.radio_group_childs)).getChildCount() == 1);
        return v;
    }

    /**
     * Each call builds a new wallet screen and clicks the row at position. The order checked in
     * the first test is 0 recharge, 1 service, 2 bills and 3 mall.
     */
    private Intent menuIntent(int position) {
        MyWalletActivity w = start(MyWalletActivity.class);
        ((RecyclerView) w.findViewById(R.id.my_wallet_menu)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(w).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    private JsonArray journals() {
        // Journals are kept under "mine" in the store, one entry per recharge or purchase request.
        return s.db().getAsJsonObject("mine").getAsJsonArray("journals");
    }

    /** A field of the user's assets as the backend tells them. */
    private static JsonElement asset(String field) {
        // The query is sent for u1001, the user logged in by setUp.
        String url = "http://manage.example/portal/ajaxPuser_gotUserAsset.action?app=parent&userid=u1001";
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("user").get(field);
        } catch (IOException e) {
            // Any I/O failure turns into an AssertionError, so the test fails at the read rather
            // than going on with a missing value.
            throw new AssertionError(e);
        }
    }

    /**
     * The view at id must be a TextView, or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
