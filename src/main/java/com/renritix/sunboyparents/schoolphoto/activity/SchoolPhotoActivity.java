/*
 * Shows the current child's class album as a list of posts, loaded ten at a time, with
 * pull-to-refresh and load-more. initView sends the first page request and attaches the adapter.
 * The pull listener changes the shared pageId and photoList before each request. Each response
 * appends the parsed posts to photoList and hands the whole list to the adapter. A progress dialog
 * covers every request, and the list's loading indicator is cleared on a fixed one-second timer
 * that does not wait for the response.
 */
package com.renritix.sunboyparents.schoolphoto.activity;

import android.os.Handler;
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
import com.renritix.sunboyparents.schoolphoto.adapter.SchoolPhotoAdapter;
import com.renritix.sunboyparents.schoolphoto.bean.PhotoListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 照片墙
 */
public class SchoolPhotoActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    private SchoolPhotoAdapter photoTeacherAdapter;
    /**
     * Holds every post loaded since the last refresh, in page order; it is passed whole to the
     * adapter's setData, which copies it.
     */
    private List<PhotoListBean.MessageBean> photoList = new ArrayList<PhotoListBean.MessageBean>();
    /**
     * Zero-based page index sent as pageindex. With pagesize fixed at 10, pageId 2 asks for posts
     * 20 to 29.
     */
    private int pageId = 0;
    /**
     * Read again from userInfoManager on every request, so a change of the current child's class
     * takes effect on the next page or refresh.
     */
    private String classid;
    @BindView(R.id.linNoNotice)
    LinearLayout linNoNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_photo;
    }

    @Override
    public void initView() {
        getTeachersPhoto();
        commenTitle.setText("班级相册");
        commenBack.setVisibility(View.VISIBLE);
        collectedRecycleview.setLinearLayout();
        photoTeacherAdapter = new SchoolPhotoAdapter();
        collectedRecycleview.setAdapter(photoTeacherAdapter);

    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {                 // 刷新
                // The list must be emptied and the page reset before the request, or the page-0
                // response would be appended after the posts already shown.
                photoList.clear();
                pageId = 0;
                getTeachersPhoto();
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {                 // 加载更多
                // The page is advanced before the request is sent; onError steps it back if that
                // page fails.
                pageId++;
                getTeachersPhoto();
                refreshCompleted();
            }
        });
    }

    /**
     * After 1000 ms, hides the refresh or load-more indicator on the thread that called this,
     * whether or not the request has finished.
     */
    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);
    }


    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    //    班级相册
    private void getTeachersPhoto() {
        // The class id goes into the URL query string, while the paging values are added as
        // separate parameters.
        classid = userInfoManager.getUserCurBabyClassId();
        String getUrl = "http://manage.example/app/appClassArtworkPhotos.action?classid=" + classid;
        OkHttpUtils.get().url(getUrl)
                .addParams("pageindex", "" + pageId)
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
                        // On failure the list and adapter stay as they were. pageId steps back so
                        // the failed page is requested again.
                        if (pageId > 0) {
                            pageId--;
                        }
                        CloseProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            PhotoListBean photoTeacherBean = new Gson().fromJson(response, PhotoListBean.class);
                            // Any exception from parsing or appending lands in the catch below,
                            // and the adapter is then left unchanged.
                            photoList.addAll(photoTeacherBean.getMessage());
                            // setData replaces the adapter's whole list, so each new page redraws
                            // every row and not only the new ones.
                            photoTeacherAdapter.setData(photoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
