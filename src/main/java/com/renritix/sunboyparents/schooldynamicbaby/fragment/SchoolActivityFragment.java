/*
 * Shows a pull-to-refresh, load-more list of notices for the current child's class. It fetches
 * them ten at a time by a POST with detailtype 1. initView reads the class id and requests the
 * first page, and setListener wires refresh (clear and go back to page 0) and load-more (move on
 * one page). Each response appends to the shared noticeList and hands the whole list to the
 * adapter. pageId is shared by the listener and the callbacks, which undo a failed load-more step.
 */
package com.renritix.sunboyparents.schooldynamicbaby.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.schooldynamicbaby.adapter.DynamicActivityAdapter;
import com.renritix.sunboyparents.schooldynamicbaby.bean.SchoolNoticeBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SchoolActivityFragment extends BaseFragment {

    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    private String classid;
    /**
     * Zero-based page index sent as pageindex; refresh sets it to 0 and load-more adds 1.
     */
    private int pageId =0;    // 从0开始
    private DynamicActivityAdapter dynamicActivityAdapter;
    /**
     * Collects every page fetched since the last refresh; the adapter always receives this whole
     * list, not just the newest page.
     */
    private List<SchoolNoticeBean.MsgBean> noticeList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_education;
    }

    @Override
    public void initView() {
        classid = UserInfoManager.getInstance(getActivity()).getUserCurBabyClassId();
        noticeList.clear();
        // The request is asynchronous and its response reads dynamicActivityAdapter only when it
        // arrives, so the adapter assigned two lines below must exist by then.
        getEducationNotice();    // 教育动态
        collectedRecycleview.setLinearLayout();
        dynamicActivityAdapter = new DynamicActivityAdapter();
        collectedRecycleview.setAdapter(dynamicActivityAdapter);
    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing before the new first page arrives keeps a refresh from appending page 0
                // after the older pages.
                noticeList.clear();
                pageId = 0;
                getEducationNotice();
                // Hides the indicator after a fixed delay, not when the request ends.
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                // Advances before the request so it asks for the next page: after pages 0 and 1
                // this sends pageindex 2, and onError undoes the step if the request fails.
                pageId ++ ;
                getEducationNotice();
                refreshCompleted();
            }
        });
    }

    /**
     * 刷新完成
     */
    private void refreshCompleted() {
        // Posts to the current thread's looper and stops the pull and load-more indicator 1000 ms
        // later, whatever state the request is in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);
    }

    /**
     * 幼教动态
     */
    private void getEducationNotice() {
        String getUrl = "http://manage.kindergarten.example/portal/getnoitifyListByUsertype.action?usertype=0";
        // Captured so onError can tell whether pageId still refers to this request.
        final int requestedPage = pageId;
        OkHttpUtils.post().url(getUrl)
                .addParams("unitid",classid)
                .addParams("messagetype","3")
                .addParams("detailtype","1")
                .addParams("pageindex",""+pageId)  // pageId
                .addParams("pagesize","10")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The progress dialog opened here is closed in onAfter.
                ShowProgressDialog("请稍后...");
            }
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Rolls back only a failed load-more whose page is still current. If page 3 fails
                // while pageId is 3, pageId returns to 2 so the next load-more retries page 3. A
                // failed page 0, or a refresh that reset pageId in the meantime, changes nothing.
                if (requestedPage > 0 && pageId == requestedPage) {
                    pageId = requestedPage - 1;
                }
            }
            @Override
            public void onResponse(String response, int id) {
                // Any exception from parsing or appending is printed and swallowed, so noticeList
                // keeps its earlier items and the adapter is not updated.
                try {
                    Gson gson = new Gson();
                    SchoolNoticeBean noticeBean = gson.fromJson(response, SchoolNoticeBean.class);
                    noticeList.addAll(noticeBean.getMsg());
                    dynamicActivityAdapter.setData(noticeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Fills collectedRecycleview from the inflated root; initView and setListener dereference
        // it, so they must run after this bind.
        ButterKnife.bind(this, root);
        return root;
    }

}
