/*
 * Shows one baby's attendance records for a chosen date in a pull-to-refresh list, and tells a
 * listener whether any record was found. The date is kept as a yyyy-MM-dd string in currentDate.
 * It is set to today when the view is built and replaced when the user picks a day in the date
 * dialog. Each load first checks whether that date is today. Today's records come from a POST to
 * the attendance API, and other days come from a text file fetched by GET whose path is built from
 * the date, school, class and baby ids. Both responses are parsed with Gson into the same day-list
 * item type for one adapter, and every callback branch ends the refresh indicator.
 */
package com.renritix.sunboyparents.school.babayattendance.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.school.babayattendance.adapter.BabyAttendAdapter;
import com.renritix.sunboyparents.school.babayattendance.bean.BabyAttendListBean;
import com.renritix.sunboyparents.school.babayattendance.bean.HisAttendBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class LeaveComeFragment extends BaseFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_change_date)
    ImageView btnChangeDate;
    /**
     * year, month and day hold the date at initView time, with month zero-based as Calendar
     * returns it; they are used only to seed the date dialog when it is first built.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Set only by the Activity overload of onAttach; the date dialog is shown through this
     * activity's fragment manager.
     */
    private Activity curActivity;
    private DatePickerDialog datePickerDialog;
    /**
     * The refresh handler and both loaders split this on "-" and read three parts, so it must keep
     * the yyyy-MM-dd shape.
     */
    private String currentDate;

    @BindView(R.id.baby_attend_recycle)
    PullLoadMoreRecyclerView babyAttendRecycle;

    private BabyAttendAdapter babyAttendAdapter;
    private String babyId;
    private String schoolId;
    private String classId;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        curActivity = activity;
        onAttachContext(activity);
    }

    /**
     * Stores the context the fragment is attached to.
     */
    private void onAttachContext(Context context) {
        this.context = context;
    }

    /**
     * Receives true when a load returns at least one record and false otherwise; the owner should
     * set it before the first load completes, because the response handlers call it directly.
     */
    private HasAttendListener hasAttendListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leave_come;
    }

    @Override
    public void initView() {
        // The ids are read once here, so later loads keep using the baby, school and class current
        // at view creation.
        babyId = userInfoManager.getCurBabyId();
        schoolId = userInfoManager.getCurSchoolId();
        classId = userInfoManager.getUserCurBabyClassId();
        Calendar myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);

        // Starting from today means the first load at the end of initView goes to the today
        // endpoint.
        currentDate = CommonUtils.getCurrentTime("yyyy-MM-dd");
        tvDate.setText(currentDate);

        babyAttendRecycle.setLinearLayout();
        babyAttendAdapter = new BabyAttendAdapter();
        babyAttendRecycle.setAdapter(babyAttendAdapter);
        // Only pull-down refresh is enabled, so onLoadMore is not expected to fire.
        babyAttendRecycle.setPullRefreshEnable(true);
        babyAttendRecycle.setPushRefreshEnable(false);
        getTodayAttendData();
    }

    @Override
    public void setListener() {
        babyAttendRecycle.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Re-derives the year, month and day from currentDate to pick the source to
                // reload; a month part of 03 becomes 2, matching the zero-based month isThisDay
                // receives from the picker.
                String[] currentDateSplit = currentDate.split("-");
                if (CommonUtils.isThisDay(Integer.parseInt(currentDateSplit[0]), Integer.parseInt(currentDateSplit[1]) - 1, Integer.parseInt(currentDateSplit[2]))) {
                    getTodayAttendData();
                } else {
                    getOtherDayAttendData();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @OnClick(R.id.btn_change_date)
    public void onClick() {
        // The dialog is built once and reused, so its starting date is the one stored in initView.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int yearg, int monthOfYear, int dayOfMonth) {
                    // Month and day are zero-padded to two digits so currentDate keeps the
                    // yyyy-MM-dd form; month index 2 and day 5 become "03" and "05".
                    String monthStr;
                    String dayStr;
                    // monthOfYear is zero-based
                    if (monthOfYear + 1 < 10) {
                        monthStr = "0" + (monthOfYear + 1);
                    } else {
                        monthStr = "" + (monthOfYear + 1);
                    }
                    if (dayOfMonth < 10) {
                        dayStr = "0" + dayOfMonth;
                    } else {
                        dayStr = "" + dayOfMonth;
                    }
                    currentDate = yearg + "-" + monthStr + "-" + dayStr;
                    tvDate.setText(currentDate);
                    // The picker's zero-based month is passed unchanged here, whereas the refresh
                    // handler subtracts one from the parsed string.
                    if (CommonUtils.isThisDay(yearg, monthOfYear, dayOfMonth)) {
                        getTodayAttendData();
                    } else {
                        getOtherDayAttendData();
                    }
                }
            }, year, month, day);
        }
        // The maximum is reset to the current moment on every open, so no future day can be
        // chosen.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor("#ffa961");
        datePickerDialog.show(curActivity.getFragmentManager(), "Datepickerdialog");

    }

    /**
     * Loads today's records by POSTing the date and baby id as query parameters, then feeds the
     * parsed day list to the adapter.
     */
    private void getTodayAttendData() {
        String getUrl = "http://attendance.example/attendance/api/attendance/babyWorkByDay.do?attendanceDate=" + currentDate + "&babyid=" + babyId;
        System.out.println(getUrl);
        OkHttpUtils.post().url(getUrl)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                babyAttendRecycle.setPullLoadMoreCompleted();
                // On a network error the list is cleared, but the listener is not called.
                babyAttendAdapter.setData(new ArrayList<>());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BabyAttendListBean babyAttendListBean = new Gson().fromJson(response, BabyAttendListBean.class);
                    // A response whose success flag is false is handled like an empty day: the
                    // list is cleared and the listener gets false.
                    if (babyAttendListBean.isSuccess()) {
                        List<BabyAttendListBean.ResultBean.DayListBean> dayListBeanList = babyAttendListBean.getResult().getDayList();
                        int listSize = dayListBeanList.size();
                        if (listSize > 0) {
                            hasAttendListener.OnHasAttend(true);
                            babyAttendAdapter.setData(dayListBeanList);
                        } else {
                            hasAttendListener.OnHasAttend(false);
                            babyAttendAdapter.setData(dayListBeanList);

                        }
                    } else {
                        babyAttendAdapter.setData(new ArrayList<>());
                        hasAttendListener.OnHasAttend(false);
                    }
                    babyAttendRecycle.setPullLoadMoreCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    babyAttendRecycle.setPullLoadMoreCompleted();
                    babyAttendAdapter.setData(new ArrayList<>());
                    if (hasAttendListener != null) {
                        hasAttendListener.OnHasAttend(false);
                    }
                }
            }
        });
    }

    /**
     * Loads a past day's records from a .txt file whose path nests the year-month, then the day,
     * then the school and class ids, and ends with the full date followed directly by the baby id.
     */
    private void getOtherDayAttendData() {
        String[] dateSplit = currentDate.split("-");
        String url = "http://attendance.example/upload/" + dateSplit[0] + "-" + dateSplit[1] + "/day/" + dateSplit[2] + "/baby/" + schoolId + "/" + classId + "/" + currentDate + babyId + ".txt";
        System.out.println(schoolId + "/" + classId + "/" + currentDate + babyId);
        System.out.println(url);
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                babyAttendRecycle.setPullLoadMoreCompleted();
                babyAttendAdapter.setData(new ArrayList<>());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The file's result is parsed with HisAttendBean but yields the same
                    // DayListBean items as the today endpoint, so one adapter serves both.
                    HisAttendBean hisAttendBean = new Gson().fromJson(response, HisAttendBean.class);
                    List<BabyAttendListBean.ResultBean.DayListBean> dayListBeanList = hisAttendBean.getResult();
                    int listSize = dayListBeanList.size();
                    if (listSize > 0) {
                        hasAttendListener.OnHasAttend(true);
                        babyAttendAdapter.setData(dayListBeanList);
                    } else {
                        hasAttendListener.OnHasAttend(false);
                        babyAttendAdapter.setData(dayListBeanList);
                    }
                    babyAttendRecycle.setPullLoadMoreCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    babyAttendRecycle.setPullLoadMoreCompleted();
                    babyAttendAdapter.setData(new ArrayList<>());
                }
            }
        });
    }

    public void setHasAttendListener(HasAttendListener hasAttendListener) {
        this.hasAttendListener = hasAttendListener;
    }

    /**
     * Implemented by the host to react to whether the shown date has any attendance records.
     */
    public interface HasAttendListener {
        void OnHasAttend(boolean hasAttend);
    }
}
