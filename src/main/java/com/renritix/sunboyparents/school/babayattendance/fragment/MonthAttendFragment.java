/*
 * Shows a child's attendance for one month on a Caldroid calendar and reports signed and
 * not-signed day counts through SetSignedDayCount. initView embeds the calendar, and its
 * onChangeMonth callback picks a loader. The current month is POSTed to a monthly endpoint and
 * then followed by a request about today. Other months are fetched as a stored text file by GET.
 * Both loaders clear the previous month's painted dates, reset the shared counters, merge morning
 * and afternoon strings of '0'/'1' per day, paint each day and hand counts to the listener, while
 * monthRequestSeq lets late replies for a month no longer shown be dropped.
 */
package com.renritix.sunboyparents.school.babayattendance.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.school.babayattendance.activity.AttendanceActivity;
import com.renritix.sunboyparents.school.babayattendance.bean.BabyAttendListBean;
import com.renritix.sunboyparents.school.babayattendance.bean.MonthAttendBean;
import com.renritix.sunboyparents.school.babayattendance.bean.OtherMonthAttendBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 孩子每月考勤
 */
public class MonthAttendFragment extends BaseFragment{

    private Context context;
    /**
     * Scratch Calendar shared by the month parsers and the today painter; each use reassigns it to
     * a fresh instance before setting fields.
     */
    private Calendar cal=null;
    private String babyId;
    private String schoolId;
    private String classId;

    /**
     * Reset to zero by both loaders before a request and raised once per day whose merged
     * character is '1'; the today request reports it plus one when today has a record, without
     * storing that.
     */
    private int signedCount=0;//记录孩子本月考勤天数
    /**
     * Incremented by each month loader and captured by its callbacks; a callback whose captured
     * value differs from this field belongs to a superseded month and returns at once.
     */
    private int monthRequestSeq=0;//最近一次月份请求的序号

    /**
     * Set only by the Activity overload of onAttach; initView casts it to AttendanceActivity to
     * reach its support fragment manager, so the fragment must be hosted by that activity.
     */
    private Activity curActivity;
    /**
     * Days in the month from the server, or the calendar's month length in the current-month
     * fallbacks; with holholidayCounts it gives not-signed as monthAllDayCount - holholidayCounts
     * - signedCount, for example 31 - 8 - 20 = 3.
     */
    private  int monthAllDayCount;
    private int holholidayCounts;
    /**
     * Optional receiver of the counts; every call to it is guarded by a null check.
     */
    private SetSignedDayCount setSignedDayCount;

    private ColorDrawable signedDrawable;
    private ColorDrawable nosignedDrawable;
    private ColorDrawable todayDrawable;
    private CaldroidFragment caldroidFragment;
    /**
     * Every date painted for the month on screen, kept so the next load can clear exactly those
     * dates on the calendar before painting another month.
     */
    private List<Date> colorChangeDateList=new ArrayList<>();
    HashMap<Date, Drawable> backgroundForDateMap;//签到背景Map；
    HashMap<Date, Integer> textColorForDateMap;//签到字体颜色背景Map；

    /**
     * Scratch Calendar for the fallback paths that mark every day of a month as not attended.
     */
    private Calendar calendarError=Calendar.getInstance();

    /**
     * Register before a month loads; counts computed while this is null are sent nowhere and are
     * not replayed later.
     */
    public void setSetSignedDayCount(SetSignedDayCount setSignedDayCount) {
        this.setSignedDayCount = setSignedDayCount;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        curActivity=activity;
        onAttachContext(activity);
    }

    private void onAttachContext(Context ctx) {
       context=ctx;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_attend;
    }

    /**
     * Reads the baby, school and class ids used in the request URLs, prepares the three day
     * backgrounds, and places a new calendar showing the current month into R.id.calender with
     * swiping turned off.
     */
    @Override
    public void initView() {
        babyId=userInfoManager.getCurBabyId();
        schoolId=userInfoManager.getCurSchoolId();
        classId=userInfoManager.getUserCurBabyClassId();
        signedDrawable=new ColorDrawable(Color.parseColor("#FFE3C8"));//有考勤状态
        nosignedDrawable=new ColorDrawable(Color.parseColor("#E3E3E3"));//无考勤状态
        todayDrawable=new ColorDrawable(Color.parseColor("#BAF0F2"));//今天状态

        backgroundForDateMap=new HashMap<>();
        textColorForDateMap=new HashMap<>();

        // Setup caldroid fragment
        caldroidFragment = new CaldroidFragment();

        // Setup arguments
        Bundle args = new Bundle();
        // Caldroid's MONTH argument is 1-based, hence the +1 on Calendar's 0-based month; January
        // is 0 in Calendar and is sent as 1.
        Calendar cal = Calendar.getInstance();
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        args.putBoolean(CaldroidFragment.ENABLE_SWIPE, false);//是否让左右滑动

        caldroidFragment.setArguments(args);

        // onChangeMonth of this listener is the only place that starts any data load in this
        // fragment.
        caldroidFragment.setCaldroidListener(listener);

        // Attach to the activity
        FragmentTransaction t = ((AttendanceActivity) curActivity).getSupportFragmentManager()
                .beginTransaction();
        t.replace(R.id.calender, caldroidFragment);
        t.commit();


    }

    @Override
    public void setListener() {

    }

    /**
     * Only onChangeMonth does work; the selection, long-click and view-created callbacks are left
     * empty.
     */
    final CaldroidListener listener = new CaldroidListener() {
        @Override
        public void onSelectDate(Date date, View view) {

        }

        @Override
        public void onChangeMonth(int month, int year) {//如果是当前月份的话，点击右箭头是不能切换到下个月份的；
            // month arrives 1-based and is passed 1-based to both loaders, while isThisMonth is
            // handed month-1; the right arrow is disabled on the current month and re-enabled on
            // any other month.
            if (CommonUtils.isThisMonth(year,month-1)){
                 getThisMonthAttendData(year,month);
                caldroidFragment.getRightArrowButton().setEnabled(false);
            }else{
                caldroidFragment.getRightArrowButton().setEnabled(true);
                 getOtherMonthAttendData(year,month);
            }

        }

        @Override
        public void onLongClickDate(Date date, View view) {

        }

        @Override
        public void onCaldroidViewCreated() {

        }
    };

    /**
     * Loads the current month: wipes the previous month's colours and state, takes a new sequence
     * number, POSTs a year-MM string for the baby and paints each day. Every path then chains to
     * getBabyTodayAttendListData, which sends the counts to the listener. An unsuccessful reply, a
     * reply without monthInfo, an error or a parse failure paints the whole month as not attended.
     */
    private void getThisMonthAttendData(final int year, final int month) {//获取当前月份的考勤数据


        // Clearing uses the list from the previous load, so it must run before that list is
        // emptied below.
        caldroidFragment.clearBackgroundDrawableForDates(colorChangeDateList);
        caldroidFragment.clearTextColorForDates(colorChangeDateList);
        caldroidFragment.refreshView();
        colorChangeDateList.clear();
        textColorForDateMap.clear();
        backgroundForDateMap.clear();
        signedCount=0;
        monthAllDayCount=0;
        holholidayCounts=0;
        // Pre-increment so this request's number is newer than any callback still in flight.
        final int seq=++monthRequestSeq;

         String monthStr="";
           // Zero-pads the 1-based month, so 3 becomes "03" and 11 stays "11", joined to the year
           // as year-MM.
           if (month<10){
               monthStr="0"+month;
           }else{
               monthStr=month+"";
           }
          final  String dateStr=year+"-"+monthStr;


        String postUrl = "http://attendance-api.example/attendance/api/attendance/workByMonth.do?strDate="+dateStr+"&userid="+babyId+"&usertype=0";
        System.out.println(postUrl);
       OkHttpUtils.post()
                .url(postUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {//获取数据失败时显示全部未考勤
                        // Stale reply for an older month request; painting it would mix two
                        // months.
                        if (seq!=monthRequestSeq) return;
                        // Calendar months are 0-based, so month-1; getActualMaximum then gives the
                        // real length, for example 29 for February of a leap year.
                        calendarError.set(year, month-1, 1);
                        int monthDayCount=calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                        monthAllDayCount=monthDayCount;
                        for (int i = 0; i < monthDayCount; i++) {//初始化为未签到
                            // Each pass resets to day 1 and adds i days, so i = 0 to
                            // monthDayCount-1 walks every date of the month.
                            calendarError.set(year, month-1, 1);//对外调用mouth是从1到12月，而对内mouth是从0到11
                            calendarError.add(Calendar.DATE, i);
                            colorChangeDateList.add(calendarError.getTime());
                            textColorForDateMap.put(calendarError.getTime(),R.color.noSignedColor);
                            backgroundForDateMap.put(calendarError.getTime(),nosignedDrawable);

                        }

                        caldroidFragment.setTextColorForDates(textColorForDateMap);
                        caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                        caldroidFragment.refreshView();
                        // The today request runs even after a failure, so the listener still gets
                        // counts, based on signedCount 0 and no holidays.
                        getBabyTodayAttendListData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq!=monthRequestSeq) return;
                        try{
                            Gson gson=new Gson();
                            MonthAttendBean monthAttendBean=gson.fromJson(response,MonthAttendBean.class);
                            // A reply without success or without monthInfo takes the
                            // all-not-attended branch below; a null result would throw and reach
                            // the catch with the same outcome.
                            if (monthAttendBean.isSuccess()&&monthAttendBean.getResult().getMonthInfo()!=null){
                                monthAllDayCount=monthAttendBean.getResult().getDays();
                                holholidayCounts=monthAttendBean.getResult().getMonthInfo().getHolidayCounts();
                                String amAttendStr=monthAttendBean.getResult().getMonthInfo().getAmAttendance();
                                String pmAttendStr=monthAttendBean.getResult().getMonthInfo().getPmAttendance();
                                // The day count comes from the morning string's length; indexing
                                // the afternoon string by it throws if that string is shorter,
                                // which ends in the catch fallback.
                                int dayCount=amAttendStr.length();
                                char[] charDay=new char[dayCount];
                                char[] charAm=amAttendStr.toCharArray();
                                char[] charPm=pmAttendStr.toCharArray();
                                for (int i = 0; i < dayCount; i++) {//或运算,有一次是1就为1
                                    // OR of the character codes merges the halves: '0' is 0x30 and
                                    // '1' is 0x31, so '0'|'0' stays '0' and any pair holding a '1'
                                    // becomes '1'; other characters give other codes and stay
                                    // unpainted.
                                    charDay[i]=(char)(charAm[i]|charPm[i]);
                                }
                                cal = Calendar.getInstance();
                                cal.set(year, month-1, 1);
                                for (int i = 0; i < dayCount; i++) {
                                    // Position i of the string maps to date i+1 of the month,
                                    // found by resetting to the first and adding i days.
                                    cal.set(year, month-1, 1);
                                    cal.add(Calendar.DATE, i);
                                    // Only '0' and '1' are painted and recorded; signedCount
                                    // counts the '1' days.
                                    if (charDay[i]=='0'){
                                        colorChangeDateList.add(cal.getTime());
                                        textColorForDateMap.put(cal.getTime(),R.color.noSignedColor);
                                        backgroundForDateMap.put(cal.getTime(),nosignedDrawable);
                                    }else if(charDay[i]=='1'){
                                        signedCount++;
                                        colorChangeDateList.add(cal.getTime());
                                        textColorForDateMap.put(cal.getTime(),R.color.SignedColor);
                                        backgroundForDateMap.put(cal.getTime(),signedDrawable);
                                    }
                                }

                                caldroidFragment.setTextColorForDates(textColorForDateMap);
                                caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                                caldroidFragment.refreshView();
                                // Counts reach the listener through the today request, not from
                                // here.
                                getBabyTodayAttendListData();

                            }else{//获取当前月信息失败时显示全部未考勤
                                calendarError.set(year, month-1, 1);
                                int monthDayCount=calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                                monthAllDayCount=monthDayCount;
                                for (int i = 0; i < monthDayCount; i++) {//初始化为未签到
                                    calendarError.set(year, month-1, 1);//对外调用mouth是从1到12月，而对内mouth是从0到11
                                    calendarError.add(Calendar.DATE, i);
                                    colorChangeDateList.add(calendarError.getTime());
                                    textColorForDateMap.put(calendarError.getTime(),R.color.noSignedColor);
                                    backgroundForDateMap.put(calendarError.getTime(),nosignedDrawable);

                                }

                                caldroidFragment.setTextColorForDates(textColorForDateMap);
                                caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                                caldroidFragment.refreshView();
                                getBabyTodayAttendListData();
                            }
                        }catch (Exception e){
                            calendarError.set(year, month-1, 1);
                            int monthDayCount=calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                            monthAllDayCount=monthDayCount;
                            for (int i = 0; i < monthDayCount; i++) {//初始化为未签到
                                calendarError.set(year, month-1, 1);//对外调用mouth是从1到12月，而对内mouth是从0到11
                                calendarError.add(Calendar.DATE, i);
                                colorChangeDateList.add(calendarError.getTime());
                                textColorForDateMap.put(calendarError.getTime(),R.color.noSignedColor);
                                backgroundForDateMap.put(calendarError.getTime(),nosignedDrawable);

                            }
                            caldroidFragment.setTextColorForDates(textColorForDateMap);
                            caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                            caldroidFragment.refreshView();
                            getBabyTodayAttendListData();
                            e.printStackTrace();
                        }


                    }
                });

          }

    /**
     * Requests today's attendance to finish the current month: clears today's colours, POSTs
     * today's year-MM-dd for the baby, paints today with todayDrawable and a text colour for
     * signed or unsigned, and reports counts. It always asks about the real today, so it fits only
     * after the current month was loaded.
     */
    private void getBabyTodayAttendListData(){//获取当前用户今天的孩子考勤信息
        // Reuses the month request's number instead of taking a new one, so leaving the month
        // before this reply arrives drops it.
        final int seq=monthRequestSeq;
        Calendar calToday=Calendar.getInstance();
         caldroidFragment.clearTextColorForDate(calToday.getTime());
        caldroidFragment.clearBackgroundDrawableForDate(calToday.getTime());
        caldroidFragment.refreshView();

         String yearStr=calToday.get(Calendar.YEAR)+"";
        int month=calToday.get(Calendar.MONTH);
         String monthStr="";
          // Calendar.MONTH is 0-based, so values below 9 need a leading zero after adding one; 8
          // gives "09" and 9 gives "10".
          if (month<9){//Calendar的月份从0开始
              monthStr="0"+(month+1);
          }else{
              monthStr=(month+1)+"";
          }
        int day =calToday.get(Calendar.DAY_OF_MONTH);
        String dayStr="";
         // Day of month is 1-based; 5 becomes "05".
         if (day<10){
             dayStr="0"+day;
         }else{
             dayStr=day+"";
         }
        final  String dateStr=yearStr+"-"+monthStr+"-"+dayStr;//当天日期
        String getUrl= "http://attendance-api.example/attendance/api/attendance/babyWorkByDay.do?attendanceDate="+dateStr+"&babyid="+babyId;
        System.out.println(getUrl);
        OkHttpUtils.post()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq!=monthRequestSeq) return;
                        // Today is painted only when a listener is set; the counts use the month
                        // totals stored by the month loader.
                        if (setSignedDayCount!=null){
                            cal = Calendar.getInstance();
                            caldroidFragment.setTextColorForDate(R.color.today_text_color, cal.getTime());
                            caldroidFragment.setBackgroundDrawableForDate(todayDrawable, cal.getTime());
                            caldroidFragment.refreshView();
                            setSignedDayCount.SetDayCount(signedCount,monthAllDayCount-holholidayCounts-signedCount);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq!=monthRequestSeq) return;
                        try{
                            Gson gson=new Gson();
                            BabyAttendListBean babyAttendListBean=gson.fromJson(response,BabyAttendListBean.class);
                            if (babyAttendListBean.isSuccess()){
                                List<BabyAttendListBean.ResultBean.DayListBean> dayListBeanList=babyAttendListBean.getResult().getDayList();
                                int listSize=dayListBeanList.size();
                                cal = Calendar.getInstance();
                                // Any record for today counts today as attended: signed goes up by
                                // one and not signed down by one, so days 30, holidays 8 and
                                // signedCount 10 give (11, 11).
                                if (listSize>0){//今日已经考勤
                                    caldroidFragment.setTextColorForDate(R.color.SignedColor, cal.getTime());

                                    if (setSignedDayCount!=null){
                                        setSignedDayCount.SetDayCount(signedCount+1,monthAllDayCount-holholidayCounts-(signedCount+1));
                                    }


                                }else{//今日未考勤
                                    caldroidFragment.setTextColorForDate(R.color.today_text_color, cal.getTime());
                                    if (setSignedDayCount!=null){
                                        setSignedDayCount.SetDayCount(signedCount,monthAllDayCount-holholidayCounts-signedCount);
                                    }


                                }
                                // This background and refresh run whether or not a listener is
                                // set, unlike the other branches.
                                caldroidFragment.setBackgroundDrawableForDate(todayDrawable, cal.getTime());
                                caldroidFragment.refreshView();


                            }else{//今日未考勤
                                // An unsuccessful reply is treated as not attended today.
                                if (setSignedDayCount!=null){
                                    cal = Calendar.getInstance();
                                    caldroidFragment.setTextColorForDate(R.color.today_text_color, cal.getTime());
                                    caldroidFragment.setBackgroundDrawableForDate(todayDrawable, cal.getTime());
                                    caldroidFragment.refreshView();
                                    setSignedDayCount.SetDayCount(signedCount,monthAllDayCount-holholidayCounts-signedCount);
                                }
                            }
                        }catch (Exception e){
                            if (setSignedDayCount!=null){
                                cal = Calendar.getInstance();
                                caldroidFragment.setTextColorForDate(R.color.today_text_color, cal.getTime());
                                caldroidFragment.setBackgroundDrawableForDate(todayDrawable, cal.getTime());
                                caldroidFragment.refreshView();
                                setSignedDayCount.SetDayCount(signedCount,monthAllDayCount-holholidayCounts-signedCount);
                            }
                            e.printStackTrace();
                        }


                    }
                });


    }


    /**
     * Loads a month other than the current one by GETting a stored text file whose path is built
     * from the month string, school id, class id and the month string joined to the baby id. It
     * resets the same shared state and sequence as the current-month loader, but sends counts to
     * the listener itself and makes no request about today.
     */
    private void getOtherMonthAttendData(final int year,final int  month){//获取其他月份的考勤数据
        caldroidFragment.clearBackgroundDrawableForDates(colorChangeDateList);
        caldroidFragment.clearTextColorForDates(colorChangeDateList);
        caldroidFragment.refreshView();
        colorChangeDateList.clear();
        textColorForDateMap.clear();
        backgroundForDateMap.clear();
        signedCount=0;
        monthAllDayCount=0;
        holholidayCounts=0;
        final int seq=++monthRequestSeq;
        String monthStr="";
        if (month<10){
            monthStr="0"+month;
        }else{
            monthStr=month+"";
        }
        final  String dateStr=year+"-"+monthStr;
        // The file name is dateStr directly followed by babyId with no separator.
        String getUrl="http://attendance-api.example/upload/"+dateStr+"/month/baby/"+schoolId+"/"+classId+"/"+dateStr+babyId+".txt";
        System.out.println(getUrl);
         OkHttpUtils
                .get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq!=monthRequestSeq) return;
                        // monthAllDayCount stays 0 here; the listener gets 0 signed and the full
                        // month length as not signed, with holidays ignored.
                        calendarError.set(year, month-1, 1);
                        int monthDayCount=calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                        for (int i = 0; i < monthDayCount; i++) {//初始化为未签到
                            calendarError.set(year, month-1, 1);//对外调用mouth是从1到12月，而对内mouth是从0到11
                            calendarError.add(Calendar.DATE, i);
                            colorChangeDateList.add(calendarError.getTime());
                            textColorForDateMap.put(calendarError.getTime(),R.color.noSignedColor);
                            backgroundForDateMap.put(calendarError.getTime(),nosignedDrawable);
                        }
                        caldroidFragment.setTextColorForDates(textColorForDateMap);
                        caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                        caldroidFragment.refreshView();
                        if (setSignedDayCount!=null){
                            setSignedDayCount.SetDayCount(0,monthDayCount);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq!=monthRequestSeq) return;
                        System.out.println(response);
                        try{
                            Gson gson=new Gson();
                            // The reply has no success flag: days, holidays and the two strings
                            // are top-level fields, and a missing string throws into the catch
                            // below.
                            OtherMonthAttendBean otherMonthAttendBean=gson.fromJson(response,OtherMonthAttendBean.class);
                            monthAllDayCount=otherMonthAttendBean.getDays();
                            holholidayCounts=otherMonthAttendBean.getHolidayCounts();
                            String amAttendStr=otherMonthAttendBean.getAmAttendance();
                            String pmAttendStr=otherMonthAttendBean.getPmAttendance();
                            int dayCount=amAttendStr.length();
                            char[] charDay=new char[dayCount];
                            char[] charAm=amAttendStr.toCharArray();
                            char[] charPm=pmAttendStr.toCharArray();
                            for (int i = 0; i < dayCount; i++) {//或运算,有一次是1就为1
                                charDay[i]=(char)(charAm[i]|charPm[i]);
                            }
                            cal = Calendar.getInstance();
                            cal.set(year, month-1, 1);
                            for (int i = 0; i < dayCount; i++) {
                                cal.set(year, month-1, 1);//对外调用mouth是从1到12月，而对内mouth是从0到11
                                cal.add(Calendar.DATE, i);
                                if (charDay[i]=='0'){
                                    colorChangeDateList.add(cal.getTime());
                                    textColorForDateMap.put(cal.getTime(),R.color.noSignedColor);
                                    backgroundForDateMap.put(cal.getTime(),nosignedDrawable);
                                }else if(charDay[i]=='1'){
                                    colorChangeDateList.add(cal.getTime());
                                    signedCount++;
                                    textColorForDateMap.put(cal.getTime(),R.color.SignedColor);
                                    backgroundForDateMap.put(cal.getTime(),signedDrawable);
                                }
                            }
                            // Counts go out before painting: signedCount, and days minus holidays
                            // minus signedCount.
                            if (setSignedDayCount!=null){
                                setSignedDayCount.SetDayCount(signedCount,monthAllDayCount-holholidayCounts-signedCount);
                            }

                            caldroidFragment.setTextColorForDates(textColorForDateMap);
                            caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                            caldroidFragment.refreshView();
                        }catch (Exception e){
                            calendarError.set(year, month-1, 1);
                            int monthDayCount=calendarError.getActualMaximum(Calendar.DAY_OF_MONTH);
                            for (int i = 0; i < monthDayCount; i++) {//初始化为未签到
                                calendarError.set(year, month-1, 1);//对外调用mouth是从1到12月，而对内mouth是从0到11
                                calendarError.add(Calendar.DATE, i);
                                colorChangeDateList.add(calendarError.getTime());
                                textColorForDateMap.put(calendarError.getTime(),R.color.noSignedColor);
                                backgroundForDateMap.put(calendarError.getTime(),nosignedDrawable);
                            }
                            caldroidFragment.setTextColorForDates(textColorForDateMap);
                            caldroidFragment.setBackgroundDrawableForDates(backgroundForDateMap);
                            caldroidFragment.refreshView();
                            if (setSignedDayCount!=null){
                                setSignedDayCount.SetDayCount(0,monthDayCount);
                            }

                            e.printStackTrace();
                        }


                    }
                });


    }

     /**
      * Receives the signed count and the not-signed count; not-signed is month days minus holidays
      * minus signed, or the plain month length in the other-month failure paths.
      */
     public interface SetSignedDayCount{
         void  SetDayCount(int allSignedCount,int allNosignedCount);
     }



}
