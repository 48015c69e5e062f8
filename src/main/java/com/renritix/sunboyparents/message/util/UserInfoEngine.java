/*
 * Looks up a user's nickname and avatar by user name through a remote API and builds a RongIM
 * UserInfo for one registered listener. The singleton shares the current id, the last result and
 * the listener. startEngine stores the id, clears the cached result, and queues an asynchronous
 * POST. It then returns the field, which stays null unless the callback has already run. The
 * listener receives the UserInfo when the server reports "success". It receives null on a network
 * error, on any other message, or on a parse failure, so a caller always hears back once per
 * request.
 */
package com.renritix.sunboyparents.message.util;

import android.net.Uri;

import com.google.gson.Gson;
import com.renritix.sunboyparents.message.bean.RongUserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.model.UserInfo;

import okhttp3.Call;

public class UserInfoEngine {
    private static UserInfoEngine instance;

    /**
     * Creates the shared instance on first use; all later calls get the same object and therefore
     * the same listener.
     */
    public static UserInfoEngine getInstance() {
        if (instance == null) {
            instance = new UserInfoEngine();
        }
        return instance;
    }

    private UserInfoEngine() {
    }

    private String userid;
    private static final int REQUSERINFO = 0X108A;
    private UserInfoListener mListener;
    /**
     * Result of the most recent successful response; reset to null by each startEngine.
     */
    private UserInfo userInfo;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo startEngine(String userid) {
        setUserid(userid);
        // Clearing first keeps the previous user's info from being returned for a new id.
        setUserInfo(null);
        requestUserInfo(userid);
        return getUserInfo();
    }

    private void requestUserInfo(final String userid) {
        // The user name is URL-encoded before being appended to the query string.
        String url = "http://app.example/sunshinebaby/api/rongyun/getUsersInfo.do?userName=" + Uri.encode(userid);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // Reports null so the caller can fall back when the request cannot complete.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mListener != null) {
                            mListener.onResult(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("123456" + response);
                        try {
                            Gson gson = new Gson();
                            RongUserInfoBean rongUserInfo = gson.fromJson(response, RongUserInfoBean.class);
                            // Only a message exactly equal to "success" builds a UserInfo. A null
                            // message or result throws and is caught below, which also reports
                            // null.
                            if (rongUserInfo.getMessage().equals("success")) {
                                // Built from the id captured by this request, so a later
                                // startEngine call cannot relabel it.
                                userInfo = new UserInfo(userid, rongUserInfo.getResult().getNickName(), Uri.parse(rongUserInfo.getResult().getHeadimg()));
                            } else {
                                if (mListener != null) {
                                    mListener.onResult(null);
                                }
                                // Returns early so the listener is not called a second time with
                                // userInfo.
                                return;
                            }
                            if (mListener != null) {
                                mListener.onResult(userInfo);
                            }
                        } catch (Exception e) {
                            if (mListener != null) {
                                mListener.onResult(null);
                            }
                        }
                    }
                });
    }

    public void setListener(UserInfoListener listener) {
        this.mListener = listener;
    }

    /**
     * Called once per request with the built UserInfo, or null for every failure path.
     */
    public interface UserInfoListener {
        void onResult(UserInfo cacheUserInfo);
    }
}
