/*
 * Shows one contact's profile and lets the user add or remove them as a friend, chat with them or
 * phone them. initView reads the contact's identifier from the intent and fires two asynchronous
 * POST requests: one fills the profile views and one sets the isFriends flag and the add/delete
 * icon. onClick uses that flag to choose between sending a friend request and deleting the friend.
 * Chat goes through RongIM, and phone calls go through a CALL_PHONE permission check whose result
 * comes back in onRequestPermissionsResult.
 */
package com.renritix.sunboyparents.message.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.bean.IsFriendsBean;
import com.renritix.sunboyparents.message.bean.ResultBean;
import com.renritix.sunboyparents.message.bean.ResultSendmsgBean;
import com.renritix.sunboyparents.message.bean.SystemFriendBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 用户详细信息页面
 */

public class ContactsUserDetailActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.add_friend)
    ImageView addFriend;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.user_mobile_num)
    TextView userMobileNum;
    @BindView(R.id.user_role)
    TextView userRole;
    @BindView(R.id.user_class_blong)
    TextView userClassBlong;
    @BindView(R.id.view_his_activities)
    LinearLayout viewHisActivities;
    @BindView(R.id.chat_with_him)
    ImageView chatWithHim;
    @BindView(R.id.tel_with_him)
    ImageView telWithHim;
    @BindView(R.id.deal_linear)
    LinearLayout dealLinear;
    /**
     * userTel is the contact's key everywhere in this class: it is the friendName/userName query
     * value in all four requests, the RongIM chat target id and the number dialled; userId is read
     * but not used in the code shown.
     */
    private String userTel, userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_user;
    }

    @Override
    public void initView() {
        // Both requests start as soon as the extras are read and run independently, so their
        // callbacks can arrive in either order; until isFriends() answers, the flag keeps its
        // default of false.
        userTel = getIntent().getStringExtra("userTel");
        userId = getIntent().getStringExtra("userId");
        requestUser();
        isFriends();

    }


    /**
     * setListener stays empty because these five ids are wired to this method by the view binding.
     */
    @OnClick({R.id.back_iv, R.id.add_friend, R.id.view_his_activities, R.id.chat_with_him, R.id.tel_with_him})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_friend:
                // The same icon both adds and deletes, depending on the flag last set by a
                // response; a tap before any response arrives sees false and sends a friend
                // request.
                if (isFriends) {
                    delFriends();
                } else {
                    sendsysmsg();
                }
                break;
            case R.id.chat_with_him:
                //和好友聊天
                RongIM.getInstance().startPrivateChat(this, userTel, userName.getText().toString());
                break;
            case R.id.tel_with_him:
                // CALL_PHONE is a runtime permission from API 23 on; below that it is granted at
                // install time, so the call goes straight through.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in onRequestPermissionsResult with request code
                        // REQUEST_CALL_PHONE, which places the call if the permission was granted.
                        MPermissions.requestPermissions(this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                    } else {
                        makePhoneCall();
                    }
                } else {
                    makePhoneCall();
                }
                break;
        }
    }

    private void makePhoneCall() {
        // ACTION_CALL dials at once without showing the dialer, which is why the CALL_PHONE
        // permission must be held before this runs.
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userTel));
        startActivity(intentPhone);

    }

    private boolean isFriends = false;
    /**
     * Request code matched in onRequestPermissionsResult; any other code reaching that method
     * takes its else branch.
     */
    private final int REQUEST_CALL_PHONE = 0;

    /**
     * 查询该用户是不是我的好友
     */
    private void isFriends() {
        String isUrl = "http://school.example/sunshinebaby/api/rongyun/isFriends.do?userName=" + UserInfoManager.getInstance(this).getUserName() + "&friendName=" + userTel;
        OkHttpUtils
                .post()
                .url(isUrl)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    // Any server count of at least 1 means friends. For example, counts "0" leaves
                    // the add icon and false, and "2" sets the delete icon and true. A non-numeric
                    // or missing count throws and is caught, which leaves the flag and icon
                    // unchanged. Both branches reveal dealLinear.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            IsFriendsBean isFriendsBean = new Gson().fromJson(response, IsFriendsBean.class);
                            int iCount = Integer.parseInt(isFriendsBean.getResult().getCounts());
                            if (iCount < 1) {
                                isFriends = false;
                                addFriend.setImageResource(R.drawable.contacts_add_user);
                                dealLinear.setVisibility(View.VISIBLE);
                            } else {
                                isFriends = true;
                                addFriend.setImageResource(R.drawable.contacts_del_friends);
                                dealLinear.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * 获取的是系统用户
     */

    private void requestUser() {
        String requestUrl = "http://school.example/sunshinebaby/api/rongyun/getUsersInfo.do?userName=" + userTel;
        OkHttpUtils
                .post()
                .url(requestUrl)
                .build()
                .execute(new StringCallback() {
                    // The progress dialog is shown only around this profile request; onAfter runs
                    // once the request ends, so the dialog closes whether it succeeded or failed.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("请稍后...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        CloseProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            SystemFriendBean systemFriendBean = new Gson().fromJson(response, SystemFriendBean.class);
                            // The views are filled only when the message is exactly "success"; any
                            // other reply leaves the layout's defaults in place.
                            if (systemFriendBean.getMessage().equals("success")) {
                                userMobileNum.setText(systemFriendBean.getResult().getUserName());
                                userName.setText(systemFriendBean.getResult().getNickName());
                                // A null class name becomes an empty string, so the previous text
                                // is cleared and not left as is.
                                userClassBlong.setText(systemFriendBean.getResult().getClass_name() == null ? "" : systemFriendBean.getResult().getClass_name());
                                // If the avatar URL fails to load, Glide falls back to
                                // default_avator.
                                Glide.with(ContactsUserDetailActivity.this).load(systemFriendBean.getResult().getHeadimg()).error(R.drawable.default_avator).into(userIcon);
                                String userType = systemFriendBean.getResult().getUsertype();
                                // Only usertype codes "0", "1" and "10" set a role label; any
                                // other value leaves userRole untouched, and a null value throws
                                // and is caught below.
                                if (userType.equals("0")) {
                                    userRole.setText("家长");
                                } else if (userType.equals("1")) {
                                    userRole.setText("教师");
                                } else if (userType.equals("10")) {
                                    userRole.setText("园长");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 发送系统消息给对方
     */

    private void sendsysmsg() {
        String addUrl = "http://school.example/sunshinebaby/api/rongyun/publishMessage.do?userName=" + userInfoManager.getUserName() + "&friendName=" + userTel;
        OkHttpUtils
                .post()
                .url(addUrl)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("添加好友请求信息发送失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultSendmsgBean resultSendmsgBean = new Gson().fromJson(response, ResultSendmsgBean.class);
                            if (resultSendmsgBean.getMessage().equals("success")) {
                                ShowToast("添加好友请求信息已发送成功");
                                // A successful send is only a request, so the flag stays false and
                                // the add icon stays in place.
                                isFriends = false;
                            } else {
                                // When the send fails, the server's own msg is shown if present,
                                // otherwise a generic failure toast.
                                String msg = resultSendmsgBean.getResult().getMsg();
                                if (msg != null) {
                                    ShowToast(msg);
                                } else {
                                    ShowToast("添加好友请求信息发送失败");
                                }

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 删除好友
     */
    private void delFriends() {
        String addUrl = "http://school.example/sunshinebaby/api/rongyun/delFriend.do?userName=" + UserInfoManager.getInstance(this).getUserName() + "&friendName=" + userTel;
        OkHttpUtils
                .post()
                .url(addUrl)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("删除好友失败");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultBean bean = new Gson().fromJson(response, ResultBean.class);
                            // Success is decided from the raw JSON "message" key; a reply without
                            // that key throws a JSONException, which the catch absorbs, leaving
                            // the flag unchanged.
                            JSONObject resultObjet = new JSONObject(response);
                            if (resultObjet.getString("message").equals("success")) {
                                ShowToast("删除好友成功");
                                isFriends = false;
                                // After a delete the add icon is restored, so the next tap sends a
                                // new friend request.
                                addFriend.setImageResource(R.drawable.contacts_add_user);
                                dealLinear.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    @Override
    public void setListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only for this request code with a granted first result; a denial or
        // an empty result array (which happens if the request was interrupted) shows the
        // no-permission toast.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            makePhoneCall();
        } else {
            ShowToast("无拨打电话的权限");
        }
    }
}
