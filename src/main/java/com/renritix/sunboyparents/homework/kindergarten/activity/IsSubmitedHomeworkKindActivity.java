/*
 * Lists the homework submitted for one job, ten items per page, with pull-to-refresh and
 * load-more. The job id comes from the intent. getDatas builds the request from jobid and page,
 * and its callback appends each parsed page to datas and passes the list to the adapter. page and
 * counts together decide whether a load-more may fire: a new request goes out only if the list has
 * grown since the last one. undoLoadMore reverts both whenever a request fails, returns a
 * non-success result or cannot be parsed.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.kindergarten.adapter.SubmittedHomeworkKindAdapter;
import com.renritix.sunboyparents.homework.kindergarten.bean.SubmitedHomeworkKindBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 幼儿园
 * 已经交作业
 */

public class IsSubmitedHomeworkKindActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_submited)
    PullLoadMoreRecyclerView rvSubmited;
    /**
     * Rows from every page since the last refresh; its size is what counts is compared with.
     */
    private List<SubmitedHomeworkKindBean.MsgBean> datas = new ArrayList<>();
    private SubmittedHomeworkKindAdapter adapter;
    private int jobid;

    /**
     * Zero-based page index sent as pageindex.
     */
    private int page = 0;
    /**
     * List size recorded when the last load-more was sent; 0 lets the next pull load.
     */
    private int counts = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_issubmited_homework_kind;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("已交作业");
        // The extras must be present; a missing "jobid" key reads as 0.
        jobid = getIntent().getExtras().getInt("jobid");
        adapter = new SubmittedHomeworkKindAdapter();
        rvSubmited.setLinearLayout();
        rvSubmited.setAdapter(adapter);
        getDatas();


    }

    @Override
    public void setListener() {

        rvSubmited.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                datas.clear();
                page = 0;
                // Resetting counts together with page lets load-more work again after a refresh.
                counts=0;
                getDatas();
            }

            @Override
            public void onLoadMore() {
                // Fires only if the last request added rows. E.g. after page 0 gives 10 rows, 10>0
                // moves to page 1 with counts 10. If page 1 returns an empty list, the size stays
                // 10 and later pulls only stop the indicator.
                if(datas.size()>counts) {

                    page++;
                    counts=datas.size();
                    getDatas();
                }else{
                    // No request is sent, so no callback would stop the indicator; it is stopped
                    // here instead.
                    rvSubmited.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void getDatas() {
        StringBuilder url = new StringBuilder("http://manage.example/app/").append("GetSubmitJobForThumbnails.action?")
                .append("jobid=").append(jobid)
                .append("&pageindex=").append(page)
                .append("&pagesize=").append(10);

        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                rvSubmited.setPullLoadMoreCompleted();
                CloseProgressDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                undoLoadMore();
                rvSubmited.setPullLoadMoreCompleted();
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SubmitedHomeworkKindBean bean = new Gson().fromJson(response, SubmitedHomeworkKindBean.class);
                    // Any other result is treated as a failure and reverts the load-more.
                    if (bean != null && bean.getResult().equals("success")) {
                        datas.addAll(bean.getMsg());
                        adapter.setDatas(datas);
                    } else {
                        undoLoadMore();
                    }
                } catch (Exception e) {
                    undoLoadMore();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Steps back a load-more that did not add a page, so the next pull requests it again.
     */
    private void undoLoadMore() {
        // E.g. a failed page 2 leaves page at 1 and counts at 0, so the next pull passes the size
        // check and asks for page 2 again.
        if (page > 0) {
            page--;
            counts = 0;
        }
    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
