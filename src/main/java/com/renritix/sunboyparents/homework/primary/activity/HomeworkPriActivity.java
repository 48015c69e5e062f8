/*
 * Shows the homework list for the current child's class. initView sets up the title bar and a
 * vertical RecyclerView, then loads the list at once, and a swipe-down refresh repeats the same
 * load. addDatas posts to the job list endpoint with the class id from userInfoManager and shows a
 * progress dialog while the request runs. On a "success" reply it hands the list to
 * HomeworkPriAdapter and shows or hides the empty view. A network error stops the spinner and
 * shows a toast; a bad reply is only logged, and the list keeps what it already showed.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.HomeworkPriAdapter;
import com.renritix.sunboyparents.homework.primary.bean.HomeworkPriBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 小学家长端：班级作业Activity
 */

public class HomeworkPriActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_homework)
    RecyclerView rvHomework;
    @BindView(R.id.swipe_homework)
    SwipeRefreshLayout swipeHomework;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Created in initView before the first request is sent, so the response callback has an
     * adapter to fill.
     */
    private HomeworkPriAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_pri;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("班级作业");
        swipeHomework.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        adapter = new HomeworkPriAdapter();
        rvHomework.setLayoutManager(new LinearLayoutManager(this));
        rvHomework.setItemAnimator(new DefaultItemAnimator());
        rvHomework.setAdapter(adapter);

        // The first load runs here without a pull gesture; the refresh listener calls the same
        // method later.
        addDatas();
    }

    @Override
    public void setListener() {
        swipeHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                addDatas();
            }
        });
    }

    /**
     * Builds the URL by plain appending, so the class id travels as a query parameter even though
     * the request is a POST. For class id 12 the URL ends in "listClassJob.do?classId=12".
     */
    private void addDatas() {

        StringBuilder strUrlBuffer = new StringBuilder("http://xiaoxue.school.example/sunshinebaby/");
        strUrlBuffer.append("api/job/listClassJob.do?");

        strUrlBuffer.append("classId=").append(userInfoManager.getUserCurBabyClassId());

        OkHttpUtils.post().url(strUrlBuffer.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Runs for every request, pull-to-refresh included, so the dialog also appears
                // during a refresh.
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
                // Without this the refresh indicator would keep spinning after a pull.
                swipeHomework.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The error path goes through closeDialog, which also tells the user to retry.
                closeDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {


                    HomeworkPriBean bean = new Gson().fromJson(response, HomeworkPriBean.class);
                    // Only a "success" message with a non-null result changes the list; any other
                    // reply leaves the screen as it was and shows no toast.
                    if ("success".equals(bean.getMessage()) && bean.getResult() != null) {
                        adapter.setDatas(bean.getResult().getList());

                        // The empty view is hidden again when data arrives, so it does not linger
                        // after an earlier empty load. A null list throws here, and the catch
                        // below swallows the exception.
                        if (bean.getResult().getList().size() == 0) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关闭对话框
     */
    private void closeDialog() {
        CloseProgressDialog();
        swipeHomework.setRefreshing(false);
        Toast.makeText(this, "加载数据失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * The back arrow in the title bar closes the screen.
     */
    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
