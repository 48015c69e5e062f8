/*
 * Lists the homework of one subject, named by the "syllabusName" extra, for the current child's
 * class, loading ten items per page into a load-more RecyclerView. Every onResume and every
 * pull-to-refresh clears the list, sets pageIndex back to 1 and requests the first page. Load-more
 * requests the next page until pageIndex passes the server's page count. Each successful reply
 * appends to datas, updates allpagesize and advances pageIndex, and then the whole list goes to
 * the adapter; onAfter shows the empty layout while datas is still empty.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.os.Handler;
import android.util.Log;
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
import com.renritix.sunboyparents.homework.primary.adapter.HomeworkOfSubjectPriAdapter;
import com.renritix.sunboyparents.homework.primary.bean.HomeworkOfSubjectPriBean;
import com.renritix.sunboyparents.view.LoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class HomeworkOfSubjectPriActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_homework_detail)
    LoadMoreRecyclerView rvHomeworkDetail;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;


    private HomeworkOfSubjectPriAdapter adapter;

    /**
     * Items gathered across pages; it is cleared only on resume or refresh, so each setDatas call
     * gets every page loaded so far.
     */
    private List<HomeworkOfSubjectPriBean.ResultBean.ListJobInfoBean> datas = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and is advanced only after a successful reply, so a
     * failed page is asked for again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful reply; it is 0 before the first one.
     */
    private int allpagesize = 0;
    private String syllabusName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_subject_pri;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);

        // Defaults to "" when the extras hold no syllabusName; the value is used both as the title
        // and as a query parameter.
        syllabusName = getIntent().getExtras().getString("syllabusName", "");
        commenTitle.setText(syllabusName);
        adapter = new HomeworkOfSubjectPriAdapter();

        rvHomeworkDetail.setLinearLayout();
        rvHomeworkDetail.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from another screen, and it
        // turns load-more back on after reaching the last page had turned it off.
        rvHomeworkDetail.setPushRefreshEnable(true);
        datas.clear();
        pageIndex = 1;
        addDatas();
    }

    @Override
    public void setListener() {
        rvHomeworkDetail.setOnPullLoadMoreListener(new LoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                rvHomeworkDetail.setPushRefreshEnable(true);
                datas.clear();
                pageIndex = 1;
                addDatas();
            }

            // With allpagesize 3, pageIndex is 2 after the first reply. Pages 2 and 3 then load
            // and pageIndex becomes 4, so the next load-more takes the else branch.
            @Override
            public void onLoadMore() {
                // allpagesize comes from the last reply and pageIndex is the next page to request.
                // Further pages load while pageIndex is not past allpagesize (the last page included).
                if (allpagesize >= pageIndex) {
                    addDatas();
                } else {
                    // Turns off further load-more at the end of the data; onRefresh and onResume
                    // turn it back on.
                    rvHomeworkDetail.setPushRefreshEnable(false);
                    refreshCompleted();
                }
            }
        });
    }

    /**
     * Stops the load-more indicator 500 ms later through a Handler on the current thread's looper.
     * The end-of-data branch needs this because it sends no request, so no onAfter will stop the
     * indicator.
     */
    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                rvHomeworkDetail.setPullLoadMoreCompleted();
            }
        }, 500);
    }

    private void addDatas() {
        StringBuilder builder = new StringBuilder("http://school.example/service/");
        builder.append("api/job/listCourseJobIfSubmitPage.do?");
        builder.append("classId=").append(userInfoManager.getUserCurBabyClassId());
        builder.append("&syllabusName=").append(syllabusName);
        builder.append("&babyId=").append(userInfoManager.getCurBabyId());
        builder.append("&pageNumber=").append(pageIndex);
        // Page size is fixed at 10 items per request.
        builder.append("&pageSize=").append("10");
        Log.d("homework", builder.toString());

        OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
                rvHomeworkDetail.setPullLoadMoreCompleted();

                // onAfter runs after both success and failure, so the empty layout reflects datas
                // once the reply has been merged.
                if (datas.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // also called with a null exception for failed or unreadable responses
                if (e != null) {
                    e.printStackTrace();
                }
                rvHomeworkDetail.setPullLoadMoreCompleted();
                CloseProgressDialog();
                Toast.makeText(HomeworkOfSubjectPriActivity.this, "加载数据失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("homework", response);
                try {
                    HomeworkOfSubjectPriBean bean = new Gson().fromJson(response, HomeworkOfSubjectPriBean.class);
                    if ("success".equals(bean.getMessage()) && bean.getResult() != null) {
                        // Appends to the list. A null list from getListJobInfo would throw here
                        // and end up in the catch below, reported like a failed reply.
                        datas.addAll(bean.getResult().getListJobInfo());
                        allpagesize = bean.getResult().getAllpagesize();
                        // pageIndex advances only here, after a successful page.
                        pageIndex++;
                    } else {
                        onError(null, null, 0);
                    }

                    // This also runs on the failure branch, so the adapter keeps showing the pages
                    // loaded before.
                    adapter.setDatas(datas);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, null, 0);
                }
            }
        });
    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
