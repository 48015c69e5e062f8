/*
 * Shows the current user's bill list in a pull-to-refresh RecyclerView. initView sets up the list
 * and adapter and makes the first request through addData, and the swipe gesture registered in
 * setListener calls addData again. A response whose result is "success" hands its msg list to the
 * shared adapter and shows or hides the empty-state frame. The refresh spinner is stopped when a
 * request finishes.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.adapter.BalanceDetailAdapter;
import com.renritix.sunboyparents.mine.bean.BalanceDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.layout_empty)
    FrameLayout layoutEmpty;
    /**
     * Created once in initView and reused across refreshes, so each successful load passes its
     * data through setDatas rather than through a new adapter.
     */
    private BalanceDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void initView() {
        commenTitle.setText("账单");
        commenBack.setVisibility(View.VISIBLE);
        // These three colors cycle in the spinner shown while pulling to refresh.
        layoutRefresh.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        adapter = new BalanceDetailAdapter();
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setItemAnimator(new DefaultItemAnimator());
        rvBill.setAdapter(adapter);
        // Loads the bills once right away, without waiting for a swipe.
        addData();
    }

    @Override
    public void setListener() {
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addData();
            }
        });
    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    /**
     * Sends a POST whose only parameter, userid, is placed in the query string rather than in the
     * form body.
     */
    private void addData() {
        String addOrderUrl = "http://manage.example/app/";
        addOrderUrl += "ajaxPayJournal_findPayJournalList.action?";
        //parameters
        addOrderUrl += "userid=" + userInfoManager.getUserId();
        OkHttpUtils.post()
                .url(addOrderUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(int id) {
                        // Runs after either a success or an error, so the spinner stops even when
                        // the result is not "success" and no other branch resets it.
                        super.onAfter(id);
                        layoutRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(BalanceDetailActivity.this, "数据请求出错，请重试", Toast.LENGTH_SHORT).show();
                        layoutRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BalanceDetailBean detailBean = new Gson().fromJson(response, BalanceDetailBean.class);
                            // Any other result, including a missing one, leaves the list and the
                            // empty frame as they were; calling equals on the literal keeps a null
                            // result from throwing.
                            if ("success".equals(detailBean.getResult()))  {
                                // An empty msg list shows layoutEmpty over the list, so zero bills
                                // gives VISIBLE and three bills gives GONE; a null msg list throws
                                // here and lands in the catch.
                                if (detailBean.getMsg().size() == 0) {
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                }else {
                                    layoutEmpty.setVisibility(View.GONE);
                                }
                                adapter.setDatas(detailBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(BalanceDetailActivity.this, "数据请求出错，请重试", Toast.LENGTH_SHORT).show();
                            layoutRefresh.setRefreshing(false);
                        }
                    }
                });
    }
}
