/*
 * Shows the current user's class notices as a paged list in a PullLoadMoreRecyclerView.
 * getTeachersPhoto requests page pageId, ten items at a time, for the user's current baby class.
 * It appends the parsed items to noticeList and passes the whole accumulated list to
 * SchoolNoticeAdapter. Pull-to-refresh empties the list and restarts at page 0, load-more advances
 * pageId, and a failed request steps pageId back. A progress dialog covers each request, and a
 * fixed one-second timer clears the pull or load indicator.
 */
package com.renritix.sunboyparents.schoolnoticebaby.activity;

import android.os.Handler;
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.schoolnoticebaby.adapter.SchoolNoticeAdapter;
import com.renritix.sunboyparents.schoolnoticebaby.bean.NoticeListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SchoolNoticeBabyActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    @BindView(R.id.linNoNotice)
    LinearLayout linNoNotice;
    private SchoolNoticeAdapter noticeAdapter;
    private List<NoticeListBean.ListBean> noticeList = new ArrayList<>();
    private String userid;
    /**
     * Zero-based page index sent as pageindex; refresh resets it, load-more increments it before
     * fetching, and onError undoes that increment.
     */
    private int pageId = 0;
    private String classid;
    @Override
    public int getLayoutId() {
        return R.layout.activity_school_photo;
    }

    @Override
    public void initView() {
        // Read once here and passed to the adapter with every data set; the request reads the user
        // id again on each call.
        userid = userInfoManager.getUserId();
        getTeachersPhoto();
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("班级通知");
        collectedRecycleview.setLinearLayout();
        noticeAdapter = new SchoolNoticeAdapter();
        collectedRecycleview.setAdapter(noticeAdapter);
    }
    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the fetch, so page 0's results replace what was shown
                // instead of being added after it.
                noticeList.clear();
                pageId = 0;
                getTeachersPhoto();
                refreshCompleted();

            }

            @Override
            public void onLoadMore() {
                // Advances first so the request asks for the next page; onError rolls this back.
                pageId++;
                getTeachersPhoto();
                refreshCompleted();
            }
        });
    }
    /**
     * Ends the pull or load animation one second later on the thread that created the Handler,
     * without waiting for the request to finish.
     */
    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);
    }
    private void getTeachersPhoto() {
        // The class id is read fresh on every request, so each page uses the baby class current at
        // that moment.
        classid = userInfoManager.getUserCurBabyClassId();
        String getUrl ="https://manage.schoolnotice.example/sbaby/trends/gotTrendsList?usertype=1";
        // The query adds classid, userid, pageindex and a fixed pagesize of 10 to a URL that
        // already carries usertype=1.
        OkHttpUtils.get()
                .url(getUrl)
                .addParams("classid",classid)
                .addParams("userid",userInfoManager.getUserId())
                .addParams("pageindex", pageId+"")
                .addParams("pagesize", "10")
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
                        CloseProgressDialog();
                        // Undoes the load-more step so the same page is requested again: a failure
                        // on page 3 leaves pageId at 2, and the next load-more asks for 3 again.
                        // Page 0 is left as it is.
                        if (pageId > 0) {
                            pageId--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NoticeListBean noticeListBean = null;
                        try {
                            noticeListBean = new Gson().fromJson(response,NoticeListBean.class);

                            // Any parse failure or null list is caught, printed and reported,
                            // leaving noticeList as it was.
                            noticeList.addAll(noticeListBean.getList());
                            // The adapter always receives the full accumulated list, not just the
                            // new page.
                            noticeAdapter.setData(noticeList,userid);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the adapter gets the unchanged list again, so the items
                            // already shown stay, and a short toast follows.
                            noticeAdapter.setData(noticeList,userid);
                            Toast.makeText(SchoolNoticeBabyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
