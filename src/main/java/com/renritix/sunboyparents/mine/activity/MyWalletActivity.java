/*
 * Shows the user's wallet: the balance, the coupon count, the points and a grid of four menu
 * entries. From here the user can open the points mall or the coupon screen. initView builds the
 * menu list and the adapter, and setListener then hooks the adapter's mall callback, so
 * setListener needs initView to have run first. Each onResume fetches the wallet JSON and writes
 * the balance, coupons and points into the views, and the billing flag into the adapter. The
 * points row and the mall entry both go through getIntegralUrl, which sends the points text now on
 * screen and opens CreditActivity with the returned url.
 */
package com.renritix.sunboyparents.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.common.DividerGridItemDecoration;
import com.renritix.sunboyparents.main.util.SpicalUtil;
import com.renritix.sunboyparents.mine.adapter.WalletMenuAdapter;
import com.renritix.sunboyparents.mine.bean.IntegralUrlBean;
import com.renritix.sunboyparents.mine.bean.UserWalletInfo;
import com.renritix.sunboyparents.mine.bean.WalletMenuBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.integral_count)
    TextView integralCount;
    @BindView(R.id.linear_integral)
    LinearLayout linearIntegral;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.value_pocket_money)
    TextView valuePocketMoney;
    @BindView(R.id.value_coupon_count)
    TextView valueCouponCount;
    @BindView(R.id.linear_coupon)
    LinearLayout linearCoupon;
    @BindView(R.id.my_wallet_menu)
    RecyclerView myWalletMenu;
    /**
     * Created in initView; setListener and the wallet response both use it, so calling either
     * before initView meets a null adapter.
     */
    private WalletMenuAdapter walletMenuAdapter;
    /**
     * The backing list handed to the adapter; initMenu clears and refills this same instance.
     */
    private List<WalletMenuBean> walletMenuBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        // The list must be filled before the adapter below is built from it.
        initMenu();
        // Three columns for four entries give one full row of recharge, vip and billing, and a
        // second row holding only the mall entry.
        myWalletMenu.setLayoutManager(new CustomGridLayoutManger(this, 3));
        myWalletMenu.addItemDecoration(new DividerGridItemDecoration(this));
        walletMenuAdapter = new WalletMenuAdapter(walletMenuBeanList);
        myWalletMenu.setAdapter(walletMenuAdapter);
    }

    @Override
    public void setListener() {
        // A tap on the mall entry runs the same request as a tap on the points row.
        walletMenuAdapter.setOnMallClick(new WalletMenuAdapter.OnMallClick() {
            @Override
            public void onMallClickListener() {
                getIntegralUrl();
            }
        });
    }

    // Grid layout manager with scrolling disabled in both directions
    private class CustomGridLayoutManger extends GridLayoutManager {

        public CustomGridLayoutManger(final Context context, final int spanCount) {
            super(context, spanCount);
        }

        /**
         * Returning false in both directions keeps drags on the grid from scrolling it.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    private void bindViews() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        integralCount = (TextView) findViewById(R.id.integral_count);
        valuePocketMoney = (TextView) findViewById(R.id.value_pocket_money);
        valueCouponCount = (TextView) findViewById(R.id.value_coupon_count);
        myWalletMenu = (RecyclerView) findViewById(R.id.my_wallet_menu);
        linearIntegral = (LinearLayout) findViewById(R.id.linear_integral);
        linearIntegral.setOnClickListener(this);
        linearCoupon = (LinearLayout) findViewById(R.id.linear_coupon);
        linearCoupon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet is fetched again on every resume, so the values refresh after returning from
        // the coupon or mall screens.
        getWalletInfo();
    }

    private void initMenu() {
        // Clearing first stops a repeated call from doubling the four entries.
        walletMenuBeanList.clear();
        WalletMenuBean walletMenuBeanRecharge = new WalletMenuBean();
        walletMenuBeanRecharge.setMenuIcon(R.drawable.menu_recharge);
        walletMenuBeanRecharge.setMenuName("充值");
        walletMenuBeanRecharge.setMenuType("recharge");

        WalletMenuBean walletMenuBeanVip = new WalletMenuBean();
        walletMenuBeanVip.setMenuIcon(R.drawable.menu_vip);
        walletMenuBeanVip.setMenuName("阳光宝贝");
        walletMenuBeanVip.setMenuType("vip");

        WalletMenuBean walletMenuBeanBilling = new WalletMenuBean();
        walletMenuBeanBilling.setMenuIcon(R.drawable.menu_billing);
        walletMenuBeanBilling.setMenuName("账单");
        walletMenuBeanBilling.setMenuType("billing");

        WalletMenuBean walletMenuBeanMall = new WalletMenuBean();
        walletMenuBeanMall.setMenuIcon(R.drawable.menu_mall);
        walletMenuBeanMall.setMenuName("阳光商城");
        walletMenuBeanMall.setMenuType("mall");

        // The order of these adds sets the grid order: recharge, vip, billing, then mall.
        walletMenuBeanList.add(walletMenuBeanRecharge);
        walletMenuBeanList.add(walletMenuBeanVip);
        walletMenuBeanList.add(walletMenuBeanBilling);
        walletMenuBeanList.add(walletMenuBeanMall);
    }

    @Override
    @OnClick({R.id.back_btn, R.id.linear_integral, R.id.linear_coupon})
    public void onClick(View view) {
        // Clicks arrive through the binding's listeners on the three bound views, and any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.linear_integral://跳转到积分页面
                getIntegralUrl();
                break;
            case R.id.linear_coupon://跳转到优惠券页面
                Intent intentCoupon = new Intent(this, VoucherActivity.class);
                startActivity(intentCoupon);
                break;
            default:
                break;
        }
    }

    private void getWalletInfo() {
        // Builds the asset query from the current user id; the JSON reply is mapped to
        // UserWalletInfo.
        String getUrl = "http://manage.example/portal/ajaxPuser_gotUserAsset.action?app=parent&userid=" + userInfoManager.getUserId();
        OkHttpUtils
                .get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the views keep whatever they showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            UserWalletInfo userWalletInfo = new Gson().fromJson(response, UserWalletInfo.class);
                            // The balance is divided by 100 as a float, so 1250 shows as the
                            // prefix followed by 12.5, and 1200 as the prefix followed by 12.0.
                            valuePocketMoney.setText(SpicalUtil.getRMBSymbol() + userWalletInfo.getUser().getAvailable_balance() / 100.0F);
                            valueCouponCount.setText(String.valueOf(userWalletInfo.getUser().getAvailable_coupons()));
                            integralCount.setText(String.valueOf(userWalletInfo.getUser().getIntegral()));

                            // Hands the response's bill flag to the adapter.
                            MyWalletActivity.this.walletMenuAdapter.setHasBilling(userWalletInfo.getUser().isHasbills());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //跳转到积分商城
    private void getIntegralUrl() {
        // The credits value is whatever text integralCount holds at the time of the tap; until the
        // first wallet response arrives, that is the layout's initial text.
        String getUrl = "http://manage.example/portal/FreeLoginUrl.action?uid=" + userInfoManager.getUserId() + "&credits=" + integralCount.getText();
        OkHttpUtils
                .get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response's msg field becomes the page url for CreditActivity,
                            // which also gets fixed hex colours for its bar and title.
                            IntegralUrlBean integralUrlBean = new Gson().fromJson(response, IntegralUrlBean.class);
                            Intent intent1 = new Intent(MyWalletActivity.this, CreditActivity.class);
                            intent1.putExtra("navColor", "#ffa236");
                            intent1.putExtra("titleColor", "#FFFFFF");
                            intent1.putExtra("url", integralUrlBean.getMsg());
                            startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
