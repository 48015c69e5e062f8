/*
 * Lists notices for the current school in a pull-to-refresh list, eight per page. initView reads
 * and then clears its saved month filter, fetches the first page and attaches the adapter. Refresh
 * and load-more adjust pageId and the item list and then call getEducationNotice. Each reply
 * appends its rows and passes the whole list to the adapter. A failed request lowers pageId only
 * if pageId still names the failed page.
 */
package com.renritix.sunboyparents.schoolnoticebaby.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.schoolnoticebaby.adapter.NoticeEducationAdapter;
import com.renritix.sunboyparents.schoolnoticebaby.bean.NoticeEduBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 教育局通知
 */
public class NoticeEducationFragment extends BaseFragment {
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    @BindView(R.id.linBackground)
    RelativeLayout linBackground;
    private NoticeEducationAdapter noticeEducationAdapter;
    /**
     * Every page loaded since the last refresh, and replies append to it.
     */
    private ArrayList<NoticeEduBean.ListBean> noticeeducationItemBeen = new ArrayList<>();
    private int pageId = 0;
    private String addedtime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_education;
    }

    @Override
    public void initView() {
        // Uses the "month1" file rather than "month". It is read before clearMonth2 empties it, so
        // only this initView sees the saved month.
        addedtime = getActivity().getSharedPreferences("month1", Activity.MODE_PRIVATE).getString("nowmonth", "");
        clearMonth2();
        noticeeducationItemBeen.clear();
        getEducationNotice();
        collectedRecycleview.setLinearLayout();
        noticeEducationAdapter = new NoticeEducationAdapter();
        collectedRecycleview.setAdapter(noticeEducationAdapter);
    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Clearing the list and resetting to page 0 makes the reply replace the rows.
                noticeeducationItemBeen.clear();
                pageId = 0;
                getEducationNotice();
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {

                // Increments before requesting; a failed page is requested again on the next
                // load-more.
                pageId++;
                getEducationNotice();
                refreshCompleted();

            }
        });

    }


    /**
     * Stops the pull indicator one second later, whether or not the request has finished.
     */
    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);

    }

    /**
     * commit writes the empty month before returning.
     */
    public void clearMonth2() {
        //清空保存的月份
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("month1", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("nowmonth", "");
        editor.commit();
    }

    // 教育局通知信息
    private void getEducationNotice() {
        // pageindex goes in the URL and the other parameters are appended, with pages of 8.
        String getUrl = "http://notice.example/sbaby/trends/gotTrendsList?pageindex=" + pageId;
        // Records the page this request asks for, so that onError can tell whether pageId has
        // moved since.
        final int requestedPage = pageId;
        // The school and user ids are read from UserInfoManager for every request instead of being
        // cached.
        OkHttpUtils
                .get()
                .url(getUrl)
                .addParams("addedtime", addedtime)
                .addParams("pagesize", "8")
                .addParams("schoolid", UserInfoManager.getInstance(getActivity()).getCurSchoolId())
                .addParams("userid", UserInfoManager.getInstance(getActivity()).getNoticeUserId())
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
                        e.printStackTrace();
                        // Steps back only when pageId still names the failed page. For example,
                        // load-more moves to 3 and that request fails, so 3 becomes 2. If a
                        // refresh has reset pageId to 0 in between, 3 differs from 0 and nothing
                        // changes, and page 0 is never lowered.
                        if (requestedPage > 0 && pageId == requestedPage) {
                            pageId--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            NoticeEduBean noticeMyBean = new Gson().fromJson(response, NoticeEduBean.class);
                            // A count of 0 sets the empty background even when earlier pages are
                            // already listed.
                            if (noticeMyBean.getCount() != 0) {
                                noticeeducationItemBeen.addAll(noticeMyBean.getList());
                                // Passes the whole accumulated list, not only the new page.
                                noticeEducationAdapter.setData(noticeeducationItemBeen);
                                linBackground.setBackgroundResource(R.drawable.lin_hasno_notice);
                            } else {
                                linBackground.setBackgroundResource(R.drawable.lin_no_notice);
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged, and the list, background and pageId
                            // stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the two bound fields from the root view returned by BaseFragment.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
