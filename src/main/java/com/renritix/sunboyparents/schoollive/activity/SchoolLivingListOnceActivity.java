/*
 * Lists the school's live channels for a parent and opens the player only when a server-supplied
 * mark equals "0". On creation it reads the user id and starts two independent requests: one
 * stores the mark, and the other stores an integer time in seetime, which is passed to the player.
 * Each resume reloads the channel list, with duplicate ids removed, into the adapter along with
 * the user id. Coming back from the player re-fetches the mark, so the next tap is judged on its
 * current value.
 */
package com.renritix.sunboyparents.schoollive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.schoollive.adapter.SchoolLivingOnceAdapter;
import com.renritix.sunboyparents.schoollive.bean.LiveBean;
import com.renritix.sunboyparents.schoollive.bean.MarkResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SchoolLivingListOnceActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView time;
    @BindView(R.id.collected_recycleview)
    RecyclerView collectedRecycleview;

    private ArrayList<LiveBean.RidlistBean> tongdaolist = new ArrayList<LiveBean.RidlistBean>();
    private SchoolLivingOnceAdapter schoollivingAdapter;
    private VideoTimeDialog videoTimeDialog;
    /**
     * The raw msg from the mark request. Only the exact string "0" allows playback, and a null
     * value, before a response or after a failure, counts as refused.
     */
    private String mark;
    private String userid;
    /**
     * The raw msg from the time request. It is kept even when parsing it into seetime fails.
     */
    private String firstsee;
    /**
     * Stays 0 until a success response parses, and that value is what the player receives.
     */
    private int seetime;
    @Override
    public int getLayoutId() {
        return R.layout.activity_school_living;
    }

    @Override
    public void initView() {
        // userid has to be read first, because getMark and getTime both build their request from
        // it.
        userid = userInfoManager.getUserId();
        // Both requests are asynchronous and run side by side. Neither waits for the other, and
        // the list load in onResume does not wait for either of them.
        getMark();
        getTime();
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this,1);
        collectedRecycleview.setLayoutManager(girdLayoutManager);

        schoollivingAdapter = new SchoolLivingOnceAdapter();
        collectedRecycleview.setAdapter(schoollivingAdapter);
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("视频直播");
        time.setImageResource(R.drawable.time_week);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including each return from the player.
        refresh();
    }

    @Override
    public void setListener() {
        schoollivingAdapter.setOnItemClickListener(new SchoolLivingOnceAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Putting the constant first means a null mark falls through to the expiry toast
                // instead of throwing.
                if ("0".equals(mark)){
                    Intent intentNoticeMine = new Intent(SchoolLivingListOnceActivity.this, SchoolLivingVericalOnceActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putParcelableArrayList("datalist",tongdaolist);
                    bundle.putInt("index",position);
                    bundle.putString("userid",userid);
                    // If getTime has not succeeded yet, this sends 0.
                    bundle.putInt("time",seetime);
                    intentNoticeMine.putExtras(bundle);
                    // Request code 1 makes onActivityResult re-fetch the mark, whatever result
                    // code the player returns.
                    startActivityForResult(intentNoticeMine,1);
                }else {
                    Toast.makeText(SchoolLivingListOnceActivity.this, "温馨提示 ：您的视频服务已到期，每天只能试看一次，请及时续费，谢谢！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });
    }

    @OnClick({R.id.commen_back, R.id.commen_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.commen_right:
                if (videoTimeDialog == null) {
                    videoTimeDialog = new VideoTimeDialog(this);
                    videoTimeDialog.getWindow().setWindowAnimations(R.anim.slide_in_from_right);
                }
                videoTimeDialog.show();
                break;
        }
    }

    private void refresh() {
        final String getUrl = "http://manage.example/app/getRelatedareasBySchoolid.action?schoolid=" + userInfoManager.getCurSchoolId();

        OkHttpUtils
                .get()
                .url(getUrl)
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LiveBean ridListBeen = new Gson().fromJson(response, LiveBean.class);
                            List<String> ids=new ArrayList<String>();
                            tongdaolist.clear();
                            for (int i=0;i<ridListBeen.getRidlist().size();i++){
                                // Keeps the first channel for each id, so ids 3, 3, 8 produce two
                                // items.
                                if (!ids.contains(String.valueOf(ridListBeen.getRidlist().get(i).getId()))){
                                    //不存在ID时，将内容添加，同事将ID添加到ids中
                                    ids.add(String.valueOf(ridListBeen.getRidlist().get(i).getId()));
                                    tongdaolist.add(ridListBeen.getRidlist().get(i));
                                }
                            }
                            // This adapter also receives userid, unlike a plain data set.
                            schoollivingAdapter.setData(tongdaolist,userid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMark(){
        final String getUrl = "http://manage.example/app/getMark.action?parentid=" + userid;
        OkHttpUtils
                .get()
                .url(getUrl)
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            MarkResultBean resultBean = new Gson().fromJson(response, MarkResultBean.class);
                            // The mark is taken from msg without checking the result field, so an
                            // error response still overwrites it.
                            mark = resultBean.getMsg();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getTime(){
        final String getUrl = "http://manage.example/app/updateMark.action?parentid=" + userid;
        OkHttpUtils
                .get()
                .url(getUrl)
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            MarkResultBean resultBean = new Gson().fromJson(response, MarkResultBean.class);
                            // On a non-success result, firstsee and seetime keep their earlier
                            // values.
                            if (resultBean.getResult().equals("success")) {
                                firstsee = resultBean.getMsg();
                                // If msg is not numeric, a NumberFormatException reaches the catch
                                // below, leaving firstsee updated but seetime unchanged.
                                seetime=Integer.valueOf(firstsee);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The mark is refreshed for any result code, so returning from the player by any route
        // re-checks access.
        if (requestCode==1){
            getMark();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
