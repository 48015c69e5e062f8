/*
 * Shows a full-screen pager of one homework job's artwork images, fetched by job id. initView
 * reads the job id and the starting position from the intent extras. It then builds a click
 * listener that closes the screen and requests the image paths. The response fills the path list,
 * creates the pager adapter with that listener and jumps to the starting page. A page-change
 * listener keeps a "current/total" counter in step with the selected page.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.kindergarten.adapter.ImageDetailKindAdapter;
import com.renritix.sunboyparents.homework.kindergarten.bean.ImageDetailKindBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ImageDetailKindActivity extends BaseActivity {

    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private ImageDetailKindAdapter adapter;
    private View.OnClickListener clickListener;
    /**
     * Set from the "jobid" extra; it is the only input to the request.
     */
    private int jobid;
    /**
     * Starting page from the "position" extra; it is zero-based, because the counter shows
     * position+1.
     */
    private int position;
    /**
     * Image paths from the response; the counter's total is its size.
     */
    private List<String> datas=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail_kind;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
            // The intent must carry extras; a missing "jobid" or "position" key reads as 0.
            jobid=extras.getInt("jobid");
            position = extras.getInt("position");
        // Handed to the adapter so that tapping an image closes the viewer.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        getImagesUrl();

    }

    private void getImagesUrl() {
        StringBuilder url = new StringBuilder("http://manage.example/app/");
                url.append("GetParentalJobForArtwork.action?")
                .append("jobid=").append(jobid);


        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {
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
                // Only a request failure shows this toast; a parse failure below only prints the
                // stack trace.
                Toast.makeText(ImageDetailKindActivity.this, "加载图片出错，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ImageDetailKindBean bean = new Gson().fromJson(response, ImageDetailKindBean.class);
                    if ("success".equals(bean.getResult())) {
                        datas.addAll(bean.getMsg().getArtworkImagepaths());
                        // The counter is one-based: position 0 with 5 images shows "1/5".
                        tvCount.setText((position+1) + "/" + datas.size());
                        // The adapter is created only once the paths exist, so the pager stays
                        // empty until the response arrives.
                        adapter = new ImageDetailKindAdapter(datas, clickListener, ImageDetailKindActivity.this);
                        vpImageDetail.setAdapter(adapter);
                        // Called after setAdapter, because before that the pager has no pages to
                        // move to.
                        vpImageDetail.setCurrentItem(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setListener() {

        vpImageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the index the pager passes in; e.g. index 2 of 5 shows "3/5".
                tvCount.setText((position + 1) + "" + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
