/*
 * Lists the homework behind the main screen's hint banner, loaded in one tagged POST that sends
 * the same four ids with flagNo=1. The list loads on every resume and on each swipe refresh. A
 * successful reply is parsed into HomeworkListBean, comma-separated image strings are split into
 * lists, and the result replaces the adapter's data. onDestroy cancels requests still carrying the
 * activity's tag, and onError stays silent for cancelled calls but shows a retry toast for other
 * failures. Video clicks and back presses go through the player as on the main screen.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseAppCompatActivity;
import com.renritix.sunboyparents.homework.newkindergarten.adapter.HomeworkCorrectedAdapter;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class HomeworkCorrectedActivity extends BaseAppCompatActivity implements View.OnClickListener{
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_no_correction)
    RecyclerView rvNoCorrection;
    @BindView(R.id.swipe_no_correction)
    SwipeRefreshLayout swipeNoCorrection;
    /**
     * Receives this activity, so clicks it routes here reach onClick below.
     */
    private HomeworkCorrectedAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_corrected;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("已批改作业列表");
        // The refresh spinner cycles through these three colours.
        swipeNoCorrection.setColorSchemeResources(
                android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark
        );
        adapter = new HomeworkCorrectedAdapter(this);
        // A vertical linear list; without a layout manager, RecyclerView shows no items.
        rvNoCorrection.setLayoutManager(new LinearLayoutManager(this));
        rvNoCorrection.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from full-screen video
        // or another screen.
        getDatas();
    }

    // 获取已批改数据
    private void getDatas() {
        StringBuilder url = new StringBuilder("http://manage.schoolapp.example/portal/");
        // Uses a different endpoint from the main screen's list and reminder requests, with the
        // same query parameters as the reminder request.
        url.append("adminx/json/ajaxJob_warnList.action?")
                .append("schoolId=").append(userInfoManager.getCurSchoolId())
                .append("&classId=").append(userInfoManager.getUserCurBabyClassId())
                .append("&parentId=").append(userInfoManager.getUserId())
                .append("&babyId=").append(userInfoManager.getCurBabyId())
                .append("&flagNo=").append(1);
        OkHttpUtils
                .post()
                .url(url.toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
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
                        // Calls cancelled by onDestroy show no toast, since the activity is
                        // closing.
                        if (!call.isCanceled()) {
                            Toast.makeText(HomeworkCorrectedActivity.this, "获取数据失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("testuser", response);
                        try {
                            HomeworkListBean unreadBean = new Gson().fromJson(response, HomeworkListBean.class);
                            // Any value other than the string "true" keeps the list already shown.
                            if(unreadBean.getSuccess().equals("true")){
                                for (int i = 0; i < unreadBean.getResult().size(); i++) {
                                    String jobImag = unreadBean.getResult().get(i).getJobImag();
                                    // 作业图片多张图片
                                    if (jobImag != null && !jobImag.isEmpty()) {
                                        // Each comma-separated image string becomes one list, for
                                        // example "a.jpg,b.jpg" becomes two entries; null or empty
                                        // leaves the field unset.
                                        String[] imageArray = jobImag.split(",");
                                        ArrayList<String> images = new ArrayList<String>();
                                        for (int j = 0; j < imageArray.length; j++) {
                                            images.add(imageArray[j]);
                                        }
                                        unreadBean.getResult().get(i).setJobImageList(images);
                                    }
                                }
                                adapter.setDatas(unreadBean.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parsing failures keep the previous list and ask the user to pull to
                            // retry.
                            Toast.makeText(HomeworkCorrectedActivity.this, "数据解析失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(this);
        swipeNoCorrection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
                // The spinner is hidden right away, before the request's response arrives.
                swipeNoCorrection.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.layout_video:
                // The clicked view's tag must be a String naming the video, or the cast throws.
                JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, (String) v.getTag());
                break;
            default:break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back goes to the player first, and the activity finishes only if the player did not use
        // it.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not update a destroyed
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
