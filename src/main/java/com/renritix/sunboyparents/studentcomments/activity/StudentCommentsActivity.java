/*
 * Shows the current baby's student comments as a list that grows by pages of 10 as the user loads
 * more. datas accumulates every page received and is passed whole to the adapter after each
 * successful page, while refresh clears it and restarts at page 0. Each request shows a progress
 * dialog. When the request ends, the pull indicator is cleared, and the empty layout is shown if
 * datas is still empty.
 */
package com.renritix.sunboyparents.studentcomments.activity;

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
import com.renritix.sunboyparents.studentcomments.adapter.StudentCommentsAdapter;
import com.renritix.sunboyparents.studentcomments.bean.StudentCommentsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 *  学生点评
 */
public class StudentCommentsActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_comments)
    PullLoadMoreRecyclerView rvComments;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private StudentCommentsAdapter adapter;
    /**
     * Holds all pages loaded so far, in order, and is passed whole to the adapter after each page.
     */
    private List<StudentCommentsBean.MessageBean> datas = new ArrayList<>();
    private int page = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_student_comments;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("学生点评");

        adapter = new StudentCommentsAdapter();
        rvComments.setLinearLayout();
        rvComments.setAdapter(adapter);

        getDatas();
    }

    @Override
    public void setListener() {
        rvComments.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing before the fetch means a failed refresh leaves the list empty, and
                // onAfter then shows the empty layout.
                datas.clear();
                page = 0;
                getDatas();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onError lowers it again so that the
                // next load-more retries the same page.
                page++;
                getDatas();
            }
        });
    }

    private void getDatas(){
        StringBuilder builder = new StringBuilder("http://manage.school.example/portal/");
        builder.append("getBabyCommentList.action?");
        builder.append("baby_userid=").append(userInfoManager.getCurBabyId());
        // For example, after two load-mores the request sends pageindex=2&pagesize=10.
        builder.append("&pageindex=").append(page);
        builder.append("&pagesize=").append(10);

        OkHttpUtils.get().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
                rvComments.setPullLoadMoreCompleted();
                if (datas.size() == 0){
                    layoutEmpty.setVisibility(View.VISIBLE);
                }   else layoutEmpty.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The page > 0 check keeps a failed refresh at page 0.
                if (page > 0) page--;
                CloseProgressDialog();
                rvComments.setPullLoadMoreCompleted();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    StudentCommentsBean commentsBean = new Gson().fromJson(response,
                            StudentCommentsBean.class);
                    // Only a result of exactly "success" appends the page. A missing result throws
                    // inside the try and is only logged, while any other result shows a retry
                    // toast.
                    if (commentsBean != null && commentsBean.getResult().equals("success")){
                        datas.addAll(commentsBean.getMessage());
                        adapter.setDatas(datas);
                    }else {
                        ShowToast("数据加载出错，请重试！");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }


}
