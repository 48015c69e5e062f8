/*
 * Shows one child's attendance as a month calendar, a list of the selected day's records, and the
 * month's signed and unsigned day counts. Start-up selects today and runs the day request, whose
 * every outcome schedules the month request 300 ms later. Tapping a day loads the live day records
 * for today or a stored day file for any other day. When the calendar reports a month change while
 * currentMonth is not the real current month, a stored month file is fetched instead. The month
 * loaders refill the shared attendData list and counters, then post ADAPTER_NOTIFY so the calendar
 * adapter recolors each cell from that list; monthRequestSeq lets only the newest month request
 * apply its answer.
 */
package com.renritix.sunboyparents.school.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CaledarTopViewChangeListener;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarTopView;
import com.codbking.calendar.CalendarView;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.school.adapter.BabyAttendAdapter;
import com.renritix.sunboyparents.school.bean.BabyAttendListBean;
import com.renritix.sunboyparents.school.bean.CalenderAttendDataBean;
import com.renritix.sunboyparents.school.bean.HisAttendBean;
import com.renritix.sunboyparents.school.bean.MonthAttendBean;
import com.renritix.sunboyparents.school.bean.OtherMonthAttendBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 *考勤统计
 */
public class AttendenceActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    TextView commenRight;
    @BindView(R.id.activity_attendence)
    RelativeLayout activityAttendence;

    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.topDate_id)
    TextView topDateId;
    @BindView(R.id.bottomlayout_id)
    LinearLayout bottomlayoutId;
    /**
     * Selected day as yyyy-MM-dd with two-digit month and day from getDisPlayNumber; the day
     * requests put it in their URLs and split it back into year, month and day.
     */
    private String currentDate;
    /**
     * Selected month as yyyy-MM; the month requests put it in their URLs and split it to rebuild
     * year and month, and the month-change listener tests it against the real current month.
     */
    private String currentMonth;
    @BindView(R.id.recycleview_id)
    PullLoadMoreRecyclerView recycleviewId;
    @BindView(R.id.attendancecount_id)
    TextView attendancecountId;
    @BindView(R.id.noattendancecount_id)
    TextView noattendancecountId;
    //用来缓存点击时的时间
    private CalendarBean calendarBeanTemp;
    //宝贝考勤列表适配器
    private BabyAttendAdapter babyAttendAdapter;
    //标记考勤天数
    private int signedCount = 0;
    //标记今天是否已考勤
    private boolean todayHasAttend = false;
    //全部考勤数据
    private List<CalenderAttendDataBean> attendData = new ArrayList<>();
    //本月考勤天数
    private int thisMonthSignedCount = 0;
    //本月未考勤天数
    private int thisMonthNoSignedCount = 0;
    //继续用来计算本月全部天数
    private Calendar calendarError = Calendar.getInstance();
    //本月全部天数
    private int monthAllDayCount;
    //本月节假日天数
    private int holholidayCounts;
    //临时变量
    private String tempCurrentMonth;
    //月考勤请求序号
    private int monthRequestSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendence;
    }

    /**
     * Today is made the selection before anything else, because the calendar adapter, the
     * pull-refresh handler and the first request all read currentDate, currentMonth and
     * calendarBeanTemp; then the list and calendar are wired and the first load starts.
     */
    @Override
    public void initView() {
        // Calendar months are zero-based, so 1 is added; with getDisPlayNumber, day 5 of month
        // index 2 ends in "-03-05".
        Calendar calendar = Calendar.getInstance();
        //设置一个月的格式
        StringBuilder mCalendarMonthStringBuilder = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("-").append(getDisPlayNumber(calendar.get(Calendar.MONTH) + 1));
        //当前月份
        currentMonth = mCalendarMonthStringBuilder.toString();
        //设置一天的格式
        mCalendarMonthStringBuilder = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("-").append(getDisPlayNumber(calendar.get(Calendar.MONTH) + 1)).append("-").append(getDisPlayNumber(calendar.get(Calendar.DAY_OF_MONTH)));
        currentDate = mCalendarMonthStringBuilder.toString();
        //初始化时间，防止在不经过点击change的时候没有时间知道初始时间
        calendarBeanTemp = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        tempCurrentMonth = new String(currentMonth);
        topDateId.setText(currentDate);
        recycleviewId.setLinearLayout();
        // Pull-down refresh stays on while push loading is switched off, which is why onLoadMore
        // is empty.
        recycleviewId.setPushRefreshEnable(false);
        babyAttendAdapter = new BabyAttendAdapter();
        recycleviewId.setAdapter(babyAttendAdapter);
        initCalendar();
        // Starts the load chain: today's day request, which in turn schedules the month request.
        getEveryDayData();
    }

    /**
     *顶部日历
     */
    private void initCalendar() {
        calendarDateView.setOffscreenPageLimit(1);
        // Builds one 36 by 36 dp cell per date bean; cells of the shown month are colored from
        // attendData, so new data only shows after notifyDataSetChanged, which mHandler triggers.
        calendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                //请注意，Calendar操作月份的时候，从零开始算，显示月份的时候从一开始算
                LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
                View ll = inflater.inflate(R.layout.item_calendar_attendence, null);
                // px turns 36 dp into pixels with the system density, e.g. 108 at density 3.0.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(px(36f), px(36f));
                ll.setLayoutParams(layoutParams);
                TextView day = (TextView) ll.findViewById(R.id.text);
                ImageView imgId = (ImageView) ll.findViewById(R.id.img_id);
                // Defaults first: this-month text color and the transsigned background, which
                // other-month cells keep.
                day.setTextColor(getResources().getColor(R.color.thisMonthDayColor));
                imgId.setBackgroundResource(R.drawable.transsigned_bg);
                day.setText("" + bean.day);
                // A nonzero mothFlag takes the other-month branch: only the text color changes and
                // no attendance lookup is done.
                if (bean.mothFlag != 0) {
                    day.setTextColor(getResources().getColor(R.color.otherMonthDayColor));
                } else {
                    day.setTextColor(getResources().getColor(R.color.thisMonthDayColor));
                    imgId.setBackgroundResource(R.color.calendarbg);
                    // Linear scan of attendData for this cell's date; there is no break, so if two
                    // entries match, the last one sets the look, and an empty list leaves the
                    // plain calendarbg background.
                    int size = attendData.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            // Matching is by string, so entries must hold unpadded numbers, month
                            // "3" and not "03", which is why the month loaders store
                            // Integer.parseInt of the month part.
                            if (String.valueOf(bean.year).equals(attendData.get(i).getYear())
                                    && String.valueOf(bean.moth).equals(attendData.get(i).getMonth())
                                    && String.valueOf(bean.day).equals(attendData.get(i).getDay())) {
                                //该时间是考勤的
                                if (attendData.get(i).getType().equals("1")) {
                                    // Type "1" gets the signed background; every other type,
                                    // including "0", takes the nosigned one.
                                    imgId.setBackgroundResource(R.drawable.signed_bg);
                                    day.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    //该时间是未考勤的
                                    imgId.setBackgroundResource(R.drawable.nosigned_bg);
                                    day.setTextColor(getResources().getColor(R.color.white));
                                }
                            }
                        }

                    }
                    // isThisDay is given the zero-based month (moth - 1); today's number is drawn
                    // white whatever its background.
                    if (CommonUtils.isThisDay(bean.year, bean.moth - 1, bean.day)) {
                        day.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                return ll;
            }
        });
        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                System.out.println(position);
                // Kept so that a pull-to-refresh reloads the same day.
                calendarBeanTemp = bean;
                topDateId.setText(bean.year + "-" + getDisPlayNumber(bean.moth) + "-" + getDisPlayNumber(bean.day));
                currentDate = bean.year + "-" + getDisPlayNumber(bean.moth) + "-" + getDisPlayNumber(bean.day);
                // currentMonth follows the tap too, so later month requests and the month-change
                // test use the tapped date's month.
                currentMonth = bean.year + "-" + getDisPlayNumber(bean.moth);
                //点中的是否是今天
                if (CommonUtils.isThisDay(bean.year, bean.moth - 1, bean.day)) {
                    // Today goes to the live day API, which then reloads the month summary; any
                    // other day reads a stored day file and leaves the calendar marks as they are.
                    getEveryDayData();
                } else {
                    getOtherDayAttendData();
                }
            }
        });
        // Runs when the calendar's top view reports a change of month.
        calendarDateView.setCaledarTopViewChangeListener(new CaledarTopViewChangeListener() {
            @Override
            public void onLayoutChange(CalendarTopView calendarTopView) {
                //月份发生了变化，及点击左按钮或者右按钮
                System.out.println("onLayoutChange:monthChanged");
                calendarTopView.getCurrentSelectPositon();
                // The test uses currentMonth, which only initView and day taps set, not the page
                // change itself; for any month other than the real current one the stored month
                // file is fetched after 300 ms.
                String[] temp = currentMonth.split("-");
                // isThisMonth takes a zero-based month, so a month part of "07" is passed as 6.
                if (!CommonUtils.isThisMonth(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]) - 1)) {
                    //延迟300ms在查询考勤情况
                    //判断当前的日历月份是不是当前月份，不是的话发送请求去获取数据
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getOtherMonthAttendData();
                        }
                    }, 300);
                }

            }
        });
    }

    /**
     * Pull-down refresh repeats the load for calendarBeanTemp, which initView seeded so it is
     * never null here: today reloads from the live API, a past day from the stored file.
     */
    @Override
    public void setListener() {
        recycleviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新
                //判断点中的是否是今天
                if (CommonUtils.isThisDay(calendarBeanTemp.year, calendarBeanTemp.moth - 1, calendarBeanTemp.day)) {
                    getEveryDayData();
                } else {
                    getOtherDayAttendData();
                }
            }

            // Left empty because push loading is disabled in initView.
            @Override
            public void onLoadMore() {
                //上拉加载
            }
        });
    }


    /**
     * Back closes the screen; the right-hand title button opens VacateActivity.
     */
    @OnClick({R.id.commen_back, R.id.commen_right,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.commen_right:
                Intent intent = new Intent(AttendenceActivity.this, VacateActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pads to two digits, 7 gives "07" and 12 gives "12", so the header text and the URLs share
     * one date format.
     */
    private String getDisPlayNumber(int number) {
        return number < 10 ? "0" + number : "" + number;
    }


    /**
     * 查看当天的考勤情况
     */
    private void getEveryDayData() {
        // Cleared before the request so that a failed call leaves today counted as not attended
        // when the month summary runs.
        todayHasAttend = false;
        // The padded date and the current baby id go as query parameters of a POST with no body.
        String url = "http://records.example/attendance/api/attendance/babyWorkByDay.do?attendanceDate=" + currentDate + "&babyid=" + userInfoManager.getCurBabyId();
        System.out.println(url);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every outcome of this callback, whether error, success or parse failure,
                        // schedules getMonthAttendence after 300 ms, so the month summary follows
                        // the day result and reads its todayHasAttend value.
                        recycleviewId.setPullLoadMoreCompleted();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                getMonthAttendence();
                            }
                        }, 300);
                        CloseProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            BabyAttendListBean babyAttendListBean = new Gson().fromJson(response, BabyAttendListBean.class);
                            // When isSuccess is false the list keeps its previous rows and
                            // todayHasAttend stays false.
                            if (babyAttendListBean.isSuccess()) {
                                List<BabyAttendListBean.ResultBean.DayListBean> attList = babyAttendListBean.getResult().getDayList();
                                // Any row at all counts as attended today; the rows are shown
                                // either way, so an empty result clears the list.
                                int listSize = attList.size();
                                if (listSize > 0) {
                                    todayHasAttend = true;
                                    babyAttendAdapter.setData(attList);
                                } else {
                                    todayHasAttend = false;
                                    babyAttendAdapter.setData(attList);
                                }
                            }
                            // Scheduled after todayHasAttend is set, because the month handlers
                            // add one signed day from it.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    getMonthAttendence();
                                }
                            }, 300);
                            recycleviewId.setPullLoadMoreCompleted();
                        } catch (Exception e) {
                            // A failure while reading the answer, such as a null result or day
                            // list, lands here and leaves the list as it was.
                            e.printStackTrace();
                            CloseProgressDialog();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    getMonthAttendence();
                                }
                            }, 300);
                            recycleviewId.setPullLoadMoreCompleted();
                        }
                    }
                });
    }

    /**
     * 查看其他日期的考勤
     */
    private void getOtherDayAttendData() {
        // Year, month and day parts of currentDate become folder names in the file path.
        String[] dates = currentDate.split("-");
        // The path is month folder, day, school id and class id, then a file name made of the full
        // date joined directly to the baby id with a .txt suffix.
        String url = "http://records.example/upload/" + dates[0] + "-" + dates[1] + "/day/" + dates[2] + "/baby/"
                + userInfoManager.getCurSchoolId() + "/" + userInfoManager.getUserCurBabyClassId() + "/" + currentDate + userInfoManager.getCurBabyId() + ".txt";
        System.out.println(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed fetch the list is emptied, so no rows from the previously
                        // shown day stay visible.
                        recycleviewId.setPullLoadMoreCompleted();
                        babyAttendAdapter.setData(new ArrayList<BabyAttendListBean.ResultBean.DayListBean>());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        List<BabyAttendListBean.ResultBean.DayListBean> attList;
                        try {
                            HisAttendBean hisAttendBean = new Gson().fromJson(response, HisAttendBean.class);
                            attList = hisAttendBean.getResult();
                            // The rows are shown whether or not the list is empty.
                            int listSize = attList.size();
                            if (listSize > 0) {
                                babyAttendAdapter.setData(attList);
                            } else {
                                babyAttendAdapter.setData(attList);
                            }
                            recycleviewId.setPullLoadMoreCompleted();
                            // The counters are refreshed only when the picked day is in the real
                            // current month; their values come from thisMonthSignedCount and
                            // thisMonthNoSignedCount, which only a month-info answer in
                            // getMonthAttendence sets and which start at 0.
                            String[] s = currentDate.split("-");
                            boolean thisMonth = CommonUtils.isThisMonth(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1);
                            if (thisMonth) {
                                attendancecountId.setText(String.valueOf(thisMonthSignedCount));
                                noattendancecountId.setText(String.valueOf(thisMonthNoSignedCount));
                            }

                        } catch (Exception e) {
                            // A parse failure, including a null result list, empties the list just
                            // as a network error does.
                            e.printStackTrace();
                            recycleviewId.setPullLoadMoreCompleted();
                            babyAttendAdapter.setData(new ArrayList<BabyAttendListBean.ResultBean.DayListBean>());
                        }

                    }
                });
    }


    /**
     * 获取月考勤信息
     */
    private void getMonthAttendence() {
        // Each month load takes a new number from the counter it shares with
        // getOtherMonthAttendData; a callback whose number is no longer the latest returns at
        // once, so a slow answer for a month already left cannot overwrite a newer one.
        final int seq = ++monthRequestSeq;
        // Counters and attendData are reset now, before the answer arrives; the calendar keeps its
        // drawn marks until the next notify.
        signedCount = 0;
        monthAllDayCount = 0;
        holholidayCounts = 0;
        attendData.clear();
        // Asks by month string, passing the baby id as userid with usertype 0.
        String url = "http://records.example/attendance/api/attendance/workByMonth.do?strDate=" + currentMonth + "&userid=" + userInfoManager.getCurBabyId() + "&usertype=0";
        System.out.println(url);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != monthRequestSeq) {
                            return;
                        }
                        // Fallback used by every failure path here: one type "0" entry per day of
                        // currentMonth, with today set to "1" if the day request found records.
                        String[] s = currentMonth.split("-");
                        // Set to day 1 with the zero-based month index so that getActualMaximum
                        // gives the length of that month, e.g. 28 or 29 for February.
                        calendarError.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, 1);
                        int actualMaximum = calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                        for (int i = 0; i < actualMaximum; i++) {
                            CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                            calenderAttendDataBean.setYear("" + calendarError.get(Calendar.YEAR));
                            calenderAttendDataBean.setMonth("" + (calendarError.get(Calendar.MONTH) + 1));
                            calenderAttendDataBean.setDay("" + (i + 1));
                            calenderAttendDataBean.setType("0");
                            //判断今天
                            if (todayHasAttend) {
                                boolean thisDay = CommonUtils.isThisDay(Integer.parseInt(calenderAttendDataBean.getYear()), Integer.parseInt(calenderAttendDataBean.getMonth()) - 1, Integer.parseInt(calenderAttendDataBean.getDay()));
                                //是今天，而且已经考勤了
                                if (thisDay) {
                                    calenderAttendDataBean.setType("1");
                                }
                            }
                            attendData.add(calenderAttendDataBean);
                        }
                        // In this fallback at most one day can be signed: today.
                        if (todayHasAttend) {
                            signedCount++;
                        }
                        attendancecountId.setText(String.valueOf(signedCount));
                        // Holidays are unknown here, so unsigned is days minus signed: a 30-day
                        // month with today attended shows 1 and 29.
                        noattendancecountId.setText("" + (actualMaximum - signedCount));
                        // The calendar redraw goes through mHandler, whose message makes the
                        // adapter re-read attendData in getView.
                        Message msg = new Message();
                        msg.what = ADAPTER_NOTIFY;
                        mHandler.sendMessage(msg);
                        System.out.print(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != monthRequestSeq) {
                            return;
                        }
                        try {
                            MonthAttendBean monthAttendBean = new Gson().fromJson(response, MonthAttendBean.class);
                            // Only a successful answer with monthInfo uses the attendance strings;
                            // success without monthInfo takes the per-day zero fallback below.
                            if (monthAttendBean.isSuccess() && monthAttendBean.getResult().getMonthInfo() != null) {
                                //说明这个月有考勤纪录
                                monthAllDayCount = monthAttendBean.getResult().getDays();
                                holholidayCounts = monthAttendBean.getResult().getMonthInfo().getHolidayCounts();
                                String strAm = monthAttendBean.getResult().getMonthInfo().getAmAttendance();
                                String strPm = monthAttendBean.getResult().getMonthInfo().getPmAttendance();
                                // Character i of the morning and afternoon strings stands for day
                                // i + 1; the loop length comes from strAm, so a shorter strPm
                                // throws and the catch fallback runs.
                                int length = strAm.length();
                                char[] temp = new char[length];
                                char[] cAm = strAm.toCharArray();
                                char[] cPm = strPm.toCharArray();
                                String[] date = currentMonth.split("-");
                                // OR of the two characters: with '0' (0x30) and '1' (0x31) the
                                // result is '1' if either half-day is '1', and '0' only if both
                                // are '0'.
                                for (int i = 0; i < length; i++) {
                                    temp[i] = (char) (cAm[i] | cPm[i]);
                                }
                                for (int i = 0; i < length; i++) {
                                    CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                                    calenderAttendDataBean.setYear(date[0]);
                                    // parseInt drops the leading zero, "03" becomes "3", to match
                                    // String.valueOf(bean.moth) in getView.
                                    calenderAttendDataBean.setMonth("" + Integer.parseInt(date[1]));
                                    calenderAttendDataBean.setDay("" + (i + 1));
                                    calenderAttendDataBean.setType(String.valueOf(temp[i]));
                                    attendData.add(calenderAttendDataBean);
                                    // Only '1' counts as signed; '0' or any other character adds
                                    // nothing.
                                    if (temp[i] == '1') {
                                        //0未打卡
                                        signedCount++;
                                    }
                                }
                                //今天已考勤的话再加上今天
                                if (todayHasAttend) {
                                    // Today's result from the day request is added on top of the
                                    // count taken from the strings.
                                    signedCount++;
                                }
                                // Saved so that getOtherDayAttendData can show this month's totals
                                // again when a past day of the same month is picked.
                                thisMonthSignedCount = signedCount;
                                // Unsigned is days minus holidays minus signed, e.g. 31 - 8 - 20 =
                                // 3.
                                thisMonthNoSignedCount = monthAllDayCount - holholidayCounts - signedCount;
                                attendancecountId.setText(String.valueOf(thisMonthSignedCount));
                                noattendancecountId.setText(String.valueOf(thisMonthNoSignedCount));
                                Message msg = new Message();
                                msg.what = ADAPTER_NOTIFY;
                                mHandler.sendMessage(msg);
                            } else {
                                // No monthInfo: the same per-day fallback as onError, with today
                                // counted from todayHasAttend.
                                String[] s = currentMonth.split("-");
                                calendarError.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, 1);
                                int actualMaximum = calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                                for (int i = 0; i < actualMaximum; i++) {
                                    CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                                    calenderAttendDataBean.setYear("" + calendarError.get(Calendar.YEAR));
                                    calenderAttendDataBean.setMonth("" + (calendarError.get(Calendar.MONTH) + 1));
                                    calenderAttendDataBean.setDay("" + (i + 1));
                                    calenderAttendDataBean.setType("0");
                                    //判断今天
                                    if (todayHasAttend) {
                                        boolean thisDay = CommonUtils.isThisDay(Integer.parseInt(calenderAttendDataBean.getYear()), Integer.parseInt(calenderAttendDataBean.getMonth()) - 1, Integer.parseInt(calenderAttendDataBean.getDay()));
                                        //是今天，而且已经考勤了
                                        if (thisDay) {
                                            calenderAttendDataBean.setType("1");
                                        }
                                    }
                                    attendData.add(calenderAttendDataBean);
                                }
                                //今天已考勤的话再加上今天
                                if (todayHasAttend) {
                                    signedCount++;
                                }
                                attendancecountId.setText(String.valueOf(signedCount));
                                noattendancecountId.setText("" + (actualMaximum - signedCount));
                                Message msg = new Message();
                                msg.what = ADAPTER_NOTIFY;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse or index failures rebuild the same fallback month from
                            // currentMonth.
                            String[] s = currentMonth.split("-");
                            calendarError.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, 1);
                            int actualMaximum = calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                            for (int i = 0; i < actualMaximum; i++) {
                                CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                                calenderAttendDataBean.setYear("" + calendarError.get(Calendar.YEAR));
                                calenderAttendDataBean.setMonth("" + (calendarError.get(Calendar.MONTH) + 1));
                                calenderAttendDataBean.setDay("" + (i + 1));
                                calenderAttendDataBean.setType("0");
                                //判断今天
                                if (todayHasAttend) {
                                    boolean thisDay = CommonUtils.isThisDay(Integer.parseInt(calenderAttendDataBean.getYear()), Integer.parseInt(calenderAttendDataBean.getMonth()) - 1, Integer.parseInt(calenderAttendDataBean.getDay()));
                                    //是今天，而且已经考勤了
                                    if (thisDay) {
                                        calenderAttendDataBean.setType("1");
                                    }
                                }
                                attendData.add(calenderAttendDataBean);
                            }
                            //今天已考勤的话再加上今天
                            if (todayHasAttend) {
                                signedCount++;
                            }
                            attendancecountId.setText(String.valueOf(signedCount));
                            noattendancecountId.setText("" + (actualMaximum - signedCount));
                            Message msg = new Message();
                            msg.what = ADAPTER_NOTIFY;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * 查看其他月份的考勤
     */
    private void getOtherMonthAttendData() {
        // Same sequence guard and resets as getMonthAttendence; since both loaders share
        // monthRequestSeq, whichever started last is the one applied.
        final int seq = ++monthRequestSeq;
        signedCount = 0;
        monthAllDayCount = 0;
        holholidayCounts = 0;
        attendData.clear();
        // Stored month file under the month folder, school id and class id, named by the month
        // string joined to the baby id.
        String url = "http://records.example/upload/" + currentMonth + "/month/baby/" + userInfoManager.getCurSchoolId() + "/" + userInfoManager.getUserCurBabyClassId() + "/" + currentMonth + userInfoManager.getCurBabyId() + ".txt";
        System.out.println(url);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != monthRequestSeq) {
                            return;
                        }
                        System.out.print(e);
                        String[] s = currentMonth.split("-");
                        calendarError.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, 1);
                        int actualMaximum = calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                        // Fallback: every day is "0" and todayHasAttend is not used here, so
                        // signedCount stays 0 and unsigned equals the month length, e.g. 31.
                        for (int i = 0; i < actualMaximum; i++) {
                            CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                            calenderAttendDataBean.setYear("" + calendarError.get(Calendar.YEAR));
                            calenderAttendDataBean.setMonth("" + (calendarError.get(Calendar.MONTH) + 1));
                            calenderAttendDataBean.setDay("" + (i + 1));
                            calenderAttendDataBean.setType("0");
                            attendData.add(calenderAttendDataBean);
                        }
                        attendancecountId.setText(String.valueOf(signedCount));
                        noattendancecountId.setText("" + (actualMaximum - signedCount));
                        Message msg = new Message();
                        msg.what = ADAPTER_NOTIFY;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != monthRequestSeq) {
                            return;
                        }
                        try {
                            OtherMonthAttendBean otherMonthAttendBean = new Gson().fromJson(response, OtherMonthAttendBean.class);
                            // The loop length comes from getDays, not from the strings; strings
                            // shorter than that throw into the catch fallback.
                            monthAllDayCount = otherMonthAttendBean.getDays();
                            holholidayCounts = otherMonthAttendBean.getHolidayCounts();
                            String strAm = otherMonthAttendBean.getAmAttendance();
                            String strPm = otherMonthAttendBean.getPmAttendance();
                            char[] temp = new char[monthAllDayCount];
                            char[] cAm = strAm.toCharArray();
                            char[] cPm = strPm.toCharArray();
                            // Same OR of morning and afternoon characters as in
                            // getMonthAttendence: a day is '1' if either half is '1'.
                            for (int i = 0; i < monthAllDayCount; i++) {
                                temp[i] = (char) (cAm[i] | cPm[i]);
                            }
                            String[] date = currentMonth.split("-");
                            for (int i = 0; i < monthAllDayCount; i++) {
                                CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                                calenderAttendDataBean.setYear(date[0]);
                                calenderAttendDataBean.setMonth("" + Integer.parseInt(date[1]));
                                calenderAttendDataBean.setDay("" + (i + 1));
                                calenderAttendDataBean.setType(String.valueOf(temp[i]));
                                attendData.add(calenderAttendDataBean);
                                if (temp[i] == '1') {
                                    signedCount++;
                                }
                            }
                            attendancecountId.setText(String.valueOf(signedCount));
                            // Unsigned is days minus holidays minus signed; no extra day is added
                            // for today, and the thisMonth totals are not touched.
                            noattendancecountId.setText(String.valueOf(monthAllDayCount - holholidayCounts - signedCount));
                            Message msg = new Message();
                            msg.what = ADAPTER_NOTIFY;
                            mHandler.sendMessage(msg);
                        } catch (Exception e) {
                            // Any failure while parsing leaves an all-"0" month built from
                            // currentMonth, with 0 signed.
                            String[] s = currentMonth.split("-");
                            calendarError.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, 1);
                            int actualMaximum = calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                            for (int i = 0; i < actualMaximum; i++) {
                                CalenderAttendDataBean calenderAttendDataBean = new CalenderAttendDataBean();
                                calenderAttendDataBean.setYear("" + calendarError.get(Calendar.YEAR));
                                calenderAttendDataBean.setMonth("" + (calendarError.get(Calendar.MONTH) + 1));
                                calenderAttendDataBean.setDay("" + (i + 1));
                                calenderAttendDataBean.setType("0");
                                attendData.add(calenderAttendDataBean);
                            }
                            attendancecountId.setText(String.valueOf(signedCount));
                            noattendancecountId.setText("" + (actualMaximum - signedCount));
                            Message msg = new Message();
                            msg.what = ADAPTER_NOTIFY;
                            mHandler.sendMessage(msg);
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Message code for a calendar redraw; a final int with a constant initializer, so it can serve
     * as a case label.
     */
    private final int ADAPTER_NOTIFY = 0;
    /**
     * Bound to the looper of the thread that builds the activity; each ADAPTER_NOTIFY message
     * makes the calendar adapter redraw its cells from attendData.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ADAPTER_NOTIFY:
                    calendarDateView.getAdapter().notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Converts dp to pixels with the system display density, rounding half up: 25 dp at density
     * 1.5 is 37.5 + 0.5, giving 38.
     */
    private int px(float dipValue) {
        Resources r = Resources.getSystem();
        float scale = r.getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
