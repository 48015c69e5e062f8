/*
 * Startup screen that decides where the app goes next. initView first writes a fixed emoji code
 * table to preferences, then checks connectivity. Offline, it shows a dialog that cannot be
 * dismissed with keys. Online, after one second it routes to the guide, to the login choice, or to
 * an automatic login with the stored credentials. A successful login stores the name and token,
 * then fires three requests at once: user info (which then submits a usage log and sets the push
 * alias), upload tokens, and the login journal. Only a successful journal response opens
 * MainActivity, reading mLoginTypeOf that the login response set earlier.
 */
package com.renritix.sunboyparents.slide.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFullScreenActivity;
import com.renritix.sunboyparents.guide.activity.GuideActivity;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.main.bean.DeviceInfoBean;
import com.renritix.sunboyparents.main.bean.ListStudentBean;
import com.renritix.sunboyparents.main.bean.QiNiuTokenBean;
import com.renritix.sunboyparents.main.bean.UploadlogInfoBean;
import com.renritix.sunboyparents.main.bean.UserInfoBean;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.user.activity.UserLoginChooseActivity;
import com.renritix.sunboyparents.user.bean.RongTokenBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 启动页
 */

public class SlideActivity extends BaseFullScreenActivity {
    /**
     * Created once on first need and reused, so repeated network failures show the same dialog.
     */
    private Dialog noNetWorkDialog;
    private Button cancle;
    private Button confirm;
    /**
     * Written in the login response before the journal request is sent, and read in that request's
     * success callback when MainActivity is started.
     */
    private String mLoginTypeOf;


    @Override
    public int getLayoutId() {
        return R.layout.activity_slide;
    }

    @Override
    public void initView() {
        // Runs before the connectivity check, so the emoji table is rewritten on every launch,
        // even offline.
        initCommentEmojiReverse();
        //检查网络状态
        if (NetUtil.isConnected(this)) {
            // A no-argument Handler posts to the thread that creates it, here the main thread, so
            // the routing below runs on the UI thread after the 1000 ms splash delay.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The first-start flag is checked before the login flag, so a first launch
                    // always goes to the guide even if a login is stored.
                    if (userInfoManager.getFirstStart()) {
                        //进入引导页
                        Intent intent = new Intent(SlideActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // In this branch the activity is not finished here; it stays open until a
                        // network callback either opens another screen or shows the no-network
                        // dialog.
                        if (userInfoManager.getIsLogin()) {
                            //1.请求登录
                            getLogin();
                        } else {
                            //请选择登录
                            Intent intent = new Intent(SlideActivity.this, UserLoginChooseActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    }

                }
            }, 1000);

        } else {
            //无网络时弹出提示
            alertNoNetWorkDialog();
        }


    }

    /**
     * Builds the dialog and finds its buttons only once. The listeners are set again on every
     * call, which is harmless because each new listener replaces the old one.
     */
    private void alertNoNetWorkDialog() {
        if (noNetWorkDialog == null) {
            View unNetWorkView = LayoutInflater.from(this).inflate(R.layout.dialog_no_network, null);
            noNetWorkDialog = new Dialog(this, R.style.dialog_normal);
            // 点击窗口外边窗口不消失
            noNetWorkDialog.setCanceledOnTouchOutside(false);
            noNetWorkDialog.setContentView(unNetWorkView);
            confirm = (Button) unNetWorkView.findViewById(R.id.confirm);
            cancle = (Button) unNetWorkView.findViewById(R.id.cancle);
        }
        // Returning true consumes every key, including Back, so the dialog can only be closed with
        // its two buttons.
        noNetWorkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noNetWorkDialog.dismiss();
                finish();
            }
        });
        // Both buttons end this activity; confirm also opens the system Wi-Fi settings, so coming
        // back from settings does not return to this screen.
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noNetWorkDialog.dismiss();
                //跳转系统设置
                SlideActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                finish();
            }
        });
        noNetWorkDialog.show();
        // The size is applied after show(), once the dialog window exists, making it full width
        // with a height that fits its content.
        WindowManager.LayoutParams lp = noNetWorkDialog.getWindow()
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        noNetWorkDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void setListener() {

    }

    /**
     * Posts the stored account and password with userType "0". The + "" turns a null value into
     * the text "null" instead of throwing.
     */
    private void getLogin() {
        final String user_name = userInfoManager.getLoginAccount();
        String user_pass = userInfoManager.getPassword();
        String loginUrl = "http://school.example/sunshinebaby/api/login/login.do";
        Map<String, String> params = new HashMap<>();
        params.put("userName", user_name + "");
        params.put("password", user_pass + "");
        params.put("userType", "0");
        OkHttpUtils.post().url(loginUrl).params(params).build().execute(new StringCallback() {

            // The progress dialog opens in onBefore and closes in onAfter, so it is closed whether
            // the request succeeds or fails.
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

            // A transport failure leaves the user logged in locally and shows the no-network
            // dialog, whose buttons then end the activity.
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("网络连接不可用");
                alertNoNetWorkDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                    // A null code or malformed JSON throws here and falls into the catch block,
                    // which is handled the same way as rejected credentials.
                    if (userInfoBean.getCode().equals("0")) {
                        mLoginTypeOf = userInfoBean.getResult().getLoginInfo().getTypesOf();
                        userInfoManager.setUserName(userInfoBean.getResult().getLoginInfo().getUserName() + "");
                        userInfoManager.setUserToken(userInfoBean.getResult().getLoginInfo().getToken() + "");
                        //登录成功之后拿到userinfo,拿到token
                        getUserInfo(user_name);
                        getQiNiuToken();
                        uploadLoginLog(user_name);
                    } else {
                        ShowToast("用户名或密码不正确");
                        // Calls LogoutReset before opening the login screen, so a failed
                        // auto-login does not retry on the next launch through the stored-login
                        // branch.
                        userInfoManager.LogoutReset();
                        Intent intent = new Intent(SlideActivity.this, UserLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("用户名或密码不正确");
                    userInfoManager.LogoutReset();
                    Intent intent = new Intent(SlideActivity.this, UserLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    private void getUserInfo(String mUsername) {
        String url = "http://school.example/sunshinebaby/api/user/userInfoByIndex.do ";
        Map<String, String> params = new HashMap<>();
        params.put("userName", mUsername + "");
        params.put("clientType", "01");
        Log.d("devlog", "用户信息：" + url + "?userName=" + mUsername + "&clientType=01");
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {

            // Failures are ignored, so neither the usage log nor the push alias is sent when this
            // request fails.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ListStudentBean bean = new Gson().fromJson(response, ListStudentBean.class);
                    if (bean.getCode().equals("0")) {
                        // The usage log and the alias are sent only after the user info has been
                        // saved, and only for a code of "0".
                        userInfoManager.UserLoginSuccInit(bean.getResult().getUserInfo());
                        submitUserLog();
                        setAlias();
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Sends the account with the device id, IP and coordinates that getPhoneInfo gathers for the
     * "login" event.
     */
    private void uploadLoginLog(final String user_name) {
        DeviceInfoBean deviceInfoBean = CommonUtils.getPhoneInfo(this, "login");
        String logglogUrl = "http://school.example/sunshinebaby/api/login/loginJournal.do ";
        Map<String, String> params = new HashMap<>();
        params.put("userName", user_name + "");
        params.put("deviceId", deviceInfoBean.getDistinctId() + "");
        params.put("loginIp", deviceInfoBean.getIp() + "");
        params.put("longitude", deviceInfoBean.getLongitude() + "");
        params.put("latitude", deviceInfoBean.getLatitude() + "");
        OkHttpUtils.post().url(logglogUrl).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed journal request blocks the move to MainActivity even if the login
                // itself succeeded, because the no-network dialog's buttons finish this activity.
                alertNoNetWorkDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UploadlogInfoBean uploadlogInfoBean = new Gson().fromJson(response, UploadlogInfoBean.class);
                    // Only a code of "0" moves on. Any other code, or an exception, leaves this
                    // screen open with no further action.
                    if (uploadlogInfoBean.getCode().equals("0")) {
                        Intent intent = new Intent(SlideActivity.this, MainActivity.class);
                        // The "" + turns a null login type or name into the text "null" instead of
                        // an empty extra.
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
     * Fire-and-forget analytics post. Both callbacks are empty, so its result never affects
     * navigation.
     */
    private void submitUserLog() {
        String subUrl = "http://school.example/sunshinebaby/api/log/addUsersLog.do?";
        DeviceInfoBean deviceInfoBean = CommonUtils.getPhoneInfo(this, "login");


        OkHttpUtils.post()
                .url(subUrl)
                .addParams("distinctId", deviceInfoBean.getDistinctId())
                .addParams("userType", "03")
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

    /**
     * Sends no parameters. On code "0" it stores four URL/token pairs from the result in
     * userInfoManager; on any failure the previously stored values stay as they were.
     */
    private void getQiNiuToken() {
        String getUrl = "http://school.example/sunshinebaby/api/qiniu/uploadToken.do";
        OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("devlog", "七牛：" + response);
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

    private void getRongImToken() {
        String getTokenUrl = "http://school.example/sunshinebaby/api/rongyun/getToken.do?userName=" + userInfoManager.getUserName();
        System.out.println("******" + userInfoManager.getUserNick() + userInfoManager.getUserHeaderUrl());
        OkHttpUtils.post().url(getTokenUrl).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RongTokenBean rongTokenBean = new Gson().fromJson(response, RongTokenBean.class);
                    userInfoManager.setRongImToken(rongTokenBean.getResult().getToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    //极光推送设置别名

    private void setAlias() {
        // Sends the alias through mHandler2 with what 1001 instead of calling JPush directly, so
        // the first attempt and the delayed retry take the same path.
        String alias = userInfoManager.getLoginAccount();
        mHandler2.sendMessage(mHandler2.obtainMessage(1001, alias));
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
        }
    };
    /**
     * Code 0 is only logged. Code 6002 re-sends the same alias after 10 * 1000 = 10000 ms,
     * repeating until another code arrives. Any other code falls through the switch with no log
     * and no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "[PushService]设置别名与tag成功";
                    System.out.println(logs);
                    break;

                case 6002:
                    //设置失败10s后重新执行
                    logs = "[PushService]设置别名与tag失败";
                    System.out.println(logs);
                    mHandler2.sendMessageDelayed(mHandler2.obtainMessage(1001, alias), 10 * 1000);
                    break;
            }
        }
    };

    /**
     * Maps 12 fixed bracketed labels to hex strings in a preferences file opened with mode 0. Each
     * launch writes the same keys again, so repeated runs leave the same contents, and commit()
     * writes synchronously on the main thread.
     */
    private void initCommentEmojiReverse() {
        SharedPreferences settings = getSharedPreferences("parent_comment_emoji_reverse", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("[米饭]", "1f35a");
        editor.putString("[拳头]", "1f44a");
        editor.putString("[哦了]", "1f44c");
        editor.putString("[强]", "1f44d");
        editor.putString("[亲亲]", "1f61a");
        editor.putString("[调皮]", "1f61c");
        editor.putString("[玫瑰]", "1f339");
        editor.putString("[蛋糕]", "1f382");
        editor.putString("[呲牙]", "1f601");
        editor.putString("[汗]", "1f613");
        editor.putString("[可爱]", "1f60a");
        editor.putString("[色]", "1f60d");
        editor.commit();
    }

}
