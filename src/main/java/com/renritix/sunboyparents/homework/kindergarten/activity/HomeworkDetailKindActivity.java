/*
 * Shows one kindergarten homework item passed in through the intent, and lets the parent submit it
 * or view what was already submitted. After filling the detail views, it posts a request asking
 * whether this parent has submitted the job and keeps the reply in isSubmitedBean. The submit
 * button depends on that reply: without it, a tap only repeats the request. With it, an expired
 * job or an existing submission is refused, and otherwise the submit screen is opened for a
 * result. A successful submit result clears the stored reply and asks again, so the next tap sees
 * the new count.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.kindergarten.adapter.HomeworkDetailKindAdapter;
import com.renritix.sunboyparents.homework.kindergarten.bean.HomeworkKindBean;
import com.renritix.sunboyparents.homework.kindergarten.bean.IsSubmitedKindBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class HomeworkDetailKindActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_homework_detail)
    RecyclerView rvHomeworkDetail;
    @BindView(R.id.tv_submit_homework)
    TextView tvSubmitHomework;
    @BindView(R.id.tv_submited_homework)
    TextView tvSubmitedHomework;

    //提交作业请求码
    private final int REQUEST_CODE_SUBMIT = 1;

    /**
     * Set once in initView; the click handlers and getSubmitedData read it without a null check,
     * so they rely on the "msg" extra having been present.
     */
    private HomeworkKindBean.MsgBean msgBean;
    private HomeworkDetailKindAdapter adapter;//作业详情适配器
    /**
     * null means the status is unknown, both before the first successful reply and after a
     * successful submit resets it.
     */
    private IsSubmitedKindBean isSubmitedBean;//是否提交过的数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_detail_kind;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("作业详情");

        // Expects the intent to carry extras. If "msg" is absent, the detail views stay empty, no
        // adapter is attached and the submission status is not asked for.
        msgBean = getIntent().getExtras().getParcelable("msg");
        if (msgBean != null) {
            tvJobTitle.setText(msgBean.getJobtitle());
            tvTime.setText(msgBean.getAddtime());
            tvTeacherName.setText(msgBean.getTeacherName());
            tvDays.setText(msgBean.getDays());
            tvContent.setText(msgBean.getJobcontent());
            // The adapter receives the whole item, and the grid lays its cells out four per row.
            adapter = new HomeworkDetailKindAdapter(msgBean);
            rvHomeworkDetail.setItemAnimator(new DefaultItemAnimator());
            rvHomeworkDetail.setLayoutManager(new GridLayoutManager(this, 4));
            rvHomeworkDetail.setAdapter(adapter);
            getSubmitedData();
        }
    }

    /**
     * 获取作业是否提交的数据
     */
    private void getSubmitedData() {
        // The parent id and job id travel as query parameters in the URL of a POST request that
        // adds no body fields.
        StringBuilder url = new StringBuilder("http://manage.homework-service.example/jinanyouer/")
                .append("IsSubmitJob.action?")
                .append("parentid=")
                .append(userInfoManager.getUserId())
                .append("&jobid=")
                .append(msgBean.getJobid());

        // The request runs in the background and its reply is only stored, so a submit tap before
        // it arrives takes the null branch and sends another request.
        OkHttpUtils.post().url(url.toString()).build().execute(new StringCallback() {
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
                CloseProgressDialog();
                Toast.makeText(HomeworkDetailKindActivity.this, "加载数据出错，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json, int id) {
                // Every request is sent while isSubmitedBean is null, so a reply that fails to
                // parse, a result other than "success", or an empty body (Gson returns null and
                // the exception is caught) leaves it null.
                try {
                    IsSubmitedKindBean bean = new Gson().fromJson(json, IsSubmitedKindBean.class);
                    if ("success".equals(bean.getResult())) {
                        isSubmitedBean = bean;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.commen_back, R.id.tv_submit_homework, R.id.tv_submited_homework})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commen_back://返回
                finish();
                break;

            case R.id.tv_submit_homework://提交作业
                // With the status unknown, the tap fetches it instead of deciding, and the user
                // has to tap again once the reply arrives.
                if (isSubmitedBean == null) {
                    getSubmitedData();
                    return;
                }

                // Expiry comes from the days text: exactly "0" blocks submitting, and it is
                // checked before the submitted count.
                if (msgBean.getDays().equals("0")) {
                    Toast.makeText(this, "作业已过期，无法提交", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A count of 0 means nothing is submitted yet; any other count refuses a second
                // submission.
                if (isSubmitedBean.getCounts() == 0) {
                    Intent intent = new Intent(HomeworkDetailKindActivity.this, SubmitHomeworkKindActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("jobid", msgBean.getJobid());
                    intent.putExtras(bundle);
                    // Only jobid is passed on; the submit screen's result comes back to
                    // onActivityResult under REQUEST_CODE_SUBMIT.
                    startActivityForResult(intent, REQUEST_CODE_SUBMIT);

                } else {
                    Toast.makeText(this, "作业已提交，无法重复提交", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_submited_homework://已提交的作业
                // Opens the submitted-work list whatever the fetched status is.
                Intent intent = new Intent(this, IsSubmitedHomeworkKindActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("jobid", msgBean.getJobid());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_SUBMIT_OK refreshes the status, so a cancel keeps the old one. Clearing it
        // first means a submit tap during the new request fetches again rather than acting on the
        // stale count of 0.
        if (requestCode == REQUEST_CODE_SUBMIT && resultCode == SubmitHomeworkKindActivity.RESULT_SUBMIT_OK) {
            isSubmitedBean = null;
            getSubmitedData();
        }
    }
}
