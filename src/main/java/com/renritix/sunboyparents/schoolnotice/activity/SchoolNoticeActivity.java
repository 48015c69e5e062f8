/*
 * Lists class notices fetched from a trends endpoint in pages of 10, sent with the class id, user
 * id and a zero-based page index. Each response is parsed and appended to noticeList, and the
 * whole list is handed to the adapter. Pull-to-refresh clears the list and restarts at page 0.
 * Load-more advances pageId, and a failed request rolls it back. The pull/load spinner stops on a
 * fixed one-second timer, not when the response arrives.
 */
package com.renritix.sunboyparents.schoolnotice.activity;

import android.os.Handler;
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
import com.renritix.sunboyparents.schoolnotice.adapter.SchoolNoticeAdapter;
import com.renritix.sunboyparents.schoolnotice.bean.NoticeListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SchoolNoticeActivity extends BaseActivity  {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    @BindView(R.id.linNoNotice)
    LinearLayout linNoNotice;
    private SchoolNoticeAdapter noticeAdapter;
    private String classid;
    private String userid;
    /**
     * noticeList accumulates every page received since the last refresh; onResponse appends to it
     * and passes the whole list to the adapter.
     */
    private List<NoticeListBean.ResultBean.MsgBean> noticeList = new ArrayList<>();
    /**
     * This is the page index sent as "pageindex". onLoadMore advances it before requesting, and
     * onError may step it back.
     */
    private int pageId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_photo;
    }

    @Override
    public void initView() {
        userid = userInfoManager.getUserId();
        // Only starts the request. The result arrives through the callback in getTeachersPhoto.
        getTeachersPhoto();
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("班级通知");
        collectedRecycleview.setLinearLayout();
        noticeAdapter = new SchoolNoticeAdapter();
        collectedRecycleview.setAdapter(noticeAdapter);
    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing the list before the request means the response for page 0 replaces the
                // contents instead of appending to them.
                noticeList.clear();
                pageId = 0;
                getTeachersPhoto();
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                pageId++;
                getTeachersPhoto();
                // The spinner is stopped 1000 ms later whether or not the response has arrived.
                refreshCompleted();
            }
        });

    }

    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();

            }
        }, 1000);
    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    private void getTeachersPhoto() {
        // The class id is read again on every request, so a change of the current child's class
        // applies from the next page or refresh.
        classid = userInfoManager.getUserCurBabyClassId();
        // Records the page this request asked for, so onError can tell whether pageId has moved
        // since.
        final int requestedPage = pageId;
        String getUrl = "http://manage.example/sbaby/trends/gotTrendsList?usertype=1";
        OkHttpUtils.get().url(getUrl)
                .addParams("classid", classid)
                .addParams("userid", userInfoManager.getUserId())
                .addParams("pageindex", "" + pageId)
                .addParams("pagesize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
                // A load-more moves pageId from 0 to 1 and the request fails, so pageId goes back
                // to 0 and the next load-more asks for 1 again. If a refresh has reset pageId to 0
                // in the meantime, the values differ and nothing is rolled back. A failed page 0
                // never drops pageId below 0.
                if (requestedPage > 0 && pageId == requestedPage) {
                    pageId--;
                }

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    NoticeListBean noticeListBean = new Gson().fromJson(response, NoticeListBean.class);
                    // If parsing fails or the result or message list is missing, the exception is
                    // caught before addAll changes the list.
                    noticeList.addAll(noticeListBean.getResult().getMsg());
                    // The full accumulated list is passed on each response, together with the user
                    // id read in initView.
                    noticeAdapter.setData(noticeList,userid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
