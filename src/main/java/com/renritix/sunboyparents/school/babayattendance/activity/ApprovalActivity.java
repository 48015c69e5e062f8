/*
 * Leave-request form for the current baby: the user picks start and end times from attendance
 * slots fetched from the server, chooses a leave category and types a reason, then submits
 * everything in one GET request. initView reads the school and baby ids, starts getDataPeriod and
 * preselects sick leave. getDataPeriod fills two lists of time options asynchronously, and the
 * start and end pickers open only once their list is non-empty. onClick validates the form fields
 * in order before commitApproval sends them, and a response whose result is "success" closes the
 * screen.
 */
package com.renritix.sunboyparents.school.babayattendance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.school.babayattendance.bean.ApprovalResultBean;
import com.renritix.sunboyparents.school.babayattendance.bean.DataPeriodBean;
import com.renritix.sunboyparents.school.view.DateChooseWheelViewDialog;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.ToastUtil;
import com.renritix.sunboyparents.util.dataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

public class ApprovalActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageView backbutton;
    private LinearLayout leave_start_time;
    private TextView start_time_tv;
    private LinearLayout leave_end_time;
    private TextView end_time_tv;
    private RadioGroup leave_catagory_rg;
    private RadioButton sick_leave;
    private RadioButton thing_leave;
    private RadioButton other_leave;
    private EditText leave_reason;
    private TextView commit_approval;
    private RelativeLayout approval_list_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval;
    }

    @Override
    public void initView() {
        // Both ids must be read before getDataPeriod and commitApproval run, since those requests
        // use them.
        schoolid = userInfoManager.getCurSchoolId();
        babyid = userInfoManager.getCurBabyId();
        approval_list_title = (RelativeLayout) findViewById(R.id.approval_list_title);
        backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(this);
        leave_start_time = (LinearLayout) findViewById(R.id.leave_start_time);
        leave_start_time.setOnClickListener(this);
        start_time_tv = (TextView) findViewById(R.id.start_time_tv);
        leave_end_time = (LinearLayout) findViewById(R.id.leave_end_time);
        leave_end_time.setOnClickListener(this);
        end_time_tv = (TextView) findViewById(R.id.end_time_tv);
        leave_catagory_rg = (RadioGroup) findViewById(R.id.leave_catagory_rg);
        sick_leave = (RadioButton) findViewById(R.id.sick_leave);
        thing_leave = (RadioButton) findViewById(R.id.thing_leave);
        other_leave = (RadioButton) findViewById(R.id.other_leave);
        leave_reason = (EditText) findViewById(R.id.leave_reason);
        commit_approval = (TextView) findViewById(R.id.commit_approval);
        commit_approval.setOnClickListener(this);
        // The fetch is asynchronous, so the time pickers stay inert until the response fills the
        // option lists.
        getDataPeriod();
        // leaveCategory already defaults to "0", so the category matches the checked sick-leave
        // button whether or not the change listener is registered yet.
        sick_leave.performClick();

    }

    @Override
    public void setListener() {
        // Maps the checked radio button to the category code sent to the server: sick "0",
        // personal "1", other "2". Any other id leaves the previous value.
        leave_catagory_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.sick_leave:
                        leaveCategory = "0";
                        break;
                    case R.id.thing_leave:
                        leaveCategory = "1";
                        break;
                    case R.id.other_leave:
                        leaveCategory = "2";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backbutton:
                finish();
                break;
            case R.id.commit_approval:
                // The whole submit path is skipped when isFastDoubleClick returns true for this
                // button id.
                if(!CommonUtils.isFastDoubleClick(R.id.commit_approval)){
                    startTime = start_time_tv.getText().toString();
                    endTime = end_time_tv.getText().toString();
                    reason = leave_reason.getText().toString();
                    // Checks run in a fixed order and only the first failure is shown: empty
                    // start, empty end, empty reason, identical times, then
                    // dataUtil.isNormalLeaveTime. The request is sent only when all of them pass.
                    if(startTime.isEmpty()){
                        ToastUtil.ShowToast(this,"请输入请假开始时间");
                    }else if(endTime.isEmpty()){
                        ToastUtil.ShowToast(this,"请输入请假结束时间");
                    }else if(reason.isEmpty()){
                        ToastUtil.ShowToast(this,"请假理由不能为空");
                    }else if(startTime.equals(endTime)){
                        ToastUtil.ShowToast(this,"请假开始结束时间不能相同");
                    }else if(!dataUtil.isNormalLeaveTime(startTime,endTime)){
                        ToastUtil.ShowToast(this,"请假开始时间不能晚与结束时间");
                    }else{
                        commitApproval();
                    }
                }
                break;
            case R.id.leave_start_time:
                // An empty list means getDataPeriod has not succeeded yet, so the tap does
                // nothing.
                if(arryHourMinStart.size()!=0){
                    DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
                        @Override
                        public void getDateTime(String time, boolean longTimeChecked) {
                            start_time_tv.setText(time);
                        }
                    }, arryHourMinStart);

                    startDateChooseDialog.setDateDialogTitle("选择开始时间");
                    startDateChooseDialog.showDateChooseDialog();
                }

                break;
            case R.id.leave_end_time:
                if(arryHourMinEnd.size() != 0){
                    DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
                        @Override
                        public void getDateTime(String time, boolean longTimeChecked) {
                            end_time_tv.setText(time);
                        }
                    },arryHourMinEnd);

                    endDateChooseDialog.setDateDialogTitle("选择结束时间");
                    endDateChooseDialog.showDateChooseDialog();
                }
                break;
        }
    }

    /**
     * Both ids are set in initView and sent with the requests.
     */
    private String babyid;
    private String schoolid;
    /**
     * Filled from the form just before validation, so commitApproval sends exactly what was
     * checked.
     */
    String startTime;
    String endTime;
    String reason;
    /**
     * Category code sent with the request; kept in step with the radio group by setListener.
     */
    private String leaveCategory = "0";
    private void commitApproval() {
        String commitUrl = "http://manage.example/api/askForLeave.action?";
        // addParams appends each pair as a query parameter after the trailing "?" in commitUrl.
        // usertype is always "0" and userid carries the baby id.
        OkHttpUtils.get().url(commitUrl).addParams("usertype","0").addParams("userid",babyid).addParams("start_time",startTime)
                .addParams("end_time",endTime).addParams("reason",reason).addParams("category",leaveCategory).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtil.ShowToast(ApprovalActivity.this,"提交失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                // An unparseable body or a null result throws inside this try and is only printed.
                // The user then sees no toast and the screen stays open.
                try {
                    ApprovalResultBean approvalResultBean = new Gson().fromJson(response,ApprovalResultBean.class);
                    if(approvalResultBean.getResult().equals("success")){
                        ToastUtil.ShowToast(ApprovalActivity.this,"提交成功");
                        finish();
                    }else{
                        ToastUtil.ShowToast(ApprovalActivity.this,"提交失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Time options for the pickers, filled by getDataPeriod. Start times take parts 0 and 2 of the
     * server string, end times take parts 1 and 3.
     */
    private ArrayList<String> arryHourMinStart = new ArrayList<>();
    private ArrayList<String> arryHourMinEnd = new ArrayList<>();
    /**
     * Asks the server for the school's attendance times for the current month and splits them into
     * start and end picker options.
     */
    private void getDataPeriod() {
        // Clearing first keeps the lists from piling up duplicate entries if this method runs
        // again.
        arryHourMinStart.clear();
        arryHourMinEnd.clear();
        // Formats today as a four-digit year, a hyphen and a two-digit month, using the default
        // locale.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String yearMonth = sdf.format(new Date());
        String getUrl = "http://manage.example/api/getAttendanceTime.action?strdate=" + yearMonth + "&schoolid=" +schoolid;
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.ShowToast(ApprovalActivity.this,"获取考勤时间失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    DataPeriodBean dataPeriodBean = new Gson().fromJson(response,DataPeriodBean.class);
                    if(dataPeriodBean.getResult().equals("success")){
                        String timeStr = dataPeriodBean.getMsg().getAttendanceTime();
                        // The string is split on commas. For example "a,b,c,d" gives start options
                        // [a, c] and end options [b, d]. With fewer than four parts the index
                        // access throws into the catch, after any adds that came before it.
                        String[] times = timeStr.split(",");
                        arryHourMinStart.add(times[0]);
                        arryHourMinStart.add(times[2]);
                        arryHourMinEnd.add(times[1]);
                        arryHourMinEnd.add(times[3]);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
