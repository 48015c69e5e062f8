/*
 * Shows one homework assignment with the submissions made for it, and controls access to the
 * submission screen. The assignment arrives as a parcelable under "bean". initView turns its video
 * and images into header entries for HomeworkDetailAdapter, then getDatas fetches the submission
 * list from the server and gives it to the same adapter. getDatas runs again on every resume and
 * on pull-to-refresh, and each result decides whether the upload button is visible. Tapping that
 * button calls getSubmitState, which asks the server whether submitting is still allowed and, if
 * it is, opens HomeworkSubmitActivity. The uploadingCanClick flag ignores repeat taps until that
 * request ends.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseAppCompatActivity;
import com.renritix.sunboyparents.homework.newkindergarten.adapter.HomeworkDetailAdapter;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkDetailBean;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkDetailHeadBean;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkListBean;
import com.renritix.sunboyparents.homework.newkindergarten.bean.JobSubmitStateBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also the single click listener for the back button and the upload button, and onClick handles
 * views with id layout_video as well.
 */
public class HomeworkDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_homework_detail)
    RecyclerView rvHomeworkDetail;
    @BindView(R.id.swipe_homework_detail)
    SwipeRefreshLayout swipeHomeworkDetail;
    @BindView(R.id.layout_uploading)
    FrameLayout layoutUploading;

    /**
     * The assignment from the caller. Both server requests read its job id, and the submit check
     * also reads its teacher id, so it must be non-null by the time getDatas runs.
     */
    private HomeworkListBean.ResultBean jobBean;
    private HomeworkDetailAdapter adapter;
    /**
     * Header items built once in initView: an optional video entry first, then one entry per image
     * in list order.
     */
    private List<HomeworkDetailHeadBean> headBeanList = new ArrayList<>();
    /**
     * True when no submit-state request is running. A tap clears it, and a response or an error
     * sets it again.
     */
    private boolean uploadingCanClick = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_details;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("作业详情");

        jobBean = getIntent().getExtras().getParcelable("bean");
        if (jobBean != null) {
            // A video header is added only for a non-empty video path. Sign 2 marks it as video,
            // with the cover as its path; the image entries below use sign 1.
            if (jobBean.getJobVideo() != null && !jobBean.getJobVideo().isEmpty()) {
                HomeworkDetailHeadBean headBean = new HomeworkDetailHeadBean();
                headBean.setSign(2);
                headBean.setPath(jobBean.getVideoCover());
                headBean.setVideoPath(jobBean.getJobVideo());
                headBeanList.add(headBean);
            }

            if (jobBean.getJobImageList() != null) {
                for (int i = 0; i < jobBean.getJobImageList().size(); i++) {
                    HomeworkDetailHeadBean headBean = new HomeworkDetailHeadBean();
                    headBean.setSign(1);
                    headBean.setPath(jobBean.getJobImageList().get(i));
                    headBeanList.add(headBean);
                }
            }

        }

        adapter = new HomeworkDetailAdapter(this);
        swipeHomeworkDetail.setColorSchemeResources(
                android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        rvHomeworkDetail.setLayoutManager(new LinearLayoutManager(this));
        rvHomeworkDetail.setItemAnimator(new DefaultItemAnimator());
        rvHomeworkDetail.setAdapter(adapter);

        // Headers are set before the submissions are requested, so they show even if that request
        // fails.
        adapter.setHeadDatas(headBeanList, jobBean);
        getDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the foreground, so a submission made in the
        // submit screen shows when the user comes back.
        getDatas();
    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(this);
        layoutUploading.setOnClickListener(this);
        swipeHomeworkDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
                // The spinner is hidden at once, not when the response arrives, because getDatas
                // only queues the request.
                swipeHomeworkDetail.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.layout_uploading:
                // The flag is cleared after the request is queued. Another tap while it runs only
                // shows a wait toast.
                if (uploadingCanClick) {
                    getSubmitState();
                    uploadingCanClick = false;
                } else ShowToast("请稍后...");
                break;
            case R.id.layout_video:
                // The clicked view's tag must be the video URL as a String; any other tag type
                // fails the cast.
                JCVideoPlayerStandard.startFullscreen(HomeworkDetailsActivity.this,
                        JCVideoPlayerStandard.class, (String) v.getTag());
                break;
        }
    }

    /**
     * 获取作业详情集合
     */
    private void getDatas() {
        // Parameter values are appended without URL encoding and travel in the query string of a
        // POST.
        StringBuilder builder = new StringBuilder("http://manage.school.example/parents/");
        builder.append("adminx/json/ajaxJob_submitList.action?")
                .append("schoolId=").append(userInfoManager.getCurSchoolId())
                .append("&babyId=").append(userInfoManager.getCurBabyId())
                .append("&jobId=").append(jobBean.getJobId());
        Log.d("HomeworkDetails", builder.toString());
        OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("HomeworkDetails", "数据加载出错");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("HomeworkDetails", response);
                try {
                    HomeworkDetailBean bean = new Gson().fromJson(response, HomeworkDetailBean.class);
                    // The list is updated only when success equals "true". A null success or
                    // result throws into the catch below, and the screen keeps its previous state.
                    if (bean.getSuccess().equals("true")) {
                        for (int i = 0; i < bean.getResult().size(); i++) {
                            String jobImag = bean.getResult().get(i).getSubJobImag();
                            if (jobImag != null && !jobImag.isEmpty()) {
                                // split drops trailing empty pieces, so "a.jpg,b.jpg," gives two
                                // paths. Entries with no image string keep whatever image list the
                                // parsed bean already had.
                                String[] imageArray = jobImag.split(",");
                                ArrayList<String> images = new ArrayList<String>();
                                for (int j = 0; j < imageArray.length; j++) {
                                    images.add(imageArray[j]);
                                }
                                bean.getResult().get(i).setJobImageList(images);
                            }
                        }

                        adapter.setDatas(bean.getResult());
                        // The upload entry is hidden when the first submission's child name equals
                        // the current child's name, which is read as already submitted. An empty
                        // list or any other name shows it. Only the first entry is compared.
                        if (bean.getResult() != null && bean.getResult().size() != 0 &&
                                bean.getResult().get(0).getChildName().
                                        equals(userInfoManager.getCurBabyName())) {
                            layoutUploading.setVisibility(View.GONE);
                        } else {
                            layoutUploading.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    // Parse errors and null fields are only printed, with no message to the user.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取作业提交状态
     */
    private void getSubmitState() {
        StringBuilder builder = new StringBuilder("http://manage.school.example/parents/");
        builder.append("adminx/json/ajaxJob_checkSubmit.action?")
                .append("schoolId=").append(userInfoManager.getCurSchoolId())
                .append("&classId=").append(userInfoManager.getUserCurBabyClassId())
                .append("&babyId=").append(userInfoManager.getCurBabyId())
                .append("&teacherId=").append(jobBean.getTeacherId())
                .append("&jobId=").append(jobBean.getJobId());
        Log.d("HomeworkDetails", builder.toString());
        OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("HomeworkDetails", "数据加载出错");
                // Re-enables the button after a network failure so the user can try again.
                uploadingCanClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("HomeworkDetails", response);
                try {
                    JobSubmitStateBean bean = new Gson().fromJson(response, JobSubmitStateBean.class);
                    // msg true means submitting is allowed, and the submit screen receives the job
                    // and teacher ids. msg false shows an expired-homework toast. A success other
                    // than "true" shows nothing.
                    if (bean.getSuccess().equals("true")) {
                        if (bean.isMsg()) {
                            Intent intent = new Intent(HomeworkDetailsActivity.this,
                                    HomeworkSubmitActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("jobId", jobBean.getJobId());
                            bundle.putString("teacherId", jobBean.getTeacherId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else ShowToast("作业已失效");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after any response, including one that failed to parse, so the button
                // becomes usable again whenever the server replies.
                uploadingCanClick = true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
