/*
 * Logs a parent in with a phone number and password, then sets up the session. The login button
 * checks the input, encrypts the password and posts it. On a success code, the reply's login type,
 * user name and token are stored, and three requests start one after another without waiting:
 * profile, upload tokens and login log. The profile reply stores the user info, sends a usage log
 * and sets the push alias through a handler that retries on one error code. Only a success reply
 * to the login log opens the main screen and closes this one.
 */
package com.renritix.sunboyparents.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.main.bean.DeviceInfoBean;
import com.renritix.sunboyparents.main.bean.ListStudentBean;
import com.renritix.sunboyparents.main.bean.QiNiuTokenBean;
import com.renritix.sunboyparents.main.bean.UploadlogInfoBean;
import com.renritix.sunboyparents.main.bean.UserInfoBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.DesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 登录页面
 */
public class UserLoginActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView mCommenBack;
    @BindView(R.id.commen_title)
    TextView mCommenTitle;
    @BindView(R.id.commen_right)
    ImageView mCommenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout mCommentTitleLayout;
    @BindView(R.id.edit_user_name)
    EditText mEditUserName;
    @BindView(R.id.edit_user_pass)
    EditText mEditUserPass;
    @BindView(R.id.user_forgetpass)
    TextView mUserForgetpass;
    @BindView(R.id.user_login)
    Button mUserLogin;
    @BindView(R.id.user_register)
    TextView mUserRegister;
    @BindView(R.id.phoneIcon)
    ImageView mPhoneIcon;
    @BindView(R.id.passIcon)
    ImageView mPassIcon;
    /**
     * Login type taken from the login reply. It is set before uploadLoginLog is called, and its
     * callback passes it on to the main screen.
     */
    private String mLoginTypeOf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView() {
        mCommenTitle.setText("登录");
    }

    @Override
    public void setListener() {

    }


    /**
     * One handler serves three buttons, told apart by view id.
     */
    @OnClick({R.id.user_login, R.id.user_register, R.id.user_forgetpass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login:
                final String user_name = mEditUserName.getText().toString();
                String user_pass = mEditUserPass.getText().toString();
                // The checks run in order and stop at the first failure: empty phone, a phone that
                // CommonUtils.isMobile rejects, then empty password. Each failure shows a toast
                // and sends nothing.
                if (user_name.isEmpty()) {
                    ShowToast("请输入手机号");
                } else if (!CommonUtils.isMobile(user_name)) {
                    ShowToast("请输入正确的手机号");
                } else if (user_pass.isEmpty()) {
                    ShowToast("请输入密码");
                } else {
                    // If encryption throws, the stack trace is printed and getLogin is still
                    // called, with encryptPassWord left at its initial value.
                    String encryptPassWord = "";
                    try {
                        encryptPassWord = DesEncrypt.encryptDES(user_pass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLogin(user_name, encryptPassWord);
                }
                break;
            case R.id.user_register:
                // Register and forgot-password open the same activity. The only difference between
                // the two intents is the title extra.
                Intent intentRegister = new Intent(UserLoginActivity.this, UserRegisterActivity.class);
                intentRegister.putExtra("title", "用户激活");
                startActivity(intentRegister);
                break;
            case R.id.user_forgetpass:
                Intent intentForgot = new Intent(UserLoginActivity.this, UserRegisterActivity.class);
                intentForgot.putExtra("title", "忘记密码");
                startActivity(intentForgot);
                break;
        }
    }

    /**
     * Sends the user name, device id, IP and coordinates taken from CommonUtils.getPhoneInfo. The
     * "" + value form turns a null value into the text "null" instead of dropping the parameter.
     */
    private void uploadLoginLog(String user_name) {
        DeviceInfoBean deviceInfoBean = CommonUtils.getPhoneInfo(UserLoginActivity.this, "login");
        String logglogUrl = "http://school.example/sunshinebaby/api/login/loginJournal.do ";
        Map<String, String> params = new HashMap<>();
        params.put("userName", "" + user_name);
        params.put("deviceId", "" + deviceInfoBean.getDistinctId());
        params.put("loginIp", "" + deviceInfoBean.getIp());
        params.put("longitude", "" + deviceInfoBean.getLongitude());
        params.put("latitude", "" + deviceInfoBean.getLatitude());
        OkHttpUtils.post()
                .url(logglogUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("网络连接不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            UploadlogInfoBean uploadlogInfoBean = new Gson().fromJson(response, UploadlogInfoBean.class);
                            // This is the step that leaves the login screen. If this request fails
                            // or returns another code, the activity stays open even though the
                            // login reply succeeded and its data was stored.
                            if (uploadlogInfoBean.getCode().equals("0")) {
                                Intent intent = new Intent(UserLoginActivity.this, MainActivity.class);
                                // mLoginTypeOf was assigned in getLogin's success branch before
                                // this request was started. If the reply had no type, "" + null
                                // passes the text "null".
                                intent.putExtra("logintype", "" + mLoginTypeOf);
                                intent.putExtra("username", "" + user_name);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 登录
     */
    private void getLogin(final String user_name, String user_pass) {
        String loginUrl = "http://school.example/sunshinebaby/api/login/login.do";
        Map<String, String> params = new HashMap<>();
        params.put("userName", "" + user_name);
        params.put("password", "" + user_pass);
        // The user type is always sent as "0". The reply code 1003 is handled separately below.
        params.put("userType", "0");
        OkHttpUtils.post()
                .url(loginUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("登录中...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        CloseProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("网络连接不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                            // Order matters: the user name and token are stored before the
                            // follow-up requests, and mLoginTypeOf is set before uploadLoginLog
                            // can open the main screen. Codes 1000 to 1003 each get their own
                            // toast. Any other code, or a reply that cannot be parsed, falls back
                            // to the generic toast.
                            if (userInfoBean.getCode().equals("0")) {
                                mLoginTypeOf = userInfoBean.getResult().getLoginInfo().getTypesOf();
                                // The "" + prefix stores the text "null" if the reply lacks the
                                // field.
                                userInfoManager.setUserName("" + userInfoBean.getResult().getLoginInfo().getUserName());
                                userInfoManager.setUserToken("" + userInfoBean.getResult().getLoginInfo().getToken());
                                getUserInfo(user_name);
                                getQiNiuToken();
                                uploadLoginLog(user_name);
                            } else if (userInfoBean.getCode().equals("1000")) {
                                ShowToast("用户名错误");
                            } else if (userInfoBean.getCode().equals("1001")) {
                                ShowToast("用户密码错误");
                            } else if (userInfoBean.getCode().equals("1002")) {
                                ShowToast("用户未激活");
                            } else if (userInfoBean.getCode().equals("1003")) {
                                ShowToast("请使用家长账号进行登陆");
                            } else {
                                ShowToast("用户名或密码不正确");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowToast("用户名或密码不正确");
                        }
                    }
                });
    }

    /**
     * Main-thread handler that takes an alias from msg.obj and passes it to JPush, whatever
     * msg.what is. setAlias sends the first attempt through it, and the callback sends the
     * retries.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Tags are passed as null, so only the alias is set, and the result goes to
            // mAliasCallback.
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "[PushService]设置别名与tag成功";
                    System.out.println(logs);
                    break;

                // Code 6002 posts the same alias again after 1000 * 10 = 10000 ms. This repeats as
                // long as 6002 keeps coming back. Any code other than 0 and 6002 is ignored.
                case 6002:
                    logs = "[PushService]设置别名与tag失败";
                    System.out.println(logs);
                    mHandler2.sendMessageDelayed(mHandler2.obtainMessage(1001, alias), 1000 * 10);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 获取用户信息
     */
    private void getUserInfo(String mUsername) {
        // Looks up the profile by the same phone number used to log in. Errors and unparseable
        // replies are ignored, and then no usage log or alias follows.
        String url = "http://school.example/sunshinebaby/api/user/userInfoByIndex.do ";
        Map<String, String> params = new HashMap<>();
        params.put("userName", "" + mUsername);
        params.put("clientType", "01");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ListStudentBean bean = new Gson().fromJson(response, ListStudentBean.class);
                            if (bean.getCode().equals("0")) {
                                // The profile is stored first, because setAlias reads
                                // getLoginAccount from userInfoManager after UserLoginSuccInit has
                                // run. submitUserLog reads the user name stored in getLogin.
                                userInfoManager.UserLoginSuccInit(bean.getResult().getUserInfo());
                                submitUserLog();
                                setAlias();
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void setAlias() {
        String alias = userInfoManager.getLoginAccount();
        // The first attempt goes through mHandler2, so it takes the same path as the delayed
        // retries.
        mHandler2.sendMessage(mHandler2.obtainMessage(1001, alias));
    }

    private void getQiNiuToken() {
        // Fetches upload URLs and tokens. On code "0" it stores eight values, a URL and a token
        // for each of four upload kinds, in userInfoManager. An error or another code stores
        // nothing.
        String getUrl = "http://school.example/sunshinebaby/api/qiniu/uploadToken.do";
        OkHttpUtils.post()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            QiNiuTokenBean qiNiuTokenBean = new Gson().fromJson(response, QiNiuTokenBean.class);
                            if (qiNiuTokenBean.getCode().equals("0")) {
                                userInfoManager.setQiNiuJobVideoUrl(qiNiuTokenBean.getResult().getZuoYeShiPinImgPathURL());
                                userInfoManager.setQiNiuJobVideoToken(qiNiuTokenBean.getResult().getZuoYeShiPinToken());
                                userInfoManager.setQiNiuJobImageUrl(qiNiuTokenBean.getResult().getZuoYeTuPianImgPathURL());
                                userInfoManager.setQiNiuJobImageToken(qiNiuTokenBean.getResult().getZuoYeTuPianToken());
                                userInfoManager.setQiNiuJobVoiceUrl(qiNiuTokenBean.getResult().getZuoYeYuYinImgPathURL());
                                userInfoManager.setQiNiuJobVoiceToken(qiNiuTokenBean.getResult().getZuoYeYuYinToken());
                                userInfoManager.setQiNiuHeadingUrl(qiNiuTokenBean.getResult().getTouXiangImgPathURL());
                                userInfoManager.setQiNiuHeadingToken(qiNiuTokenBean.getResult().getTouXiangToken());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 打点
     */
    private void submitUserLog() {
        // Posts device and app fields from getPhoneInfo together with the stored user name. It is
        // called only after a successful profile reply, and both the reply and any error are
        // ignored.
        String subUrl = "http://school.example/sunshinebaby/api/log/addUsersLog.do?";
        DeviceInfoBean deviceInfoBean = CommonUtils.getPhoneInfo(UserLoginActivity.this, "login");
        OkHttpUtils.post()
                .url(subUrl)
                .addParams("distinctId", deviceInfoBean.getDistinctId())
                .addParams("userType", deviceInfoBean.getUserType())
                .addParams("event", deviceInfoBean.getEvent())
                .addParams("username", userInfoManager.getUserName())
                .addParams("city", deviceInfoBean.getCity())
                .addParams("cityCode", deviceInfoBean.getCityCode())
                .addParams("ip", deviceInfoBean.getIp())
                .addParams("distinctGene", deviceInfoBean.getDistinctGene())
                .addParams("appVersion", deviceInfoBean.getAppVersion())
                .addParams("manufacturer", deviceInfoBean.getManufacturer())
                .addParams("model", deviceInfoBean.getModel())
                .addParams("os", deviceInfoBean.getOs())
                .addParams("osVersion", deviceInfoBean.getOsVersion())
                .addParams("wifi", deviceInfoBean.getWifi())
                .addParams("networkOpertor", deviceInfoBean.getNetworkOpertor())
                .addParams("latitude", deviceInfoBean.getLatitude())
                .addParams("longitude", deviceInfoBean.getLongitude())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }
}
