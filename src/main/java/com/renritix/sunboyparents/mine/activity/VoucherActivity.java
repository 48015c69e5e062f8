/*
 * Shows the logged-in user's vouchers on two tabs, one for unused and one for expired, each in its
 * own expandable tree list with a header view. initView builds the adapters and starts two
 * asynchronous POST requests that differ only in the status parameter. Each callback parses the
 * response with Gson, refills its list field, writes the total coupon count into its tab label,
 * hands the list to its adapter and expands every group. onClick switches tabs by swapping list
 * visibility and colours, and it reuses the same list fields to decide whether the shared empty
 * layout shows.
 */
package com.renritix.sunboyparents.mine.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.adapter.VoucherExpiredAdapter;
import com.renritix.sunboyparents.mine.adapter.VoucherUnusedAdapter;
import com.renritix.sunboyparents.mine.bean.VoucherExpiredBean;
import com.renritix.sunboyparents.mine.bean.VoucherUnusedBean;
import com.renritix.sunboyparents.mine.view.IphoneTreeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VoucherActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.tv_unused)
    TextView tvUnused;
    @BindView(R.id.tv_expired)
    TextView tvExpired;
    @BindView(R.id.tv_unused_line)
    TextView tvUnusedLine;
    @BindView(R.id.tv_expired_line)
    TextView tvExpiredLine;
    @BindView(R.id.listview_voucher_unused)
    IphoneTreeView listviewVoucherUnused;
    @BindView(R.id.listview_voucher_expired)
    IphoneTreeView listviewVoucherExpired;
    @BindView(R.id.layout_empty)
    FrameLayout layoutEmpty;

    private VoucherUnusedAdapter voucherUnusedAdapter;
    /**
     * Filled only by the unused-data callback; onClick reads its size to decide the empty layout,
     * so before the response arrives it is empty and counts as no vouchers.
     */
    private List<VoucherUnusedBean.SortedCouponsBean> sortedCouponsBeanList = new ArrayList<>();
    private VoucherExpiredAdapter voucherExpiredAdapter;
    /**
     * Holds the expired groups in the same way; it stays empty until the expired request succeeds.
     */
    private List<VoucherExpiredBean.SortedCouponsBean> sortedCouponsBeanListExpired = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("我的代金券");
        // Each adapter is built around its own tree view, and it must exist before setAdapter and
        // before either request can call setData on it.
        voucherUnusedAdapter = new VoucherUnusedAdapter(listviewVoucherUnused);
        voucherExpiredAdapter = new VoucherExpiredAdapter(listviewVoucherExpired);
        View groupView = getLayoutInflater().inflate(R.layout.item_voucher_unused_group, listviewVoucherUnused, false);//获取父布局
        listviewVoucherUnused.setHeaderView(groupView);
        listviewVoucherUnused.setAdapter(voucherUnusedAdapter);
        View expiredGroupView = getLayoutInflater().inflate(R.layout.item_voucher_expired_group, listviewVoucherExpired, false);
        listviewVoucherExpired.setHeaderView(expiredGroupView);
        listviewVoucherExpired.setAdapter(voucherExpiredAdapter);
        // Both requests start here and return in no fixed order; each callback touches only its
        // own list, label and adapter, so the order does not matter.
        addUnusedData();
        addExpiredData();
    }

    @Override
    public void setListener() {
        listviewVoucherUnused.setGroupIndicator(null);  //去掉默认带的箭头
        listviewVoucherUnused.setGroupCanClick(false);
        // Returning true marks the group click as handled, so the list skips its default expand or
        // collapse and the groups opened by expandGroup stay open.
        listviewVoucherUnused.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; //禁止点击分组
            }
        });
        listviewVoucherExpired.setGroupIndicator(null);  //去掉默认带的箭头
        listviewVoucherExpired.setGroupCanClick(false);
        // The expired list gets the same treatment, so its groups cannot be collapsed by a tap
        // either.
        listviewVoucherExpired.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; //禁止点击分组
            }
        });
    }

    @Override
    @OnClick({R.id.commen_back, R.id.tv_unused,
            R.id.tv_expired})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            // The hidden list is set INVISIBLE, not GONE, so it keeps its layout space while the
            // other list shows.
            case R.id.tv_unused://未使用
                listviewVoucherUnused.setVisibility(View.VISIBLE);
                listviewVoucherExpired.setVisibility(View.INVISIBLE);
                // The empty layout is shared by both tabs, so it is recomputed from the list of
                // the tab now shown; a tap before data arrives finds size 0 and shows it.
                if (sortedCouponsBeanList.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                // The chosen tab gets title_bg for both its text and underline, while the other
                // goes back to textcolor2 text on a background_line_title line.
                tvUnused.setTextColor(getResources().getColor(R.color.title_bg));
                tvUnusedLine.setBackgroundColor(getResources().getColor(R.color.title_bg));
                tvExpired.setTextColor(getResources().getColor(R.color.textcolor2));
                tvExpiredLine.setBackgroundColor(getResources().getColor(R.color.background_line_title));
                break;
            case R.id.tv_expired://已过期
                listviewVoucherUnused.setVisibility(View.INVISIBLE);
                listviewVoucherExpired.setVisibility(View.VISIBLE);
                // Same rule for the expired tab, using the expired list's size.
                if (sortedCouponsBeanListExpired.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                tvUnused.setTextColor(getResources().getColor(R.color.textcolor2));
                tvUnusedLine.setBackgroundColor(getResources().getColor(R.color.background_line_title));
                tvExpired.setTextColor(getResources().getColor(R.color.title_bg));
                tvExpiredLine.setBackgroundColor(getResources().getColor(R.color.title_bg));
                break;
        }
    }

    /**
     * 未使用
     */
    private void addUnusedData() {
        // The query string carries the login account, status 0 for this list and the app name; the
        // expired request differs only in status.
        StringBuilder url = new StringBuilder("http://api.voucher.example/app/");
        url.append("ajaxCoupon_gotUserCoupons.action?");
        url.append("id=").append(userInfoManager.getLoginAccount());
        url.append("&status=").append("0");
        url.append("&app=").append("parent");
        OkHttpUtils
                .post()
                .url(url.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast is shown; the list, label and adapter keep
                        // whatever they held before.
                        Toast.makeText(VoucherActivity.this, "数据加载错误，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VoucherUnusedBean voucherUnusedBean = new Gson().fromJson(response,VoucherUnusedBean.class);
                        // Clearing before addAll replaces the old groups instead of appending, so
                        // a repeat response would not double the entries.
                        sortedCouponsBeanList.clear();
                        sortedCouponsBeanList.addAll(voucherUnusedBean.getSortedCoupons());
                        // This branch only shows the empty layout, and only while the unused list
                        // is on screen; it is hidden again by the tab handler in onClick.
                        if (sortedCouponsBeanList.size() == 0 && listviewVoucherUnused.getVisibility() == View.VISIBLE) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                        // The label counts coupons, not groups: for two groups holding 2 and 3
                        // coupons the loop gives 5 and the tab reads with (5).
                        int totalCount = 0;
                        for (int i = 0; i < sortedCouponsBeanList.size(); i++) {
                            totalCount = totalCount + sortedCouponsBeanList.get(i).getCoupons().size();
                        }
                        tvUnused.setText("未使用(" + totalCount + ")");
                        // The response's timeMillis is passed along with the list so the adapter
                        // gets both in a single call.
                        voucherUnusedAdapter.setData(sortedCouponsBeanList, voucherUnusedBean.getTimeMillis());
                        for (int i = 0; i < sortedCouponsBeanList.size(); i++) {
                            // Groups are expanded only after setData, so the indices 0 to size
                            // minus 1 match the groups the adapter now holds.
                            listviewVoucherUnused.expandGroup(i);
                        }
                    }
                });
    }
    /**
     * 已过期
     */
    private void addExpiredData() {
        StringBuilder url = new StringBuilder("http://api.voucher.example/app/");
        url.append("ajaxCoupon_gotUserCoupons.action?");
        url.append("id=").append(userInfoManager.getLoginAccount());
        url.append("&status=").append("1");
        url.append("&app=").append("parent");
        OkHttpUtils
                .post()
                .url(url.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure handling matches the unused request: only a toast, with no state
                        // changed.
                        Toast.makeText(VoucherActivity.this, "数据加载错误，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VoucherExpiredBean voucherExpiredBean = new Gson().fromJson(response,VoucherExpiredBean.class);
                        sortedCouponsBeanListExpired.clear();
                        sortedCouponsBeanListExpired.addAll(voucherExpiredBean.getSortedCoupons());
                        // The empty layout is set here only while the expired list is visible, so
                        // a late expired response cannot override what the unused tab is showing;
                        // when visible, it is shown or hidden by list size.
                        if (listviewVoucherExpired.getVisibility() == View.VISIBLE) {
                            layoutEmpty.setVisibility(sortedCouponsBeanListExpired.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        // Counts coupons across all expired groups in the same way as the unused
                        // label.
                        int totalCount = 0;
                        for (int i = 0; i < sortedCouponsBeanListExpired.size(); i++) {
                            totalCount = totalCount + sortedCouponsBeanListExpired.get(i).getCoupons().size();
                        }
                        tvExpired.setText("已过期(" + totalCount + ")");
                        voucherExpiredAdapter.setData(sortedCouponsBeanListExpired, voucherExpiredBean.getTimeMillis());
                        for (int i = 0; i < sortedCouponsBeanListExpired.size(); i++) {
                            // Expands each expired group after its data is set, and the group
                            // click listener keeps them expanded.
                            listviewVoucherExpired.expandGroup(i);
                        }
                    }
                });
    }
}
