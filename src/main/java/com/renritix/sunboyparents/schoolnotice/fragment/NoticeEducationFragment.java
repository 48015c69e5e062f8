/*
 * Loads scope-2 notices page by page from the notice service into a pull-to-refresh list. initView
 * reads a one-time month from the "month1" preferences and clears it, gets the ids, requests page
 * 1 and attaches the adapter. Refresh starts again at page 1, and load-more always asks for the
 * next page. Each reply's rows are appended to noticeeducationItemBeen and the whole list is given
 * to the adapter. An empty, missing or failed page steps pageId back, so the next load-more asks
 * for it again.
 */
package com.renritix.sunboyparents.schoolnotice.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.renritix.sunboyparents.schoolnotice.adapter.NoticeEducationAdapter;
import com.renritix.sunboyparents.schoolnotice.bean.NoticeEduBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class NoticeEducationFragment extends BaseFragment {

    /**
     * Next page to request; every step back is guarded, so it never goes below 1.
     */
    private int pageId = 1;
    private String schoolid;
    private String classid;
    private String userid;
    private String addedtime;
    private ArrayList<NoticeEduBean.ResultBean.MsgBean> noticeeducationItemBeen = new ArrayList<>();

    private NoticeEducationAdapter noticeEducationAdapter;
    @BindView(R.id.linBackground)
    RelativeLayout linBackground;
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_education;
    }

    @Override
    public void initView() {
        schoolid = UserInfoManager.getInstance(getActivity()).getCurSchoolId();
        classid = UserInfoManager.getInstance(getActivity()).getUserCurBabyClassId();
        userid = UserInfoManager.getInstance(getActivity()).getNoticeUserId();
        // The month is read before clearMonth2 empties it, so a stored month filters only this
        // fragment's requests.
        addedtime = getActivity().getSharedPreferences("month1", 0).getString("nowmonth", "");
        clearMonth2();
        noticeeducationItemBeen.clear();
        pageId = 1;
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
                // Clearing the list before page 1 arrives makes refresh replace the rows instead
                // of adding to them.
                noticeeducationItemBeen.clear();
                pageId = 1;
                getEducationNotice();
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                // No page count is checked here. Running past the end is undone in onResponse: at
                // page 4 of 4, load-more asks for page 5, gets an empty msg, and pageId returns to
                // 4.
                pageId++;
                getEducationNotice();
                refreshCompleted();

            }
        });
    }
    /**
     * Stops the indicator one second after posting, whether or not the reply has arrived.
     */
    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);
    }
    /**
     * Writes an empty nowmonth into "month1", so a stored month is used only once.
     */
    public void clearMonth2(){
        SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("month1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =mySharedPreferences.edit();
        editor.putString("nowmonth","");
        editor.commit(); //提交修改
    }


    private void getEducationNotice() {
        String getUrl = "http://api.notice.example/sunshinebaby/api/notice/noticeList.do?schoolId=" + schoolid;
        // Unlike the class list, this request sends no class id and uses scope 2.
        OkHttpUtils.post()
                .url(getUrl)
                .addParams("userId", userid)
                .addParams("requestType", "2")
                .addParams("requestScope", "2")
                .addParams("time", addedtime)
                .addParams("page", "" + pageId)
                .addParams("pageSize", "10")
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
                e.printStackTrace();
                // Only pages past the first are stepped back, so a failed refresh keeps pageId at
                // 1.
                if (pageId > 1) {
                    pageId--;
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    NoticeEduBean noticeMyBean = new Gson().fromJson(response, NoticeEduBean.class);
                    // A null msg counts as no data: the page is stepped back and the empty
                    // background is shown.
                    if(noticeMyBean.getResult().getMsg()!=null){
                        noticeeducationItemBeen.addAll(noticeMyBean.getResult().getMsg());
                        // The whole accumulated list, not just this page, is handed to the
                        // adapter.
                        noticeEducationAdapter.setData(noticeeducationItemBeen);
                        linBackground.setBackgroundResource(R.drawable.lin_hasno_notice);
                        // An empty page past the first means the end was passed, so stepping back
                        // keeps pageId on the last page that had rows.
                        if (noticeMyBean.getResult().getMsg().isEmpty() && pageId > 1) {
                            pageId--;
                        }
                    }else{
                        if (pageId > 1) {
                            pageId--;
                        }
                        linBackground.setBackgroundResource(R.drawable.lin_no_notice);
                    }
                } catch (Exception e) {
                    // A parse failure also steps the page back, while the adapter and background
                    // keep their current state.
                    e.printStackTrace();
                    if (pageId > 1) {
                        pageId--;
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views in the inflated root, so collectedRecycleview and
        // linBackground are set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
