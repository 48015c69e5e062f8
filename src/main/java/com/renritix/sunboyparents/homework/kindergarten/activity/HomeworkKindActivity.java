/*
 * Shows a class's parent-child homework as a pull-to-refresh, load-more list, fetched ten items
 * per page by a GET request keyed on the user's current class id. The activity owns the
 * accumulated list and the page number. Refresh empties the list and resets the page to 0,
 * load-more raises the page, and both call getDatas. Its callback appends each parsed page and
 * hands the whole list to the adapter. After every request the pull indicator is stopped, and the
 * empty view is shown or hidden according to the list size.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.kindergarten.adapter.HomeworkKindAdapter;
import com.renritix.sunboyparents.homework.kindergarten.bean.HomeworkKindBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 幼儿园亲子作业
 */
public class HomeworkKindActivity extends BaseActivity {


    /**
     * Every page received since the last refresh, in arrival order; the adapter is given this same
     * list after each append.
     */
    private List<HomeworkKindBean.MsgBean> datas = new ArrayList<>();
    private HomeworkKindAdapter adapter;

    /**
     * Zero-based page index sent as pageindex; a failed load-more steps it back so the same page
     * is asked for again.
     */
    private int page = 0;
    /**
     * These fields are filled by HomeworkKindActivity_ViewBinding and must be set before initView
     * uses them.
     */
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_homework)
    PullLoadMoreRecyclerView rvHomework;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_kind;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("亲子作业");
        adapter = new HomeworkKindAdapter();
        rvHomework.setLinearLayout();
        rvHomework.setAdapter(adapter);
        getDatas();
    }

    @Override
    public void setListener() {
        rvHomework.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means the new page 0 replaces the old rows rather
                // than joining them.
                datas.clear();
                page = 0;
                getDatas();
            }

            @Override
            public void onLoadMore() {
                 page ++;
                getDatas();
                }
        });
    }

    /**
     * The request is built from the current page and class id, so callers set page first; e.g.
     * page 2 sends pageindex=2&pagesize=10.
     */
    private void getDatas() {
        StringBuilder url = new StringBuilder("http://manage.example/app/").append("GetParentalJob.action?")
                .append("classid=").append(userInfoManager.getUserCurBabyClassId())
                .append("&pageindex=").append(page)
                .append("&pagesize=").append(10);

        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();

                // onAfter follows onResponse or onError, so the indicator stops and the empty
                // check sees the list after any append.
                rvHomework.setPullLoadMoreCompleted();

                if (datas.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
                // Only a load-more is undone, since at page 0 there is nothing to step back; e.g.
                // a failed request for page 3 leaves page at 2, so the next pull asks for 3 again.
                if (page > 0) {
                    page--;
                }

                rvHomework.setPullLoadMoreCompleted();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    HomeworkKindBean bean = new Gson().fromJson(response, HomeworkKindBean.class);
                    // Only a "success" result adds rows; the null check covers a body that parses
                    // to nothing.
                    if (bean != null && "success".equals(bean.getResult())) {
                        datas.addAll(bean.getMsg());
                        adapter.setDatas(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be parsed counts as a failed page, the same as onError.
                    if (page > 0) {
                        page--;
                    }
                }
            }
        });

    }


    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
