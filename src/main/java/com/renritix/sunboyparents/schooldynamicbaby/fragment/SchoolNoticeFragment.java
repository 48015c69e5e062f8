/*
 * Uses the same list mechanics as the activity list fragment, but with detailtype 0 and no
 * progress dialog. initView fetches page 0, and the pull listener either refreshes from page 0 or
 * loads the next page. Each response appends to noticeList and passes the whole list to the
 * adapter. onActivityResult also restarts from page 0 when request code 100 comes back with result
 * code 1. pageId is shared by the listener, onActivityResult and the callbacks, which undo a
 * failed load-more step.
 */
package com.renritix.sunboyparents.schooldynamicbaby.fragment;

import android.content.Intent;
import android.os.Handler;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.schooldynamicbaby.adapter.DynamicNoticeAdapter;
import com.renritix.sunboyparents.schooldynamicbaby.bean.SchoolNoticeBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 班级动态
 */
public class SchoolNoticeFragment extends BaseFragment {

    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    private String classid;
    /**
     * Zero-based page sent as pageindex; refresh and a matching activity result reset it to 0, and
     * load-more increments it.
     */
    private int pageId =0;    // 从0开始
    private List<SchoolNoticeBean.MsgBean> noticeList = new ArrayList<>();
    private DynamicNoticeAdapter dynamicNoticeAdapter;
    /**
     * Request code checked in onActivityResult; only this code together with result code 1
     * triggers a reload.
     */
    private int REQUEST_IMAGE = 100;
   @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_class;
    }

    @Override
    public void initView() {
        classid = UserInfoManager.getInstance(getActivity()).getUserCurBabyClassId();
        noticeList.clear();
        // Fires before the adapter exists; the response reads dynamicNoticeAdapter when it
        // arrives, so the lines below must have run by then.
        getMineNotice();    // 班级动态，我的
        collectedRecycleview.setLinearLayout();
        dynamicNoticeAdapter = new DynamicNoticeAdapter();
        collectedRecycleview.setAdapter(dynamicNoticeAdapter);
    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                noticeList.clear();
                pageId = 0;
                getMineNotice();
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before the request, so once pages 0 and 1 are loaded,
                // pageindex 2 is sent.
                pageId ++ ;
                getMineNotice();
                refreshCompleted();
                refreshCompleted();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload path: clear, restart at page 0, fetch, and stop the indicator, the same steps as
        // a pull refresh.
        if (requestCode == REQUEST_IMAGE && resultCode == 1) {
            noticeList.clear();
            pageId = 0;
            getMineNotice();
            refreshCompleted();
        }
    }

    /**
     * 刷新完成
     */
    private void refreshCompleted() {
        // Stops the pull and load-more indicator 1000 ms after the call, regardless of the network
        // response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);
    }

    /**
     * 班级动态 - 我的
     */
    private void getMineNotice() {
        String getUrl = "http://manage.kindergarten.example/portal/getnoitifyListByUsertype.action?usertype=0";
        // Snapshot of the page this request asks for, used by onError to check that pageId has not
        // moved on.
        final int requestedPage = pageId;
        OkHttpUtils.post().url(getUrl)
                .addParams("unitid",classid)
                .addParams("messagetype","3")
                .addParams("detailtype","0")
                .addParams("pageindex",""+pageId)  // pageId
                .addParams("pagesize","10")
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // If load-more for page 2 fails while pageId is still 2, pageId goes back to 1 so
                // the next load-more asks for page 2 again. Failures on page 0, and requests
                // overtaken by a refresh, change nothing.
                if (requestedPage > 0 && pageId == requestedPage) {
                    pageId = requestedPage - 1;
                }
            }
            @Override
            public void onResponse(String response, int id) {
                // A malformed response or any other exception here is only printed; noticeList and
                // the adapter stay as they were.
                try {
                    Gson gson = new Gson();
                    SchoolNoticeBean noticeBean = gson.fromJson(response, SchoolNoticeBean.class);
                    noticeList.addAll(noticeBean.getMsg());
                    dynamicNoticeAdapter.setData(noticeList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
