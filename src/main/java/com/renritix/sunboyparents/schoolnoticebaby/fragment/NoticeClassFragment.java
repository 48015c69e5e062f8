/*
 * Lists class notices in a pull-to-refresh list, ten per page. initView reads and then clears the
 * saved month filter, reads the class and user ids, starts the first fetch and attaches the
 * adapter. Refresh, load-more and a matching activity result change pageId and noticeList and then
 * call getMineNotice. Its reply appends the new rows to noticeList and hands the whole list to the
 * adapter. The pull indicator is stopped one second after each call, not when the reply arrives.
 */
package com.renritix.sunboyparents.schoolnoticebaby.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.schoolnoticebaby.adapter.NoticeClassAdapter;
import com.renritix.sunboyparents.schoolnoticebaby.bean.NoticeListBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 班级通知--
 */
public class NoticeClassFragment extends BaseFragment {
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    @BindView(R.id.linBackground)
    RelativeLayout linBackground;
    private NoticeClassAdapter noticeClassAdapter;
    /**
     * Zero-based page index, sent as pageindex. Refresh resets it to 0 and load-more raises it by
     * one.
     */
    private int pageId = 0;
    /**
     * Holds every page loaded since the last reset, and each reply appends to it.
     */
    private List<NoticeListBean.ListBean> noticeList = new ArrayList<>();
    /**
     * The month filter is read once in initView and sent with every page request.
     */
    private String addedtime;
    private String classid;
    private String userid;
    /**
     * onActivityResult reloads from page 0 only for this code together with resultCode 1.
     */
    private int REQUEST_IMAGE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_class;
    }

    @Override
    public void initView() {
        // Read before clearMonth runs, because clearMonth overwrites the stored month with an
        // empty string. A missing key also gives an empty string.
        addedtime = getActivity().getSharedPreferences("month", Activity.MODE_PRIVATE).getString("nowmonth", "");

        clearMonth();
        classid = UserInfoManager.getInstance(getActivity()).getUserCurBabyClassId();

        userid = UserInfoManager.getInstance(getActivity()).getNoticeUserId();
        noticeList.clear();
        // The fetch is asynchronous, and its reply uses noticeClassAdapter, which is assigned a
        // few lines below.
        getMineNotice();
        collectedRecycleview.setLinearLayout();
        noticeClassAdapter = new NoticeClassAdapter();
        collectedRecycleview.setAdapter(noticeClassAdapter);
    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Clearing the list and resetting to page 0 makes the reply replace the rows
                // instead of adding to them.
                noticeList.clear();
                pageId = 0;
                getMineNotice();
                refreshCompleted();

            }

            @Override
            public void onLoadMore() {

                // Raised before the request so that it names the next page, and onError lowers it
                // back. For example, 2 becomes 3, a failure returns it to 2, and the next
                // load-more asks for page 3 again.
                pageId++;
                getMineNotice();
                refreshCompleted();

            }
        });
    }

    /**
     * Writes an empty month with commit, which stores it before returning, so a saved month is
     * used by one initView only.
     */
    public void clearMonth() {
        //清空保存的月份
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("month", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("nowmonth", "");
        editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == 1) {
            noticeList.clear();
            pageId = 0;
            getMineNotice();
            refreshCompleted();
        }
    }

    private void refreshCompleted() {
        // The Handler posts to the calling thread's looper, and the one-second delay runs whether
        // or not the request has finished.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);

    }

    /**
     * 校园通知信息
     */

    private void getMineNotice() {
        // usertype travels in the URL, and addParams adds the rest, with pages of 10.
        String getUrl = "http://notice.example/sbaby/trends/gotTrendsList?usertype=1";

        OkHttpUtils
                .get()
                .url(getUrl)
                .addParams("addedtime", addedtime)
                .addParams("classid", classid)
                .addParams("userid", userid)
                .addParams("pageindex", "" + pageId)
                .addParams("pagesize", "10")
                .build()
                .execute(new StringCallback() {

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
                        // Undoes the load-more increment. At page 0 there is nothing to undo, so a
                        // failed refresh stays on page 0.
                        if (pageId > 0) {
                            pageId--;
                        }
                        // getActivity is null once the fragment is detached, and the toast is
                        // skipped then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            NoticeListBean noticeListBean = new Gson().fromJson(response, NoticeListBean.class);
                            // A count of 0 leaves existing rows in place and switches to the empty
                            // background only when no rows are listed.
                            if (noticeListBean.getCount() != 0) {
                                noticeList.addAll(noticeListBean.getList());
                                // The whole accumulated list is passed each time, together with
                                // the user and class ids.
                                noticeClassAdapter.setData(noticeList, userid, classid);
                                linBackground.setBackgroundResource(R.drawable.lin_hasno_notice);
                            } else if (noticeList.isEmpty()) {
                                linBackground.setBackgroundResource(R.drawable.lin_no_notice);
                            }


                        } catch (Exception e) {
                            // A parse failure is only logged, and noticeList and pageId stay as
                            // they are.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills collectedRecycleview and linBackground from the root view returned by
        // BaseFragment.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
