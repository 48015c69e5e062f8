/*
 * Shows a parent the homework published for one chosen day of a week calendar, and marks the days
 * that have reminders. Each resume sends two POST requests. One fills warnDatas with reminder
 * dates, which are drawn on the calendar and decide whether the hint banner shows. The other loads
 * the homework for selecteDate into the adapter and toggles the empty view. Tapping a date
 * replaces selecteDate, reloads the list and removes that date from warnDatas; the banner opens
 * HomeworkCorrectedActivity. Clicks on views with id layout_video play the tag string full screen
 * until the screen pauses.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.loonggg.weekcalendar.view.WeekCalendar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseAppCompatActivity;
import com.renritix.sunboyparents.homework.newkindergarten.adapter.HomeworkAdapter;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkListBean;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkWarnBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HomeworkActivity extends BaseAppCompatActivity implements View.OnClickListener{

    @BindView(R.id.comment_left_image)
    ImageView commentLeftImage;
    @BindView(R.id.comment_left_text)
    TextView commentLeftText;
    @BindView(R.id.comment_left)
    LinearLayout commentLeft;
    @BindView(R.id.comment_title)
    TextView commentTitle;
    @BindView(R.id.comment_center)
    LinearLayout commentCenter;
    @BindView(R.id.comment_right_text)
    TextView commentRightText;
    @BindView(R.id.comment_right_image)
    ImageView commentRightImage;
    @BindView(R.id.comment_right)
    LinearLayout commentRight;
    @BindView(R.id.comment_title_layout)
    FrameLayout commentTitleLayout;
    @BindView(R.id.week_calendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.layout_hint_correct)
    FrameLayout layoutHintCorrect;
    @BindView(R.id.rv_homework)
    PullLoadMoreRecyclerView rvHomework;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Read only once, in initView, to build the starting month label.
     */
    private Calendar calendar;
    private HomeworkListBean datas;
    /**
     * The "yyyy-MM-dd" date whose homework is shown. It is sent as publishDate and compared with
     * warnDatas entries and in-flight request dates by exact string equality.
     */
    private String selecteDate;
    private HomeworkAdapter adapter;
    /**
     * Reminder dates from the last successful warning response. Date taps shrink it, and
     * setHintVisibility looks only at its size.
     */
    private List<String> warnDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework;
    }

    @Override
    public void initView() {
        // The left header shows an icon and the month text, and clicking it finishes the screen.
        commentLeftImage.setVisibility(View.VISIBLE);
        commentLeftText.setVisibility(View.VISIBLE);
        commentTitle.setText("亲子作业");
        calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added: a zero value gives "1月".
        commentLeftText.setText((calendar.get(Calendar.MONTH) + 1) + "月");
        // Starts as today in the same hyphenated year-month-day form, so the first getDatas call
        // has a date to send.
        selecteDate = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));
        // Only pull-down refresh stays on; getDatas sends no page parameter, so a day's list comes
        // in one response.
        rvHomework.setPushRefreshEnable(false);
        adapter = new HomeworkAdapter(this);
        rvHomework.setLinearLayout();
        rvHomework.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the banner's screen refreshes marks
        // and list; their responses may arrive in either order.
        getWarnDatas();
        getDatas();
    }

    @Override
    public void setListener() {
        commentLeft.setOnClickListener(this);
        layoutHintCorrect.setOnClickListener(this);
        weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
            @Override
            public void onDateClick(String time) {
            // Assigned before getDatas so the request carries the new date, and any older response
            // still in flight no longer matches and is dropped.
            selecteDate = time;
                getDatas();
                // Removes only the first equal entry, so the tapped date loses its mark until the
                // next warning response refills the list.
                for (int i = 0; i < warnDatas.size(); i++) {
                    if (time.equals(warnDatas.get(i))) {
                        warnDatas.remove(i);
                        break;
                    }
                }
                // The shrunken list is passed again so the calendar redraws its marks, and the
                // banner hides once the last marked date is tapped.
                weekCalendar.setSelectDates(warnDatas);
                setHintVisibility();
            }
        });
        weekCalendar.setOnCurrentMonthDateListener(new WeekCalendar.OnCurrentMonthDateListener() {
            @Override
            public void onCallbackMonthDate(String year, String month) {
                // Keeps the header label on the month the calendar is showing; month arrives as a
                // string and only gets "月" appended.
                commentLeftText.setText(month+"月");
            }
        });
        rvHomework.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.d("testuser",selecteDate+"-----");
                getDatas();
                // Called at once rather than after the response, so the spinner stops after 500 ms
                // whether or not the request has finished.
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                // Paging is off, so this only ends the indicator.
                refreshCompleted();
            }
        });
    }
    // 获取所选日期的作业列表
    private void getDatas() {
        // Every parameter travels in the query string of a POST with no body; the ids come from
        // userInfoManager.
        StringBuilder url = new StringBuilder("http://manage.schoolapp.example/portal/");
        url.append("adminx/json/ajaxJob_list.action?")
                .append("schoolId=").append(userInfoManager.getCurSchoolId())
                .append("&classId=").append(userInfoManager.getUserCurBabyClassId())
                .append("&parentId=").append(userInfoManager.getUserId())
                .append("&babyId=").append(userInfoManager.getCurBabyId())
                .append("&publishDate=").append(selecteDate);
        Log.d("testuser", url.toString());
        // Captures the date this request was for. If the user taps Monday and then Tuesday before
        // Monday's reply arrives, requestDate is Monday but selecteDate is Tuesday, so both
        // callbacks return early and the list keeps Tuesday's data.
        final String requestDate = selecteDate;
        OkHttpUtils
                .post()
                .url(url.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!requestDate.equals(selecteDate)) {
                            return;
                        }
                        // Failure for the current date clears the list and shows the empty view.
                        adapter.setDatas(null);
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("testuser", response);
                        if (!requestDate.equals(selecteDate)) {
                            return;
                        }
                        try {
                            datas = new Gson().fromJson(response, HomeworkListBean.class);
                            // Success is the string "true"; any other value leaves the adapter and
                            // empty view as they were.
                            if(datas.getSuccess().equals("true")){
                                for (int i = 0; i < datas.getResult().size(); i++) {
                                    String jobImag = datas.getResult().get(i).getJobImag();
                                    // 作业图片多张图片
                                    if (jobImag != null && !jobImag.isEmpty()) {
                                        // Splits a comma-separated image string into a list, so
                                        // "a.jpg,b.jpg" gives two entries. Java's split drops
                                        // trailing empties, so "a.jpg," gives one. Null or empty
                                        // strings leave jobImageList unset.
                                        String[] imageArray = jobImag.split(",");
                                        ArrayList<String> images = new ArrayList<String>();
                                        for (int j = 0; j < imageArray.length; j++) {
                                            images.add(imageArray[j]);
                                        }
                                        datas.getResult().get(i).setJobImageList(images);
                                    }
                                }
                                adapter.setDatas(datas.getResult());
                                // The empty view follows the result size: zero items shows it, any
                                // items hide it.
                                if(datas.getResult().size()==0){
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                }else {
                                    layoutEmpty.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error or missing field clears the list, and the empty view
                            // keeps its previous state.
                            adapter.setDatas(null);
                        }
                    }
                });
    }
    //获取红点日期
    private void getWarnDatas() {
        // Uses the same four ids as the list request, with flagNo=1 in place of a date.
        StringBuilder url = new StringBuilder("http://manage.schoolapp.example/portal/");
        url.append("adminx/json/ajaxJob_warnDateList.action?")
                .append("schoolId=").append(userInfoManager.getCurSchoolId())
                .append("&classId=").append(userInfoManager.getUserCurBabyClassId())
                .append("&parentId=").append(userInfoManager.getUserId())
                .append("&babyId=").append(userInfoManager.getCurBabyId())
                .append("&flagNo=").append(1);
        Log.d("testuser", "红点:" + url.toString());
        OkHttpUtils
                .post()
                .url(url.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs, so the previous warnDatas and calendar marks
                        // remain.
                        Log.d("testuser", "红点加载出错");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("testuser", "红点:" + response);
                        // Cleared before parsing, so a reply that fails to parse or reports
                        // failure leaves warnDatas empty without redrawing the calendar or banner.
                        warnDatas.clear();
                        try {
                            HomeworkWarnBean warnBean = new Gson().fromJson(response, HomeworkWarnBean.class);
                            if(warnBean.getSuccess().equals("true")){
                                for (int i = 0; i < warnBean.getResult().size(); i++) {
                                    // Entries without publishTime are skipped, so each stored item
                                    // is a date string that date taps can match.
                                    if(warnBean.getResult().get(i).getPublishTime()!=null){
                                        warnDatas.add(warnBean.getResult().get(i).getPublishTime());
                                    }
                                }
                                setHintVisibility();
                                weekCalendar.setSelectDates(warnDatas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An empty warnDatas hides the banner and passes false to the adapter; any entry shows it and
     * passes true.
     */
    private void setHintVisibility() {
        if(warnDatas.size() == 0){
            layoutHintCorrect.setVisibility(View.GONE);
            adapter.setHintCorrect(false);
        }else {
            layoutHintCorrect.setVisibility(View.VISIBLE);
            adapter.setHintCorrect(true);
        }
    }

    private void refreshCompleted() {
        // The Handler is created on the main thread here, so the call to end the indicator runs
        // there after a 500 ms delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                rvHomework.setPullLoadMoreCompleted();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_left:
                finish();
                break;
            case R.id.layout_hint_correct:
                Log.d("testuser", "未读作业列表");
                // Starts the other screen with no extras; it loads its own data on resume.
                Intent intent = new Intent(this, HomeworkCorrectedActivity.class);
                Log.d("testuser", "未读作业列表2");
                startActivity(intent);
                break;
            case R.id.layout_video:
                // The clicked view's tag must hold a String source, or the cast throws
                // ClassCastException.
                JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, (String) v.getTag());
                break;
            default:break;
        }
    }
    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen, and the activity closes
        // only when it reports nothing was handled.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
