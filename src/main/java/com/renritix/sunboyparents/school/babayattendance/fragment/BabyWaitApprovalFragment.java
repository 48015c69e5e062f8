/*
 * Lists one baby's leave requests with status 0, ten per page, in a pull-to-refresh list.
 * pageIndex and leaveBeans hold the paging state. Pull-to-refresh, onResume and any change
 * reported by the adapter reset both and reload page 0, while load-more advances the page and
 * appends. Each successful response is appended, its counts value goes to
 * OnRefreshCountNumberListener through onTab1Refresh, and the view switches between the list and
 * an empty-state image.
 */
package com.renritix.sunboyparents.school.babayattendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.school.babayattendance.adapter.TeacherWatiApprovalAdapter;
import com.renritix.sunboyparents.school.babayattendance.bean.TeacherWaitApprovalBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class BabyWaitApprovalFragment extends BaseFragment {


    @BindView(R.id.recyview)
    PullLoadMoreRecyclerView recyview;
    TeacherWatiApprovalAdapter teacherWatiApprovalAdapter;
    /**
     * Given to the adapter in initView, then only cleared or appended to and never replaced.
     */
    List<TeacherWaitApprovalBean.MsgBean> leaveBeans = new ArrayList<>();
    /**
     * The zero-based page number sent as pageindex; it is raised before a load-more and rolled
     * back if that request fails.
     */
    private int pageIndex = 0;
    private String babyid;
    @BindView(R.id.no_approval_view)
    ImageView noApprovalView;

    public void setOnRefreshCountNumberListener(OnRefreshCountNumberListener onRefreshCountNumberListener) {
        this.onRefreshCountNumberListener = onRefreshCountNumberListener;
    }

    OnRefreshCountNumberListener onRefreshCountNumberListener;

    public void setOnRefreshApprovaledFragmentListener(OnRefreshApprovaledFragmentListener onRefreshApprovaledFragmentListener) {
        this.onRefreshApprovaledFragmentListener = onRefreshApprovaledFragmentListener;
    }

    OnRefreshApprovaledFragmentListener onRefreshApprovaledFragmentListener ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_wait_approval_frag;
    }

    @Override
    public void initView() {
        babyid = userInfoManager.getCurBabyId();
        // setListener registers a listener on this adapter, so initView must run before
        // setListener or that call meets a null adapter.
        teacherWatiApprovalAdapter = new TeacherWatiApprovalAdapter(leaveBeans);
        recyview.setLinearLayout();
        recyview.setAdapter(teacherWatiApprovalAdapter);

    }

    @Override
    public void setListener() {
        recyview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request keeps page 0 from being appended on top of rows
                // already shown.
                pageIndex = 0;
                leaveBeans.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                getData();
            }
        });
        // Whatever the adapter reports, this reloads the whole list from page 0; the state and pos
        // arguments are not used.
        teacherWatiApprovalAdapter.setOnDataRefreshListener(new TeacherWatiApprovalAdapter.OnDataRefreshListener() {
            @Override
            public void OnRefreshListener(String state, int pos) {
                pageIndex=0;
                leaveBeans.clear();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the fragment resumes.
        pageIndex = 0;
        leaveBeans.clear();
        getData();
    }

    private void getData() {
        // babyid and pageIndex are concatenated in without encoding; status is fixed at 0 and the
        // page size at 10.
        String url = "http://manage.attendance.example/kindergarten/askForLeaveListStatus.action?userid=" + babyid + "&status=0&pageindex=" + pageIndex + "&pagesize=10";
        System.out.println(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                // Runs after either outcome, so the pull indicator and the progress dialog both
                // close.
                super.onAfter(id);
                recyview.setPullLoadMoreCompleted();
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back a failed load-more so the next one requests the same page again; for
                // example, a failure at page 2 leaves pageIndex at 1. Page 0 is never taken below
                // zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                recyview.setPullLoadMoreCompleted();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    TeacherWaitApprovalBean teacherWaitApprovalBean = new Gson().fromJson(response, TeacherWaitApprovalBean.class);
                    // Any other result leaves the list and views as they are; a missing result or
                    // a parse failure throws into the catch below.
                    if (teacherWaitApprovalBean.getResult().equals("success")) {
                        // allpagesize counts pages, so the last index is allpagesize - 1: with 3
                        // pages, pageIndex 1 keeps load-more on (2 > 1) and pageIndex 2 turns it
                        // off (2 > 2 is false).
                        if (teacherWaitApprovalBean.getAllpagesize() - 1 > pageIndex) {
                            recyview.setPushRefreshEnable(true);
                        } else {
                            recyview.setPushRefreshEnable(false);
                        }
                        leaveBeans.addAll(teacherWaitApprovalBean.getMsg());
                        if (onRefreshCountNumberListener!=null){
                            onRefreshCountNumberListener.onTab1Refresh(teacherWaitApprovalBean.getCounts());
                        }
                        // Tests the accumulated list rather than this page, so an empty later page
                        // keeps earlier rows visible.
                        if (leaveBeans.size()>0){
                            recyview.setVisibility(View.VISIBLE);
                            noApprovalView.setVisibility(View.GONE);
                        }else{
                            noApprovalView.setVisibility(View.VISIBLE);
                            recyview.setVisibility(View.GONE);
                        }
                        teacherWatiApprovalAdapter.notifyDataSetChanged();
                        recyview.setPullLoadMoreCompleted();
                    }

                } catch (Exception e) {
                    recyview.setPullLoadMoreCompleted();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields; recyview and noApprovalView are null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Implemented by the host to receive the counts value from each successful page of this tab.
     */
    public interface OnRefreshCountNumberListener{
        void onTab1Refresh(int counts);
    }

    public interface OnRefreshApprovaledFragmentListener{
        void OnRefreshApprovaledFragment();
    }
}
