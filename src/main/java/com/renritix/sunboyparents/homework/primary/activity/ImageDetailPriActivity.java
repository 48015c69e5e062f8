/*
 * Shows the artwork images of a job that has not been submitted yet. It reads the job id and
 * starting index from the intent, then fetches the image path list with a GET request. The pager
 * and the counter are built only after a "success" reply arrives, so until then the pager has no
 * adapter. Tapping an image ends the activity through clickListener. The page listener keeps the
 * counter in step, reading the total from datas.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.ImageDetailPriAdapter;
import com.renritix.sunboyparents.homework.primary.bean.ImageDetailPriBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 小学家长端：展示未提交作业时，作品的图片Activity
 */

public class ImageDetailPriActivity extends BaseActivity {


    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Both values come from the intent extras and are read once in initView.
     */
    private int jobid;
    private int position;

    /**
     * Starts empty and is filled from the response. It is passed to the adapter and also read by
     * the page listener for the total.
     */
    private List<String> datas = new ArrayList<>();
    private ImageDetailPriAdapter adapter;
    private View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail_pri;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        jobid = bundle.getInt("jobid");
        position = bundle.getInt("position");

        // Created before the request is sent, so it already exists when the response builds the
        // adapter.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        getImagesUrl();
    }

    /**
     * 获取图片URL的列表，做数据准备
     */
    private void getImagesUrl() {
        // For job id 57 the request URL ends in "GetParentalJobForArtwork.action?jobid=57".
        StringBuilder strUrlBuffer = new StringBuilder("http://manage.school.example/jinanyouer/");
        strUrlBuffer.append("GetParentalJobForArtwork.action?");
        strUrlBuffer.append("jobid=").append(jobid);

        OkHttpUtils.get().url(strUrlBuffer.toString()).build().execute(new StringCallback() {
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
                // A network failure closes the dialog and tells the user to check the connection;
                // the pager stays empty.
                CloseProgressDialog();
                Toast.makeText(ImageDetailPriActivity.this, "加载图片出错，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ImageDetailPriBean bean = new Gson().fromJson(response, ImageDetailPriBean.class);
                    // Unlike the class list reply, the status here sits in result and the data in
                    // msg. Any status other than "success" leaves the pager empty and shows no
                    // message.
                    if ("success".equals(bean.getResult())) {
                        // A null reply or a null path list throws here. The catch shows a
                        // load-error toast.
                        datas.addAll(bean.getMsg().getArtworkImagepaths());

                        // The counter is set from the requested start index before the pager moves
                        // to that page.
                        tvCount.setText(position + 1 + "/" + datas.size());

                        adapter = new ImageDetailPriAdapter(datas, clickListener, ImageDetailPriActivity.this);
                        vpImageDetail.setAdapter(adapter);
                        vpImageDetail.setCurrentItem(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ImageDetailPriActivity.this, "加载图片出错", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void setListener() {

        // Attached in setListener, possibly before any adapter exists; it fires only when the
        // selected page changes.
        vpImageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText(position + 1 + "/" + datas.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
