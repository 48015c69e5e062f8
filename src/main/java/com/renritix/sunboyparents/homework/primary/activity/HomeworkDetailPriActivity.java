/*
 * Shows one homework assignment, passed in as a parcelable "bean" extra, along with the list of
 * submitted student work fetched from the server. initView fills the header from that extra: end
 * time, content, upload and unpaid counts, teacher, and an image grid built from a comma-separated
 * URL string. It then calls getDatas, which posts jobId and classId and hands the parsed list to
 * the RecyclerView adapter. Pull-to-refresh and a successful return from the submit screen both
 * call getDatas again. Tapping a grid image opens the image pager with the tapped index and the
 * whole URL array, and the submit button checks two flags on the bean before opening the submit
 * screen for a result.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.HomeworkDetailPriAdapter;
import com.renritix.sunboyparents.homework.primary.adapter.HomeworkGridPriAdapter;
import com.renritix.sunboyparents.homework.primary.bean.HomeworkOfSubjectPriBean;
import com.renritix.sunboyparents.homework.primary.bean.SubmitedHomeworkPriBean;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class HomeworkDetailPriActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gv_images)
    NoScrollGridView gvImages;
    @BindView(R.id.tv_workcount)
    TextView tvWorkcount;
    @BindView(R.id.tv_work_nocount)
    TextView tvWorkNocount;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_homework_detail)
    RecyclerView rvHomeworkDetail;
    @BindView(R.id.swipe_homework_detail)
    SwipeRefreshLayout swipeHomeworkDetail;

    /**
     * Request code for the submit screen; onActivityResult needs both this code and
     * SubmitHomeworkPriActivity.RESULT_UP_OK before it reloads the list.
     */
    public static final int REQUEST_SUBMIT = 0x0001;

    private List<String> msgDatas = new ArrayList<>();
    /**
     * Assignment read from the "bean" extra in initView; getDatas and onClick read its id, classId
     * and flags, so it must be set before either of them runs.
     */
    private HomeworkOfSubjectPriBean.ResultBean.ListJobInfoBean subjectBean;
    private HomeworkDetailPriAdapter adapter;
    private HomeworkGridPriAdapter gridAdapter;
    /**
     * URL array split from getJobImg; it stays null when getJobImg returns null, and it is passed
     * as it is to the image pager on a grid tap.
     */
    private String[] images;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_detail_pri;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("作业详情");

        // Requires the launching intent to carry extras with a "bean" parcelable; every header
        // field below reads from it directly.
        subjectBean = getIntent().getExtras().getParcelable("bean");
        tvFinishTime.setText(subjectBean.getJobEndTime());
        tvContent.setText(subjectBean.getJobContent());
        // Appending "" makes a String, so setText takes its CharSequence overload; if the count is
        // an int, passing it bare would make setText treat it as a string resource id.
        tvWorkcount.setText(subjectBean.getUploadjob() + "");
        tvWorkNocount.setText(subjectBean.getUnpaid() + "");
        tvTeacherName.setText("来自" + subjectBean.getNickName());


        String imgUrls = subjectBean.getJobImg();
        if (imgUrls != null) {
            // For example, "a.jpg,b.jpg" gives a two-element array and so two grid cells.
            images = imgUrls.split(",");
            gridAdapter = new HomeworkGridPriAdapter(images, this);
            gvImages.setAdapter(gridAdapter);
        }

        swipeHomeworkDetail.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);

        adapter = new HomeworkDetailPriAdapter();
        rvHomeworkDetail.setLayoutManager(new LinearLayoutManager(this));
        rvHomeworkDetail.setItemAnimator(new DefaultItemAnimator());
        rvHomeworkDetail.setAdapter(adapter);
        // First load of submitted work; pull-to-refresh and a successful submission repeat the
        // same request.
        getDatas();
    }

    @Override
    public void setListener() {
        swipeHomeworkDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
            }
        });

        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeworkDetailPriActivity.this, HomeworkImageDetailPriActivity.class);
                Bundle bundle = new Bundle();
                // The pager opens at this index and shows its counter against the array length, so
                // tapping the second of three images shows 2/3.
                bundle.putInt("position", position);
                bundle.putStringArray("images", images);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getDatas() {
        // Parameters go into the URL query string even though the request is sent as a POST; jobId
        // and classId both come from subjectBean.
        StringBuilder builder = new StringBuilder("http://school.example/service/");
        builder.append("api/job/listSubminJobStudent.do?");
        builder.append("jobId=").append(subjectBean.getId());
        builder.append("&classId=").append(subjectBean.getClassId());
        Log.d("homework", builder.toString());

        OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // onBefore shows the progress dialog and onAfter closes it together with the swipe
                // spinner, so a pull-started load and a plain reload both end with every indicator
                // stopped.
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                closeDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                closeDialog();
                Toast.makeText(HomeworkDetailPriActivity.this, "加载数据出错，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("homework", response);
                try {
                    SubmitedHomeworkPriBean bean = new Gson().fromJson(response, SubmitedHomeworkPriBean.class);
                    // A reply whose message is not "success", or that has no result, leaves the
                    // current list in place and shows no error.
                    if ("success".equals(bean.getMessage()) && bean.getResult() != null) {
                        // No page number is sent, so each load delivers the whole submitted list
                        // in one go.
                        adapter.setDatas(bean.getResult().getListNumberTeacherJob());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    closeDialog();
                }
            }
        });
    }

    /**
     * Hides both loading indicators: the progress dialog from BaseActivity and the spinner that a
     * pull on the SwipeRefreshLayout starts.
     */
    private void closeDialog() {
        CloseProgressDialog();
        swipeHomeworkDetail.setRefreshing(false);
    }

    @OnClick({R.id.commen_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.tv_submit:
                // Each flag blocks submission when it is 0: getIfSubmit 0 shows the
                // already-submitted toast, and getIfPastDue 0 shows the expired toast. Only when
                // both are non-zero does the submit screen open.
                if (subjectBean.getIfSubmit() == 0) {
                    ShowToast("作业已提交");
                    break;
                }
                if (subjectBean.getIfPastDue() == 0) {
                    ShowToast("作业已过期");
                    break;
                }
                Intent intent = new Intent(this, SubmitHomeworkPriActivity.class);
                Bundle bundle = new Bundle();
                // Only the job id goes to the submit screen.
                bundle.putString("jobId", subjectBean.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SUBMIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as backing out of the submit screen, leaves the list as it is.
        if (requestCode == REQUEST_SUBMIT && resultCode == SubmitHomeworkPriActivity.RESULT_UP_OK) {
            getDatas();
        }
    }
}
