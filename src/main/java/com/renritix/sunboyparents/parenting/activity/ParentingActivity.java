/*
 * Lists the articles of one class, whose id and title come from the "classid" and "classname"
 * extras, fetching them ten at a time. loadPage is the only path to the network: page 0 replaces
 * the list on open and on pull-to-refresh, and a higher page is appended when the list is scrolled
 * to its last row. datas collects every loaded article and is handed whole to the adapter each
 * time, while pageid and allpagesize record how far loading has got.
 */
package com.renritix.sunboyparents.parenting.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.parenting.adapter.ParentingRecyclerActAdapter;
import com.renritix.sunboyparents.parenting.bean.ParentingBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 育儿某一分类下的文章列表（下拉刷新、滑到底加载下一页）
 */
public class ParentingActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ParentingRecyclerActAdapter adapter;
    /**
     * Holds every article loaded so far, in page order; cleared only when a page 0 reply succeeds.
     */
    private final List<ParentingBean.MessageBean> datas = new ArrayList<>();
    private String classid;
    /**
     * pageid is the last page that loaded successfully and allpagesize the page total from the
     * server; both change only on a success reply.
     */
    private int pageid;
    private int allpagesize;
    /**
     * Set while a next-page request is in flight so that repeated scroll stops don't send it
     * twice; page 0 loads never touch it.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parenting;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        classid = bundle.getString("classid");
        ImageView back = (ImageView) findViewById(R.id.commen_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.commen_title)).setText(bundle.getString("classname"));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_parentingact);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_parentingact);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParentingRecyclerActAdapter();
        recyclerView.setAdapter(adapter);
        loadPage(0);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                // Loads the next page only when scrolling has stopped, no load is running, more
                // pages exist and the last row is visible. Example: allpagesize 3 and pageid 1
                // give 3 > 2, so page 2 is requested.
                if (!loadingMore && newState == RecyclerView.SCROLL_STATE_IDLE && allpagesize > pageid + 1 && last + 1 == adapter.getItemCount()) {
                    loadingMore = true;
                    loadPage(pageid + 1);
                }
            }
        });
    }

    private void loadPage(final int page) {
        String url = "http://manage.parenting.example/app/getCmsResourceArticleList.action?loginversion=0&classid=" + classid
                + "&pageindex=" + page + "&pagesize=10";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeRefreshLayout.setRefreshing(false);
                // Clearing the flag on failure lets the user retry the same page by scrolling
                // again, since pageid did not move.
                if (page > 0) {
                    loadingMore = false;
                }
                adapter.isShowFoot(false);
                ShowToast("数据下载错误");
            }

            @Override
            public void onResponse(String response, int id) {
                swipeRefreshLayout.setRefreshing(false);
                if (page > 0) {
                    loadingMore = false;
                }
                try {
                    ParentingBean bean = new Gson().fromJson(response, ParentingBean.class);
                    if ("success".equals(bean.getResult())) {
                        if (page == 0) {
                            datas.clear();
                        }
                        datas.addAll(bean.getMessage());
                        pageid = page;
                        allpagesize = bean.getAllpagesize();
                        // The second argument tells the adapter whether a further page remains,
                        // e.g. false once page 2 of 3 has arrived.
                        adapter.setDatas(datas, allpagesize > pageid + 1);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or has no message list so that addAll throws,
                    // takes the same path as a network error.
                    onError(null, e, id);
                }
            }
        });
    }
}
