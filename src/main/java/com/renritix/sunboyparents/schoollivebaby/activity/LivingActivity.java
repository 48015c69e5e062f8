/*
 * Shows a one-column list of a class's live camera channels, together with three news articles and
 * a flag that says whether the server's current time falls inside any configured viewing window.
 * Each resume starts a chain of requests, each launched from the previous callback: server time,
 * then the class's time settings, then news, then cameras. A failed time or settings request skips
 * ahead to the news step, and a failed news request still reaches the camera step. The chain ends
 * in refresh, which passes channels, news and the intime flag to the adapter. nowtime, intime and
 * both lists are fields written by one callback and read by the next step.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.schoollivebaby.adapter.LivingAdapter;
import com.renritix.sunboyparents.schoollivebaby.bean.CurTimeBean;
import com.renritix.sunboyparents.schoollivebaby.bean.LiveBean;
import com.renritix.sunboyparents.schoollivebaby.bean.LivingClassTimeBean;
import com.renritix.sunboyparents.schoollivebaby.bean.NewsBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.renritix.sunboyparents.util.dataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频直播
 */

public class LivingActivity extends BaseActivity {

    @BindView(R.id.collected_recycleview)
    RecyclerView collectedRecycleview;
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    /**
     * The title bar's right-hand icon serves as the week-schedule button that opens
     * VideoTimeDialog.
     */
    @BindView(R.id.commen_right)
    ImageView time;

    private LivingAdapter livingAdapter;
    /**
     * Class of the user's current child, read once in initView and appended to the camera and
     * settings query strings.
     */
    private String classid;
    /**
     * Created on the first tap of the schedule button and reused afterwards, so later taps show
     * the same dialog instance.
     */
    private VideoTimeDialog videoTimeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_live;
    }

    @Override
    public void initView() {
        classid = UserInfoManager.getInstance(this).getUserCurBabyClassId();
        commenTitle.setText("视频直播");
        commenBack.setVisibility(View.VISIBLE);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 1);
        collectedRecycleview.setLayoutManager(girdLayoutManager);
        livingAdapter = new LivingAdapter();
        collectedRecycleview.setAdapter(livingAdapter);
        time.setImageResource(R.drawable.time_week);
        time.setVisibility(View.VISIBLE);
    }

    /**
     * Channel list that is cleared and refilled by each camera response before being passed to the
     * adapter.
     */
    private ArrayList<LiveBean.MsgBean> tongdaolist = new ArrayList<LiveBean.MsgBean>();
    /**
     * Filled by getNews; refresh passes whatever it holds, which may be an earlier result or
     * nothing.
     */
    private ArrayList<NewsBean.MessageBean> newslist = new ArrayList<NewsBean.MessageBean>();

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to "no" first means a failed or skipped window check tells the adapter the
        // viewing window is closed.
        intime = "no";
        // Starts the request chain; the camera list is only reloaded at the end of that chain.
        getDate();
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.commen_back, R.id.commen_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                // 返回
                this.finish();
                break;
            case R.id.commen_right:
                // 时间表
                if (videoTimeDialog == null) {
                    videoTimeDialog = new VideoTimeDialog(LivingActivity.this);
                    videoTimeDialog.getWindow().setWindowAnimations(R.anim.slide_in_from_right);
                }
                videoTimeDialog.show();
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // classid is appended as it is; a null classid puts the literal text "null" into the
        // query.
        String getUrl = "http://manage.schoollive.example/parents/getCameraList.action?classid=" + classid;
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
                            LiveBean liveBean = new Gson().fromJson(response, LiveBean.class);
                            // Only a "success" result updates the list; any other result leaves
                            // the adapter with its previous data.
                            if (liveBean.getResult().equals("success")) {

                                List<String> ids = new ArrayList<>();
                                tongdaolist.clear();
                                // Guards the first-item add so that an empty channel list does not
                                // throw.
                                if (!liveBean.getMsg().isEmpty()) {
                                    tongdaolist.add(liveBean.getMsg().get(0));
                                }
                                // ids holds each id as text, and an entry whose id is already
                                // present is skipped; e.g. ids 5, 5, 7 add the entries for 5 and
                                // 7.
                                for (int i = 0; i < liveBean.getMsg().size(); i++) {
                                    if (!ids.contains(liveBean.getMsg().get(i).getId() + "")) {
                                        ids.add(liveBean.getMsg().get(i).getId() + "");
                                        tongdaolist.add(liveBean.getMsg().get(i));
                                    }
                                }
                                // Passes the intime flag computed earlier in the chain, along with
                                // the current news.
                                livingAdapter.setData(tongdaolist, newslist, intime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Server time text from getServiceTime; validate compares it against each viewing window.
     */
    private String nowtime;

    private void getDate() {
        String getCurrTimeUrl = "http://manage.schoollive.example/parents/getServiceTime.action";
        OkHttpUtils.get().url(getCurrTimeUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Without a server time the window check is skipped, but news and cameras still
                // load with intime left at "no".
                getNews();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CurTimeBean curTimeBean = new Gson().fromJson(response, CurTimeBean.class);
                    nowtime = curTimeBean.getServiceTimeStr();
                    System.out.println(nowtime);
                    // validate runs only after nowtime is set; if parsing here throws, the catch
                    // below ends the chain and the camera list is not reloaded.
                    validate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void validate() {
        String getUrl = "http://manage.schoollive.example/parents/getTongDaoSettings.action?classid=" + classid;
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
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
                getNews();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LivingClassTimeBean livingClassTimeBean = new Gson().fromJson(response, LivingClassTimeBean.class);
                    // A non-success result leaves intime unchanged and goes straight to getNews.
                    if (livingClassTimeBean.getResult().equals("success")) {
                        songList.clear();
                        String timess = livingClassTimeBean.getMsg();
                        // The msg field is itself JSON text: an array of objects that each need
                        // start_time and end_time, or getString throws and the catch falls through
                        // to getNews.
                        JSONArray dongtaiArray = new JSONArray(timess);
                        for (int i = 0; i < dongtaiArray.length(); i++) {
                            JSONObject daongtaiitem = (JSONObject) dongtaiArray.get(i);
                            HashMap<String, Object> dataimtes = new HashMap<String, Object>();
                            dataimtes.put("start_time", daongtaiitem.getString("start_time"));
                            dataimtes.put("end_time", daongtaiitem.getString("end_time"));
                            songList.add(dataimtes);
                        }
                        //有其他直播时间
                        if (songList.size() > 0) {
                            // Reset before scanning so that a window matched on an earlier load
                            // does not carry over.
                            intime = "no";
                            for (int i = 0; i < songList.size(); i++) {
                                starttime = (String) songList.get(i).get("start_time");
                                endtime = (String) songList.get(i).get("end_time");
                                // A window whose bounds are null, the text "null" or empty is
                                // skipped rather than compared.
                                if (starttime != null && !starttime.equals("null") && starttime.length() > 0) {
                                    if (endtime != null && !endtime.equals("null") && endtime.length() > 0) {
                                        boolean flags = dataUtil.compareHourIsInArea(starttime, endtime, nowtime);
                                        // The first window containing nowtime sets "yes" and stops
                                        // the scan; with three windows where only the second
                                        // matches, the loop stops at index 1 and never checks the
                                        // third.
                                        if (flags) {
                                            intime = "yes";
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // getNews runs whether or not the result was success, so this path always
                    // reaches the camera step.
                    getNews();
                } catch (Exception e) {
                    e.printStackTrace();
                    getNews();
                }
            }
        });
    }

    /**
     * Parsed viewing windows, each a map holding start_time and end_time strings; cleared on every
     * success response.
     */
    private ArrayList<HashMap<String, Object>> songList = new ArrayList<HashMap<String, Object>>();
    private String starttime;
    private String endtime;
    /**
     * Text flag "yes" or "no" handed to the adapter and compared as a string.
     */
    private String intime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1 together with resultCode 1 reloads; this starts the full chain and an
        // immediate camera refresh, so refresh runs twice and the two responses may arrive in
        // either order.
        if (requestCode == 1 && resultCode == 1) {
            intime = "no";
            getDate();
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getNews() {
        StringBuilder url = new StringBuilder("http://manage.schoollive.example/parents/");
        // classid is sent empty and only the first page of three articles is requested, so the
        // news does not depend on the class.
        url.append("getCmsResourceArticleList.action?")
                .append("loginversion=").append("0")
                .append("&classid=")
                .append("&pageindex=").append(0)
                .append("&pagesize=").append("3");
        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure keeps the previous newslist contents and still loads the
                // cameras.
                refresh();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    NewsBean bean = new Gson().fromJson(response, NewsBean.class);
                    newslist.clear();
                    newslist.addAll(bean.getMessage());
                    refresh();
                } catch (Exception e) {
                    // A parse failure empties the news list before the cameras load, unlike the
                    // network-error path.
                    newslist.clear();
                    refresh();
                }
            }
        });
    }
}
