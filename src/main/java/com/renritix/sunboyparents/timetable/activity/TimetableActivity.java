/*
 * Shows a class's daily timetable in two lists, with seven day tabs that choose which weekday's
 * courses appear. initView sets the selected date to now, derives its weekday number, wires both
 * RecyclerViews and calls setContentWeek, which highlights the current tab and starts loading.
 * Loading is a chain: getTimeDatas fetches the period index list and dealIndexData splits and
 * sorts it, then getCourseDatas fetches the courses, dealCourseData splits them and
 * showCourseOfWeek fills both adapters. Tapping a tab only moves selectedTime and selectedWeek and
 * refilters the cached lists, while pull-to-refresh reruns the whole chain.
 */
package com.renritix.sunboyparents.timetable.activity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.timetable.adapter.TimetableAdapter;
import com.renritix.sunboyparents.timetable.bean.CourseData;
import com.renritix.sunboyparents.timetable.bean.CourseIndex;
import com.renritix.sunboyparents.timetable.bean.TimetableBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * selectedWeek and selectedTime must stay in step: every tab change updates both, and the date
 * label and the course filter read them.
 */
public class TimetableActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv_timetable_moring)
    RecyclerView rvTimetableM;
    @BindView(R.id.rv_timetable_afternoon)
    RecyclerView rvTimetableA;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_thursday)
    TextView tvThursday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.layout_monday)
    FrameLayout layoutMonday;
    @BindView(R.id.layout_tuesday)
    FrameLayout layoutTuesday;
    @BindView(R.id.layout_wednesday)
    FrameLayout layoutWednesday;
    @BindView(R.id.layout_thursday)
    FrameLayout layoutThursday;
    @BindView(R.id.layout_friday)
    FrameLayout layoutFriday;
    @BindView(R.id.layout_saturday)
    FrameLayout layoutSaturday;
    @BindView(R.id.layout_sunday)
    FrameLayout layoutSunday;
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.swipe_refresh_timetable)
    SwipeRefreshLayout swipeRefreshTimetable;

    /**
     * adapterM always receives the lists whose course type is "0" and adapterA those of every
     * other type; see dealIndexData and dealCourseData.
     */
    private TimetableAdapter adapterM;
    private TimetableAdapter adapterA;
    /**
     * Day number matched against the tabs, with Monday as 1 and Sunday as 7 in onClick and
     * setContentWeek. It stays 0 if the weekday lookup in initView throws, which leaves no tab
     * highlighted.
     */
    private int selectedWeek;
    /**
     * Epoch milliseconds of the date shown in tvTime. Day tabs shift it by whole days rather than
     * recomputing it from a calendar.
     */
    private long selectedTime;

    private List<TimetableBean.MsgBean> datas = new ArrayList<>();
    /**
     * Replaced wholesale by each successful parse, not appended to.
     */
    private List<CourseData> courseDatas = new ArrayList<>();
    private List<CourseIndex> courseIndexs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_timetable;
    }

    @Override
    public void initView() {

        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("课程表");

        // Must be set before getSelectDate() is called, since that method formats this field.
        selectedTime = System.currentTimeMillis();
        try {
            // The weekday number and the label both come from the same date string. If the lookup
            // throws, the label stays unset and selectedWeek keeps 0.
            selectedWeek = CommonUtils.dayForWeekNum(getSelectDate());
            tvTime.setText(getSelectDate() + " " + CommonUtils.dayForWeek(getSelectDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapterM = new TimetableAdapter();
        rvTimetableM.setLayoutManager(new LinearLayoutManager(TimetableActivity.this));
        rvTimetableM.setItemAnimator(new DefaultItemAnimator());
        rvTimetableM.setAdapter(adapterM);

        adapterA = new TimetableAdapter();
        rvTimetableA.setLayoutManager(new LinearLayoutManager(TimetableActivity.this));
        rvTimetableA.setItemAnimator(new DefaultItemAnimator());
        rvTimetableA.setAdapter(adapterA);

        // Runs last so that both adapters exist before the first response can reach
        // showCourseOfWeek.
        setContentWeek();
    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(this);

        layoutMonday.setOnClickListener(this);
        layoutTuesday.setOnClickListener(this);
        layoutWednesday.setOnClickListener(this);
        layoutThursday.setOnClickListener(this);
        layoutFriday.setOnClickListener(this);
        layoutSaturday.setOnClickListener(this);
        layoutSunday.setOnClickListener(this);

        // Refresh restarts from getTimeDatas, so the period index is reloaded before the courses.
        // Each request turns the spinner off again in onAfter and onError.
        swipeRefreshTimetable.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTimeDatas();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.commen_back:
                    finish();
                    break;

                case R.id.layout_monday:

                    // Tapping the tab that is already selected does nothing. Otherwise the date
                    // moves by the difference in days: from Thursday (4), Monday gives 1 - 4 = -3,
                    // so selectedTime goes back three days and stays inside the same
                    // Monday-to-Sunday week. The other day cases follow this pattern with their
                    // own number and label.
                    if (selectedWeek != 1) {
                        cancelSelector();
                        tvMonday.setSelected(true);
                        tvMonday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        // The offset is computed from the old selectedWeek, so this line must run
                        // before selectedWeek is overwritten on the next line.
                        selectedTime = getSelectDate(selectedTime, 1 - selectedWeek);
                        selectedWeek = 1;
                        tvTime.setText(getSelectDate() + " 周一");
                        // Only refilters the data already loaded; no request is made.
                        showCourseOfWeek();
                    }

                    break;

                case R.id.layout_tuesday:
                    if (selectedWeek != 2) {
                        cancelSelector();
                        tvTuesday.setSelected(true);
                        tvTuesday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        selectedTime = getSelectDate(selectedTime, 2 - selectedWeek);
                        selectedWeek = 2;
                        tvTime.setText(getSelectDate() + " 周二");
                        showCourseOfWeek();
                    }

                    break;

                case R.id.layout_wednesday:

                    if (selectedWeek != 3) {
                        cancelSelector();
                        tvWednesday.setSelected(true);
                        tvWednesday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        selectedTime = getSelectDate(selectedTime, 3 - selectedWeek);
                        selectedWeek = 3;
                        tvTime.setText(getSelectDate() + " 周三");
                        showCourseOfWeek();
                    }

                    break;

                case R.id.layout_thursday:
                    if (selectedWeek != 4) {
                        cancelSelector();
                        tvThursday.setSelected(true);
                        tvThursday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        selectedTime = getSelectDate(selectedTime, 4 - selectedWeek);
                        selectedWeek = 4;
                        tvTime.setText(getSelectDate() + " 周四");
                        showCourseOfWeek();
                    }

                    break;

                case R.id.layout_friday:

                    if (selectedWeek != 5) {
                        cancelSelector();
                        tvFriday.setSelected(true);
                        tvFriday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        selectedTime = getSelectDate(selectedTime, 5 - selectedWeek);
                        selectedWeek = 5;
                        tvTime.setText(getSelectDate() + " 周五");
                        showCourseOfWeek();
                    }
                    break;

                case R.id.layout_saturday:

                    if (selectedWeek != 6) {
                        cancelSelector();
                        tvSaturday.setSelected(true);
                        tvSaturday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        selectedTime = getSelectDate(selectedTime, 6 - selectedWeek);
                        selectedWeek = 6;
                        tvTime.setText(getSelectDate() + " 周六");
                        showCourseOfWeek();
                    }
                    break;

                case R.id.layout_sunday:
                    if (selectedWeek != 7) {
                        cancelSelector();
                        tvSunday.setSelected(true);
                        tvSunday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                        // Sunday is 7, so moving here from Monday adds six days.
                        selectedTime = getSelectDate(selectedTime, 7 - selectedWeek);
                        selectedWeek = 7;
                        tvTime.setText(getSelectDate() + " 周日");
                        showCourseOfWeek();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Resets all seven tabs to unselected with grey #999999 text. Callers then highlight exactly
     * one tab, so skipping this call would leave the previous day highlighted as well.
     */
    public void cancelSelector() {
        int colorUnSelected = Color.parseColor("#999999");

        tvMonday.setSelected(false);
        tvTuesday.setSelected(false);
        tvWednesday.setSelected(false);
        tvThursday.setSelected(false);
        tvFriday.setSelected(false);
        tvSaturday.setSelected(false);
        tvSunday.setSelected(false);

        tvMonday.setTextColor(colorUnSelected);
        tvTuesday.setTextColor(colorUnSelected);
        tvWednesday.setTextColor(colorUnSelected);
        tvThursday.setTextColor(colorUnSelected);
        tvFriday.setTextColor(colorUnSelected);
        tvSaturday.setTextColor(colorUnSelected);
        tvSunday.setTextColor(colorUnSelected);
    }


    /**
     * First request of the load chain. It fetches period index entries for the current school and
     * grade, and it goes on to getCourseDatas only when the message is "success". The parameters
     * are sent in the URL query even though the call is a POST.
     */
    private void getTimeDatas() {

        StringBuilder builder = new StringBuilder("http://school.example/");
        builder.append("api/syllabus/listSyllabusTime.do?");
        builder.append("schoolId=").append(userInfoManager.getCurSchoolId())
                .append("&gradeId=").append(userInfoManager.getGradeId());

        OkHttpUtils.post().url(builder.toString()).tag(this).build().execute(
                new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog opened here is closed in onAfter and onError, and the second
                        // request opens its own.
                        ShowProgressDialog("请稍后...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        CloseProgressDialog();
                        swipeRefreshTimetable.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                        swipeRefreshTimetable.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("success".equals(jsonObject.getString("message"))) {
                                String res = jsonObject.getString("result");
                                // The result field holds JSON as a string, so it is parsed a
                                // second time before list is read.
                                JSONObject result = new JSONObject(res);
                                Gson gson = new Gson();
                                courseIndexs = gson.fromJson(result.getString("list"), new TypeToken<List<CourseIndex>>() {
                                }.getType());
                                // Index lists are split before courses are requested, so
                                // showCourseOfWeek at the end of the chain pairs fresh indexes
                                // with fresh courses. Any exception here, such as a missing field
                                // or a null course type, is caught below and the course request is
                                // skipped.
                                dealIndexData(courseIndexs);
                                getCourseDatas();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Second request of the chain. It fetches the courses for the current child's class under
     * syllabusAll for every weekday at once, so day tabs never need a new request.
     */
    private void getCourseDatas() {
        StringBuilder builder = new StringBuilder("http://school.example/");
        builder.append("api/syllabus/listSyllabus.do?");
        builder.append("classId=").append(userInfoManager.getUserCurBabyClassId());

        OkHttpUtils.post().url(builder.toString()).tag(this).build().execute(
                new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("请稍后...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        CloseProgressDialog();
                        swipeRefreshTimetable.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                        swipeRefreshTimetable.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike getTimeDatas, result is read before the message check. A
                            // response without result therefore throws and is caught even when
                            // message is not "success".
                            String res = jsonObject.getString("result");
                            JSONObject result = new JSONObject(res);
                            if ("success".equals(jsonObject.getString("message"))) {
                                Gson gson = new Gson();
                                courseDatas = gson.fromJson(result.getString("syllabusAll"), new TypeToken<List<CourseData>>() {
                                }.getType());

                                dealCourseData(courseDatas);
                                // Reached only after a successful parse. On failure the adapters
                                // keep their previous contents.
                                showCourseOfWeek();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    /**
     * Split lists rebuilt on each load: the M lists hold entries whose course type is "0" and the
     * A lists hold all others.
     */
    List<CourseIndex> courseIndexsM = new ArrayList<>();
    List<CourseIndex> courseIndexsA = new ArrayList<>();
    List<CourseData> courseDatasM = new ArrayList<>();
    List<CourseData> courseDatasA = new ArrayList<>();

    /**
     * Both lists are cleared first so that a refresh does not duplicate entries. The comparison is
     * against the string "0", and a null course type throws. Sorting uses CourseIndex's natural
     * ordering, so both index lists reach the adapters already in that order.
     */
    private void dealIndexData(List<CourseIndex> courseIndexs) {
        courseIndexsM.clear();
        courseIndexsA.clear();
        for (CourseIndex courseIndex : courseIndexs) {

            if (courseIndex.getCourseType().equals("0")) {
                courseIndexsM.add(courseIndex);
            } else {
                courseIndexsA.add(courseIndex);
            }
        }

        Collections.sort(courseIndexsM);
        Collections.sort(courseIndexsA);
    }

    /**
     * Same split as dealIndexData but without sorting, so courses keep the server's order within
     * each half.
     */
    private void dealCourseData(List<CourseData> courseDatas) {
        courseDatasM.clear();
        courseDatasA.clear();
        for (CourseData courseData : courseDatas) {
            if (courseData.getCourseType().equals("0")) {
                courseDatasM.add(courseData);
            } else {
                courseDatasA.add(courseData);
            }
        }
    }

    /**
     * The index lists go to the adapters whole, while courses are filtered to the selected day by
     * comparing weekNo as a string. For example, selectedWeek 3 becomes "3" and only entries with
     * weekNo "3" pass, and entries with a null weekNo are dropped. Calling this before any load
     * finishes just shows empty lists.
     */
    private void showCourseOfWeek() {
        String strWeekNo = "" + selectedWeek;

        List<CourseData> courseDatasTempM = new ArrayList<>();
        for (CourseData courseData : courseDatasM) {
            if (courseData.getWeekNo() != null && courseData.getWeekNo().equals(strWeekNo)) {
                courseDatasTempM.add(courseData);
            }
        }
        adapterM.setindexs(courseIndexsM);
        adapterM.setDatas(courseDatasTempM);
        adapterM.notifyDataSetChanged();


        List<CourseData> courseDatasTempA = new ArrayList<>();
        for (CourseData courseData : courseDatasA) {
            if (courseData.getWeekNo() != null && courseData.getWeekNo().equals(strWeekNo)) {
                courseDatasTempA.add(courseData);
            }
        }
        adapterA.setindexs(courseIndexsA);
        adapterA.setDatas(courseDatasTempA);
        adapterA.notifyDataSetChanged();
    }

    /**
     * Highlights the tab for selectedWeek without clearing the others, which is enough on first
     * show because none is selected yet. A value outside 1 to 7 highlights nothing. The method
     * then starts the network load.
     */
    private void setContentWeek() {
        try {
            switch (selectedWeek) {
                case 1:
                    tvMonday.setSelected(true);
                    tvMonday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
                case 2:
                    tvTuesday.setSelected(true);
                    tvTuesday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
                case 3:
                    tvWednesday.setSelected(true);
                    tvWednesday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
                case 4:
                    tvThursday.setSelected(true);
                    tvThursday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
                case 5:
                    tvFriday.setSelected(true);
                    tvFriday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
                case 6:
                    tvSaturday.setSelected(true);
                    tvSaturday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
                case 7:
                    tvSunday.setSelected(true);
                    tvSunday.setTextColor(ContextCompat.getColor(TimetableActivity.this, R.color.white));
                    break;
            }

            getTimeDatas();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds datas whole days to time, in milliseconds. The product is computed in int arithmetic
     * before it is widened to long. For the day differences onClick passes, -6 to 6, it peaks at 6
     * * 86,400,000 = 518,400,000, which is inside int range.
     */
    public long getSelectDate(long time, int datas) {
        long selectTime = 0;
        selectTime = datas * 24 * 60 * 60 * 1000 + time;
        return selectTime;
    }

    /**
     * Formats selectedTime as yyyy-MM-dd in the device's default time zone. The same string feeds
     * the CommonUtils weekday lookups in initView.
     */
    public String getSelectDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        return df.format(new Date(selectedTime));
    }
}
