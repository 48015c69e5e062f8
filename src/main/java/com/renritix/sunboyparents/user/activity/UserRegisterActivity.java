/*
 * Verifies a phone number in two stages before account activation. The get-code button validates
 * the number, starts a countdown helper and sends the number to the server. Only when the server
 * reports it as reserved is an SMS code requested through SMSSDK and the number kept in
 * phoneNumNext. SMSSDK reports results through eventHandler, which repackages them as messages for
 * handler. A successful code submission then opens UserSetPassActivity in register mode with the
 * verified number. eventHandler is registered in initView and unregistered in onDestroy.
 */
package com.renritix.sunboyparents.user.activity;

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

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.user.bean.UserVerifyBean;
import com.renritix.sunboyparents.user.util.CountDownButtonHelper;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.edit_user_num)
    EditText editUserNum;
    @BindView(R.id.get_auth_code)
    Button getAuthCode;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.register_next)
    Button registerNext;
    private EventHandler eventHandler;
    private InputMethodManager imm;
    /**
     * Latch that lets only the first successful submit event move on to the next screen. It is
     * reset to true whenever a new code is requested.
     */
    private boolean canReceive = true;
    /**
     * Number for which a code was actually requested. It stays null until the server check passes,
     * and register_next refuses any other number.
     */
    private String phoneNumNext;
    /**
     * Replaced on each code request. Failure paths call interupt() on it behind a null check,
     * because it is null until the first request.
     */
    private CountDownButtonHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The header text comes from the caller's "title" extra, which UserLoginChooseActivity
        // supplies.
        commenTitle.setText(getIntent().getStringExtra("title"));
        commenBack.setVisibility(View.VISIBLE);
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                super.afterEvent(event, result, data);
                // The SDK's result, event and payload are packed into what, arg1 and obj, and
                // handleMessage reads them back from those same fields.
                Message msg = new Message();
                msg.what = result;
                msg.arg1 = event;
                msg.obj = data;
                // handler was created on the thread that constructed the activity, so the toasts
                // and view changes in handleMessage run on that thread rather than on the one
                // calling afterEvent.
                handler.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the SDK from calling into this finished activity.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @OnClick({R.id.commen_back, R.id.edit_user_num, R.id.get_auth_code, R.id.register_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            // Checks run in order: empty first, then format via CommonUtils.isMobile. Only a
            // well-formed number starts the countdown and the server check.
            case R.id.get_auth_code:
                String userNum = editUserNum.getText().toString();
                if (userNum.isEmpty()) {
                    ShowToast("请输入手机号");
                } else if (CommonUtils.isMobile(userNum) == false) {
                    ShowToast("手机号的格式不正确");
                } else {
                    canReceive = true;
                    helper = new CountDownButtonHelper(getAuthCode, "发送验证码", 60, 1);
                    helper.start();
                    verifiPhoneNum(userNum);
                }
                break;
            case R.id.register_next:
                String phone_num = editUserNum.getText().toString();
                String auth_code = editAuthCode.getText().toString();
                if (phone_num.isEmpty()) {
                    ShowToast("请输入手机号");
                } else if (CommonUtils.isMobile(phone_num) == false) {
                    ShowToast("手机号的格式不正确");
                } else if (auth_code.isEmpty()) {
                    ShowToast("请输入验证码");
                } else if (!phone_num.equals(phoneNumNext)) {
                    ShowToast("请先获取验证码");
                } else {
                    // The outcome arrives asynchronously through eventHandler as
                    // EVENT_SUBMIT_VERIFICATION_CODE.
                    SMSSDK.submitVerificationCode("86", phone_num, auth_code);
                }
                break;
            default:
                break;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            Object data = msg.obj;
            // A what of 0 is handled as a failure. The text after the first colon of data's string
            // is parsed as JSON and its "detail" is shown. For example, E: {"detail":"bad code"}
            // shows "bad code".
            if (msg.what == 0) {
                JSONObject errJson;
                try {
                    String err_str = data.toString();
                    Pattern p = Pattern.compile(":");
                    Matcher m = p.matcher(err_str);
                    int start = 0;
                    if (m.find()) {
                        start = m.start();
                    }
                    String err_str_sub = err_str.substring(start + 1, err_str.length()).trim();
                    errJson = new JSONObject(err_str_sub);
                    Toast.makeText(UserRegisterActivity.this, errJson.getString("detail"), Toast.LENGTH_SHORT).show();
                    if (helper != null) {
                        helper.interupt();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserRegisterActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            }
            // A what of -1 is handled as success and dispatched on the event stored in arg1.
            if (msg.what == -1) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) { //提交验证码响应事件
                    // The latch is cleared before navigating, so a repeated success event cannot
                    // open a second password screen.
                    if (canReceive) {
                        canReceive = false;
                        Toast.makeText(UserRegisterActivity.this, "提交验证码成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(UserRegisterActivity.this, UserSetPassActivity.class);
                        intent.putExtra("changeType", "register");
                        intent.putExtra("phoneNum", phoneNumNext);
                        startActivity(intent);
                        finish();
                    }

                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) { //表示验证码已经发送成功
                    // Once the code is sent, focus moves to the code field and the soft keyboard
                    // is toggled so the user can type the code.
                    editAuthCode.setFocusable(true);
                    editAuthCode.requestFocus();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    Toast.makeText(UserRegisterActivity.this, "验证码已发出", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    //验证手机号是否预留
    private void verifiPhoneNum(final String phoneNum) {
        // Asks the server whether phoneNum is a reserved number. The SMS code is requested only
        // when the reply has code "0" and a result greater than 0.
        String url = "http://portal.example/sunshinebaby/api/user/checkIdCard.do";
        OkHttpUtils.post()
                .url(url)
                .addParams("userName", "" + phoneNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (helper != null) {
                            helper.interupt();
                        }
                        ShowToast("请求出错!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A parse failure or a missing field throws into the catch below and
                            // is treated like a server error.
                            UserVerifyBean userVerifyBean = new Gson().fromJson(response, UserVerifyBean.class);
                            if (userVerifyBean.getCode().equals("0")) {
                                int result = userVerifyBean.getResult().getResult();
                                if (result > 0) {
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    // The code is requested with country code 86, and phoneNumNext
                                    // is set only here.
                                    SMSSDK.getVerificationCode("86", phoneNum);
                                    phoneNumNext = phoneNum;
                                } else {
                                    // A result of 0 or less means the number is not the reserved
                                    // one, so the countdown is interrupted and a toast explains
                                    // this.
                                    if (helper != null) {
                                        helper.interupt();
                                    }
                                    ShowToast("该手机号码与预留号码不符，请关注微信号:exampleservice，并与客服联系!");
                                }
                            } else {
                                if (helper != null) {
                                    helper.interupt();
                                }
                                ShowToast("请求出错!");
                            }
                        } catch (Exception e) {
                            if (helper != null) {
                                helper.interupt();
                            }
                            ShowToast("请求出错!");
                        }
                    }
                });
    }
}
