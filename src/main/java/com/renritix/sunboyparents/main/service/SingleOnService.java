/*
 * Runs a repeating check through the service's handler: each start schedules one check after the
 * interval, and each check schedules the next. When the user is not logged in, the request fails
 * or the reply can't be parsed, the loop waits another interval; only a parsed reply whose code is
 * not "0" ends the loop and sends the broadcast.
 */
package com.renritix.sunboyparents.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 单点登录：每隔一段时间用登录时拿到的 token 问服务器这台设备是否仍是当前登录的设备；
 * 账号在别的设备登录后 token 作废，这时发出 com.sunboyparent.singleon 广播（主页弹框并退出登录）。
 */
public class SingleOnService extends Service {

    public static final String ACTION_SINGLE_ON = "com.sunboyparent.singleon";
    /**
     * 30 * 1000 ms gives 30 seconds; after a request the delay counts from when the reply or error
     * arrives, not from when the request was sent.
     */
    static final long CHECK_INTERVAL = 30 * 1000;

    private final Handler handler = new Handler();
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkToken();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps repeated starts from stacking several loops; a new start only
        // pushes the next check back by one interval.
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, CHECK_INTERVAL);
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again and restarts the loop.
        return START_STICKY;
    }

    private void checkToken() {
        UserInfoManager userInfoManager = UserInfoManager.getInstance(this);
        if (!userInfoManager.getIsLogin()) {
            handler.postDelayed(checkTask, CHECK_INTERVAL);
            return;
        }
        OkHttpUtils.post()
                .url("http://school.example/sunshinebaby/api/login/checkToken.do")
                .addParams("userName", userInfoManager.getUserName())
                .addParams("token", userInfoManager.getUserToken())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.postDelayed(checkTask, CHECK_INTERVAL);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // optString gives an empty string for a missing code, so a reply
                            // without one is treated as a lost session, not as an error.
                            if (new JSONObject(response).optString("code").equals("0")) {
                                handler.postDelayed(checkTask, CHECK_INTERVAL);
                            } else {
                                // 已在别的设备登录
                                sendBroadcast(new Intent(ACTION_SINGLE_ON));
                            }
                        } catch (Exception e) {
                            handler.postDelayed(checkTask, CHECK_INTERVAL);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
