/*
 * Shows a class's camera channels with news and lets a parent open one for viewing, gated by a
 * per-parent mark and a school-level viewing allowance. getMark fetches the parent's mark; on
 * success it starts getNews, which then calls refresh to load the cameras into the adapter.
 * rootManager separately fetches a school setting and parses its mark into seetime. A tap sends
 * updateMark through getTime, then opens LivingVericalOnceActivity only when mark is "0" and
 * seetime is non-zero. Returning from that screen re-runs getMark. mark, seetime, newslist and
 * tongdaolist are fields written by these asynchronous callbacks and read when an item is tapped.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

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
import com.renritix.sunboyparents.schoollivebaby.adapter.LivingOnceBabyAdapter;
import com.renritix.sunboyparents.schoollivebaby.bean.LiveBean;
import com.renritix.sunboyparents.schoollivebaby.bean.MarkResultBean;
import com.renritix.sunboyparents.schoollivebaby.bean.NewsBean;
import com.renritix.sunboyparents.schoollivebaby.bean.SchoolTimeBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 视频直播
 */

public class LivingListOnceBabyActivity extends BaseActivity {

    @BindView(R.id.collected_recycleview)
    RecyclerView collectedRecycleview;
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView time;

    private LivingOnceBabyAdapter livingOnceAdapter;
    private String classid;
    /**
     * Parent id from getNoticeUserId, used as parentid for getMark and updateMark and passed on to
     * the player screen.
     */
    private String userid;
    private VideoTimeDialog videoTimeDialog;
    /**
     * 学校ID
     */
    private String schoolid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_live;
    }

    @Override
    public void initView() {
        classid = UserInfoManager.getInstance(this).getUserCurBabyClassId();
        userid = UserInfoManager.getInstance(this).getNoticeUserId();
        schoolid = UserInfoManager.getInstance(this).getCurSchoolId();
        // getMark and rootManager run independently and neither waits for the other, so seetime
        // can still be 0 when the list is first filled.
        getMark();
        rootManager();
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 1);
        collectedRecycleview.setLayoutManager(girdLayoutManager);
        livingOnceAdapter = new LivingOnceBabyAdapter();
        collectedRecycleview.setAdapter(livingOnceAdapter);

        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("视频直播");
        time.setImageResource(R.drawable.time_week);
        time.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilt on each camera response and passed both to the adapter and, as a parcelable list, to
     * the player screen.
     */
    private ArrayList<LiveBean.MsgBean> tongdaolist = new ArrayList<LiveBean.MsgBean>();
    private ArrayList<NewsBean.MessageBean> newslist = new ArrayList<NewsBean.MessageBean>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the mark, which on success also reloads the news and cameras.
        getMark();

    }

    @Override
    public void setListener() {
        livingOnceAdapter.setOnItemClickListener(new LivingOnceBabyAdapter.OnItemClickListener() {

            @Override
            public void onItemLongClickListener(int position) {

            }

            @Override
            public void onItemClickListener(int position) {
                // The updateMark request goes out on every tap, before the branch below and
                // regardless of its outcome, and its reply is not awaited; the checks use the mark
                // loaded earlier.
                getTime();
                // The player opens only when mark is "0" and seetime is non-zero; e.g. mark "0"
                // with seetime 30 opens it, while mark "1" shows the expiry toast whatever seetime
                // is.
                if (mark.equals("0")) {
                    if (seetime == 0) {
                        Toast.makeText(LivingListOnceBabyActivity.this, "温馨提示 ：您的视频服务已到期，每天只能试看一次，请及时续费，谢谢！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intentNoticeMine = new Intent(LivingListOnceBabyActivity.this, LivingVericalOnceActivity.class);
                        Bundle bundle = new Bundle();
                        // The player receives the full channel list, the tapped index, the parent
                        // id and seetime under the key "time".
                        bundle.putParcelableArrayList("datalist", tongdaolist);
                        bundle.putInt("index", position);
                        bundle.putString("userid", userid);
                        bundle.putInt("time", seetime);
                        intentNoticeMine.putExtras(bundle);
                        // Request code 1 is the value onActivityResult checks before reloading the
                        // mark.
                        startActivityForResult(intentNoticeMine, 1);
                    }
                } else {
                    Toast.makeText(LivingListOnceBabyActivity.this, "温馨提示 ：您的视频服务已到期，每天只能试看一次，请及时续费，谢谢！", Toast.LENGTH_SHORT).show();
                }


            }
        });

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
                    videoTimeDialog = new VideoTimeDialog(LivingListOnceBabyActivity.this);
                    videoTimeDialog.getWindow().setWindowAnimations(R.anim.slide_in_from_right);
                }
                videoTimeDialog.show();
                break;
            default:
                break;
        }
    }

    private void refresh() {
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
                            // This path has no result check; an empty msg list throws at get(0),
                            // the catch absorbs it, and the adapter keeps its previous data.
                            LiveBean liveBean = new Gson().fromJson(response, LiveBean.class);
                            List<String> ids = new ArrayList<>();
                            tongdaolist.clear();
                            tongdaolist.add(liveBean.getMsg().get(0));
                            // ids holds each id as text, and repeats are skipped; e.g. ids 3, 4, 3
                            // add the entries for 3 and 4.
                            for (int i = 0; i < liveBean.getMsg().size(); i++) {
                                if (!ids.contains(liveBean.getMsg().get(i).getId() + "")) {
                                    ids.add(liveBean.getMsg().get(i).getId() + "");
                                    tongdaolist.add(liveBean.getMsg().get(i));
                                }
                            }
                            // Unlike LivingActivity, this adapter receives the parent id instead
                            // of an in-time flag.
                            livingOnceAdapter.setData(tongdaolist, userid, newslist);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Raw mark text from the school-manager reply; seetime holds its integer value.
     */
    private String firstsee;
    /**
     * Stays 0 until rootManager succeeds, and while it is 0 no channel can be opened.
     */
    private int seetime;

    private void rootManager() {
        String getUrl = "http://manage.schoollive.example/parents/getSchoolManager.action?schoolid=" + schoolid;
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
                // On failure seetime keeps its earlier value, which is 0 if no request has
                // succeeded yet.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SchoolTimeBean resultBean = new Gson().fromJson(response, SchoolTimeBean.class);
                    if (resultBean.getResult().equals("success")) {
                        firstsee = resultBean.getMsg().getMark();
                        // "15" gives 15; non-numeric text throws NumberFormatException, which is
                        // caught below and leaves seetime unchanged.
                        seetime = Integer.valueOf(firstsee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The parent's mark text from getMark, compared with "0" on each tap.
     */
    private String mark;

    private void getMark() {
        String getUrl = "http://manage.schoollive.example/parents/getMark.action?parentid=" + userid;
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
                // On a network failure mark keeps its earlier value, and neither news nor cameras
                // are reloaded.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    MarkResultBean resultBean = new Gson().fromJson(response, MarkResultBean.class);
                    // Stored without checking result; news and cameras load only when this parse
                    // succeeds.
                    mark = resultBean.getMsg();
                    getNews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 减时间
     */
    private void getTime() {
        String getUrl = "http://manage.schoollive.example/parents/updateMark.action?parentid=" + userid;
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
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    MarkResultBean resultBean = new Gson().fromJson(response, MarkResultBean.class);
                    // The reply is parsed but nothing acts on it, so mark changes only when
                    // getMark runs again.
                    if (resultBean.getResult().equals("success")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from request 1 reloads the mark, whatever resultCode the player set, and
        // through it the news and cameras.
        if (requestCode == 1) {
            getMark();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getNews() {
        StringBuilder url = new StringBuilder("http://manage.schoollive.example/parents/");
        // classid is sent empty with page 0 and size 3, so the same three articles are requested
        // for every class.
        url.append("getCmsResourceArticleList.action?")
                .append("loginversion=").append("0")
                .append("&classid=")
                .append("&pageindex=").append(0)
                .append("&pagesize=").append("3");
        OkHttpUtils.get().url(url.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure keeps the previous news and still loads the cameras.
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
                    // A parse failure clears the news so that the cameras load alongside an empty
                    // news list.
                    newslist.clear();
                    refresh();
                }
            }
        });
    }
}
