/*
 * Lets a signed-in user replace the phone number on their account after proving, by SMS code, that
 * they own the new number. A click on the code button checks the input, starts a 60-step countdown
 * and asks the server whether the number is already registered. Only if it is not does the
 * activity request an SMS code through SMSSDK. SMSSDK results reach eventHandler, which forwards
 * them to handler, and a completed code submission there triggers changePhoneNum. A confirmed
 * update resets the push alias through mHandler2, clears the local login, closes the activities
 * AppManager tracks and opens the login screen.
 */
package com.renritix.sunboyparents.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.AppManager;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.bean.ResultBean;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.user.bean.UserVerifyBean;
import com.renritix.sunboyparents.user.util.CountDownButtonHelper;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserChangePhoneNumActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.edit_user_num)
    EditText editUserNum;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.get_auth_code)
    Button getAuthCode;
    @BindView(R.id.register_next)
    Button registerNext;

    private CountDownButtonHelper helper;
    private EventHandler eventHandler;
    /**
     * Ensures that one completed code submission runs changePhoneNum only once. It is cleared just
     * before that call and set back to true on a new code request or when the update request
     * fails.
     */
    private boolean canReceive = true;
    private InputMethodManager imm;
    /**
     * Becomes true when SMSSDK reports that the code was sent, and the submit branch of
     * onViewClicked refuses to proceed until then.
     */
    private boolean ISGETCODE=false;

    /**
     * Created on the activity's thread, so the SMSSDK results that eventHandler posts are handled
     * there and may touch views. what carries the SDK result, arg1 the event and obj the data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.what;
            Object data = msg.obj;
            // A what of 0 is treated as a failed SDK call. The error text is split at its first
            // colon and the rest is parsed as JSON, and its detail field is shown. For example,
            // with Exception: {"detail":"x"} the colon is at index 9, so parsing starts at index
            // 10 and the toast shows x. If there is no colon, parsing starts at index 1.
            if (msg.what == 0) {
                try {
                    String err_str = data.toString();
                    String err_str_sub = "";
                    int err_status_cd = 0;
                    Pattern p = Pattern.compile(":");
                    Matcher m = p.matcher(err_str);
                    if (m.find()) {
                        err_status_cd = m.start();
                    }
                    err_str_sub = err_str.substring(err_status_cd + 1, err_str.length()).trim();
                    JSONObject errJson = new JSONObject(err_str_sub);
                    Toast.makeText(UserChangePhoneNumActivity.this, errJson.getString("detail"), Toast.LENGTH_SHORT).show();
                    helper.interupt();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    // Text that does not parse as JSON, or has no detail field, ends up here with
                    // a generic failure toast.
                    Toast.makeText(UserChangePhoneNumActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // Only the first completed submission per request runs the update; a repeated
                    // callback finds canReceive false.
                    if (canReceive) {
                        canReceive = false;
                        changePhoneNum();
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // Unlocks the submit step, then moves focus to the code field and toggles the
                    // soft keyboard.
                    ISGETCODE=true;
                    editAuthCode.setFocusable(true);
                    editAuthCode.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    Toast.makeText(UserChangePhoneNumActivity.this, "验证码已发出", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Passes the alias in msg.obj to JPush with null tags. setAlias uses it for the first attempt
     * and mAliasCallback for delayed retries.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            JPushInterface.setAliasAndTags(getApplicationContext(),
                    (String) msg.obj,
                    null,
                    mAliasCallback);
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 only logs. Code 6002 re-posts the same alias to mHandler2 after 10,000 ms,
            // and any other code is dropped.
            switch (code) {
                case 0:
                    System.out.println("[PushService]设置别名与tag成功");
                    break;
                case 6002:
                    // 延迟 10 秒来调用 Handler 设置别名
                    System.out.println("[PushService]设置别名与tag失败");
                    mHandler2.sendMessageDelayed(mHandler2.obtainMessage(1001, alias), 1000 * 10);
                    break;
            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void initView() {
        // imm must be set here, before any SMS callback or server response toggles the keyboard.
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("修改手机号");
        // Copies each SDK callback into a Message for handler instead of touching views from
        // inside the callback.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                super.afterEvent(event, result, data);
                Message msg = new Message();
                msg.what = result;
                msg.arg1 = event;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };

        //注册回调监听接口
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void setListener() {

    }

    /**
     * Handles back, request-code and submit. Each branch checks the fields in order and stops at
     * the first failed check with a toast.
     */
    @OnClick({R.id.commen_back, R.id.get_auth_code, R.id.register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.get_auth_code:
                String userNum = editUserNum.getText().toString();
                if (userNum.isEmpty()) {
                    ShowToast("请输入手机号");
                } else if (!CommonUtils.isMobile(userNum)) {
                    ShowToast("手机号的格式不正确");
                } else  if (userNum.equals(userInfoManager.getUserName())){
                    ShowToast("该手机号已存在");
                }else {
                    // Re-arms canReceive so that the next completed submission can run the update.
                    canReceive = true;
                    //60秒倒计时
                    helper = new CountDownButtonHelper(getAuthCode, "发送验证码", 60, 1);
                    helper.start();
                    //验证手机号
                    verifiPhoneNum();
                }
                break;
            case R.id.register_next:
                //提交验证码
                String phone_num = editUserNum.getText().toString();
                String auth_code = editAuthCode.getText().toString();
                if (phone_num.isEmpty()){
                    ShowToast("请输入手机号");
                }else if(!CommonUtils.isMobile(phone_num)){
                    ShowToast("手机号的格式不正确");
                }else if (auth_code.isEmpty()){
                    ShowToast("请输入验证码");
                }else if (!ISGETCODE){
                    ShowToast("请先获取验证码");
                } else {
                    // Sends the fixed country code 86 with the entered number and code. The
                    // outcome returns through eventHandler as EVENT_SUBMIT_VERIFICATION_CODE.
                    SMSSDK.submitVerificationCode("86", editUserNum.getText().toString(), editAuthCode.getText().toString());
                }
                break;

        }
    }

    /**
     * 验证是否已注册过用户
     */
    private void verifiPhoneNum() {
        // The answer arrives asynchronously, and each failure path calls helper.interupt() and
        // shows a toast.
        String url = "http://school.example/sunshinebaby/api/user/checkIdCard.do";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("userName", "" + editUserNum.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.interupt();
                        ShowToast("请求出错!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            UserVerifyBean userVerifyBean = gson.fromJson(response, UserVerifyBean.class);
                            if (userVerifyBean.getCode().equals("0")) {
                                // A result of zero or less means no account uses the number, so
                                // the SMS code is requested. A positive value means the number is
                                // taken.
                                if (userVerifyBean.getResult().getResult() <= 0) {
                                    //未注册,，可以发送验证码
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    SMSSDK.getVerificationCode("86", editUserNum.getText().toString());
                                } else {
                                    //已注册
                                    helper.interupt();
                                    ShowToast("该手机号已存在");
                                }
                            } else {
                                helper.interupt();
                                ShowToast("请求出错!");
                            }
                        } catch (Exception e) {
                            helper.interupt();
                            ShowToast("请求出错!");
                        }
                    }
                });
    }
    /**
     * 修改手机号
     */
    private void changePhoneNum() {
        String url = "http://school.example/sunshinebaby/api/user/updateUserInfo.do";
        // Posts the new number as the value for key user_name, for the current user id and baby
        // id.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userInfoManager.getUserId());
        params.put("babyId", "" + userInfoManager.getCurBabyId());
        params.put("keys", "user_name");
        params.put("values", "" + editUserNum.getText().toString());
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Re-arms canReceive so a later completed submission can retry the update.
                        canReceive = true;
                        ShowToast("请求出错!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson=new Gson();
                            ResultBean resultBean=gson.fromJson(response,ResultBean.class);
                            if (resultBean.getMessage().equals("success")){
                                Toast.makeText(UserChangePhoneNumActivity.this,"修改成功,请重新登录",Toast.LENGTH_SHORT).show();
                                // After a success message the stored login is cleared and the
                                // AppManager activities are closed before login starts, so the
                                // user signs in again as the toast asks.
                                setAlias();
                                userInfoManager.LogoutReset();
                                AppManager.getAppManager().finishAllActivity();
                                Intent intentLogin = new Intent(UserChangePhoneNumActivity.this, UserLoginActivity.class);
                                startActivity(intentLogin);
                            }
                        } catch (Exception e) {
                            canReceive = true;
                            ShowToast("请求出错!");
                        }
                    }
                });
    }
    /**
     * Queues a message instead of calling JPush directly, so the first attempt and the retries
     * from mAliasCallback share one path.
     */
    private void setAlias() {
        String alias = "";
        mHandler2.sendMessage(mHandler2.obtainMessage(1001, alias));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so SMSSDK stops delivering results to this finished activity's handler.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
