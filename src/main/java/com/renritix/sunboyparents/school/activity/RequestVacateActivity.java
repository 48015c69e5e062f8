/*
 * A leave-request form. initView reads the current child and school ids and calls getData, which
 * fetches the school's attendance times for the current month and splits them into two lists that
 * seed the start and end time pickers. Radio-button clicks record a category code. The submit view
 * collects the picked times and the typed reason, checks them in a fixed order, and only then
 * calls commitVacate, which sends them as query parameters. A "success" reply shows a toast, opens
 * VacateActivity and finishes this screen.
 */
package com.renritix.sunboyparents.school.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.school.bean.RequestVacateBean;
import com.renritix.sunboyparents.school.view.DateChooseWheelViewDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestVacateActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    TextView commenRight;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.leave_start_time)
    LinearLayout leaveStartTime;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.leave_end_time)
    LinearLayout leaveEndTime;
    @BindView(R.id.leave_reason)
    EditText leaveReason;
    @BindView(R.id.sick_leave)
    RadioButton sickLeave;
    @BindView(R.id.thing_leave)
    RadioButton thingLeave;
    @BindView(R.id.other_leave)
    RadioButton otherLeave;
    @BindView(R.id.leave_catagory_rg)
    RadioGroup leaveCatagoryRg;

    private String startTime;
    private String endTime;
    private String reason;

    /**
     * Category code sent as "category": "0" for sick_leave, "1" for thing_leave, "2" for
     * other_leave. It starts as "0" and changes only on a radio click.
     */
    private String leaveCategroy = "0";


    private String babyid;
    private String schoolid;

    /**
     * Filled by getData from a comma-separated string: items 0 and 2 go to the start list, and
     * items 1 and 3 go to the end list. For example, "t0,t1,t2,t3" gives start [t0, t2] and end
     * [t1, t3]. While a list is empty, its picker click does nothing.
     */
    private ArrayList<String> arryHourMinStart = new ArrayList<>();
    private  ArrayList<String> arryHourMinEnd = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_vacate;
    }

    @Override
    public void initView() {
        // Both ids are read once here and later concatenated into request text, so a null id is
        // sent as the text "null".
        babyid = userInfoManager.getCurBabyId();
        schoolid = userInfoManager.getCurSchoolId();

        getData();
    }


    private void getData() {
        // Cleared first so a repeated call does not append a second set of times.
        arryHourMinStart.clear();
        arryHourMinEnd.clear();

        // The current date formatted as year-month in the device locale is sent as strdate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date date = new Date();
        String strdata = simpleDateFormat.format(date);
        String url = "http://manage.school-portal.example/parentapp/getAttendanceTime.action?" + "strdate=" + strdata + "&schoolid=" + schoolid;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the progress dialog is closed; the lists stay
                        // empty, so both pickers stay inert.
                        CloseProgressDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("正在加载...");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();
                        try {
                            RequestVacateBean bean = new Gson().fromJson(response, RequestVacateBean.class);
                            // A null result, a missing msg, or a time string with fewer than four
                            // items throws here or below, and the empty catch swallows it. With
                            // one to three items, some entries may already have been added to the
                            // lists before the exception.
                            if (bean.getResult().equals("success")) {
                                RequestVacateBean.MsgBean msgBean = bean.getMsg();
                                //填充数据
                                String attendaceTime = msgBean.getAttendanceTime();
                                String[] arr = attendaceTime.split(",");
                                arryHourMinStart.add(arr[0]);
                                arryHourMinStart.add(arr[2]);
                                arryHourMinEnd.add(arr[1]);
                                arryHourMinEnd.add(arr[3]);



                            }
                        } catch (Exception e2) {

                        }
                    }
                });

    }

    @Override
    public void setListener() {

    }

    private void commitVacate() {
        String url = "http://manage.school-portal.example/parentapp/askForLeave.action?";
        Map<String, String> map = new HashMap<>();
        map.put("usertype", "0");
        // String concatenation turns a null value into the text "null" rather than leaving the
        // parameter out.
        map.put("userid", "" + babyid);
        map.put("start_time", "" + startTime);
        map.put("end_time", "" + endTime);
        map.put("reason", "" + reason);
        map.put("category", "" + leaveCategroy);
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils.get().url(url);
        getBuilder.params(map).build().execute(
                new StringCallback() {

                    // A failed request is ignored: no message is shown, and the form stays open
                    // for another try.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // Any other result leaves the screen unchanged and silent. A reply
                            // that is not JSON or lacks "result" only prints a stack trace.
                            if (result.equals("success")) {
                                ShowToast("提交成功");
                                Intent intent = new Intent(RequestVacateActivity.this,VacateActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Returns true only when both strings parse as "yyyy-MM-dd HH:mm:ss" and end is strictly later
     * than start. A parse failure prints the stack trace and returns false, so the picker strings
     * must match this pattern. For example, start ending "10:00:00" and end ending "09:30:00" on
     * the same day both parse, and the method returns false.
     */
    private boolean isNormalLeaveTime(String start, String end) {
        boolean isInArea = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date first = simpleDateFormat.parse(start);
            Date second = simpleDateFormat.parse(end);
            System.out.println(first.before(second));
            boolean time_area = simpleDateFormat.parse(end).after(simpleDateFormat.parse(start));
            if (time_area) {
                isInArea = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isInArea;
    }


    @OnClick({R.id.commen_back, R.id.commen_right, R.id.leave_start_time, R.id.leave_end_time,
            R.id.sick_leave, R.id.thing_leave, R.id.other_leave})
    public void onClick(View view) {
        // Every view listed in @OnClick arrives here and is told apart by its id.
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            // Values are read from the views at submit time, so they reflect the latest picker
            // choices and typing.
            case R.id.commen_right:
                //提交请假
                startTime = startTimeTv.getText().toString();
                endTime = endTimeTv.getText().toString();
                reason = leaveReason.getText().toString();

                // Checks run in order and only the first failure shows its toast. Identical times
                // are caught by the equality check before isNormalLeaveTime, which would also
                // reject them, so that case gets its own message.
                if (startTime.isEmpty()) {
                    ShowToast("请输入请假开始时间");
                }else if (endTime.isEmpty()) {
                    ShowToast("请输入请假结束时间");
                }else if (reason.isEmpty()) {
                    ShowToast("请假理由不能为空");
                }else if (startTime.equals(endTime)) {
                    ShowToast("请假开始结束时间不能相同");
                }else if (!isNormalLeaveTime(startTime, endTime)) {
                    ShowToast("请假开始时间不能晚与结束时间");
                }else{
                    commitVacate();
                }
                break;
            // An empty start list means getData has not filled it yet, so the click is ignored
            // without a message.
            case R.id.leave_start_time:
                //请假开始时间
                if (arryHourMinStart.size() == 0) {

                }else{
                    // The dialog is given the start list; its callback writes the chosen string
                    // into startTimeTv and ignores longTimeChecked.
                    final DateChooseWheelViewDialog startTimeDialog = new DateChooseWheelViewDialog(RequestVacateActivity.this,
                            new DateChooseWheelViewDialog.DateChooseInterface() {
                                @Override
                                public void getDateTime(String time, boolean longTimeChecked) {
                                    startTimeTv.setText("" + time);
                                }
                            }, arryHourMinStart);
                    startTimeDialog.setDateDialogTitle("请选择开始时间");
                    startTimeDialog.showDateChooseDialog();
                }
                break;
            case R.id.leave_end_time:
                //请假结束时间
                if (arryHourMinEnd.size() == 0) {

                }else{
                    // Same as the start picker, but with the end list and endTimeTv.
                    final DateChooseWheelViewDialog endTimeDialog = new DateChooseWheelViewDialog(RequestVacateActivity.this,
                            new DateChooseWheelViewDialog.DateChooseInterface() {
                                @Override
                                public void getDateTime(String time, boolean longTimeChecked) {
                                    endTimeTv.setText("" + time);
                                }
                            }, arryHourMinEnd);
                    endTimeDialog.setDateDialogTitle("请选择结束时间");
                    endTimeDialog.showDateChooseDialog();
                }
                break;
            // Only the code changes here; the checked state is handled by the radio group.
            case R.id.sick_leave :
                //病假
                leaveCategroy = "0";
                break;
            case R.id.thing_leave :
                //事假
                leaveCategroy = "1";
                break;

            case R.id.other_leave :
                //其它
                leaveCategroy = "2";
                break;
        }
    }



}
