/*
 * Shows a teacher's profile and offers call, SMS and chat actions, plus a friend request when the
 * two users are not yet friends. initView fills the name, class and phone from the intent extras,
 * then starts two independent async requests. getData replaces the name and loads the avatar from
 * the server. isFriend decides whether the add-friend button is shown. Calling goes through a
 * runtime CALL_PHONE permission check, and onRequestPermissionsResult places the call once access
 * is granted. userTel is the key for every request and the target of the chat, SMS and call.
 */
package com.renritix.sunboyparents.message.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.bean.IsFriendsBean;
import com.renritix.sunboyparents.message.bean.ResultSendmsgBean;
import com.renritix.sunboyparents.message.bean.SystemFriendBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 * 老师信息: 头像、姓名、班级、电话; 打电话、发短信、发消息, 不是好友时可发好友请求。
 * extras: "userTel", "classname", "userId", "nickname"
 */
public class TeacherInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties the CALL_PHONE permission reply back to the call button.
     */
    private static final int REQUEST_CALL_PHONE = 0;

    private CircleImageView imgHead;
    private TextView tvName;
    private Button btnAddFriend;
    /**
     * nickname starts from the intent extra and is overwritten by getData on success, so a chat
     * started after that reply uses the server's name.
     */
    private String userTel, nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_info;
    }

    @Override
    public void initView() {
        ImageView commenBack = (ImageView) findViewById(R.id.commen_back);
        commenBack.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.commen_title)).setText("老师信息");
        imgHead = (CircleImageView) findViewById(R.id.teacher_head);
        tvName = (TextView) findViewById(R.id.teacher_name);
        // Kept as a field because isFriend's reply toggles its visibility and setListener attaches
        // to it. This means initView must run before setListener.
        btnAddFriend = (Button) findViewById(R.id.teacher_add_friend);

        userTel = getIntent().getStringExtra("userTel");
        nickname = getIntent().getStringExtra("nickname");
        tvName.setText(nickname);
        ((TextView) findViewById(R.id.teacher_class)).setText(getIntent().getStringExtra("classname"));
        ((TextView) findViewById(R.id.teacher_phone)).setText(userTel);
        // The two requests are independent and may return in either order. They update different
        // views.
        getData();
        isFriend();
    }

    @Override
    public void setListener() {
        findViewById(R.id.commen_back).setOnClickListener(this);
        findViewById(R.id.teacher_call).setOnClickListener(this);
        findViewById(R.id.teacher_sms).setOnClickListener(this);
        findViewById(R.id.teacher_chat).setOnClickListener(this);
        btnAddFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.teacher_call:
                // If access has not been granted, the system dialog is shown and the call waits
                // for onRequestPermissionsResult. If access is already granted, the call starts at
                // once.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                } else {
                    makePhoneCall();
                }
                break;
            case R.id.teacher_sms:
                // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to the teacher's
                // number without sending anything.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + userTel)));
                break;
            case R.id.teacher_chat:
                RongIM.getInstance().startPrivateChat(this, userTel, nickname);
                break;
            case R.id.teacher_add_friend:
                sendSysmsg();
                break;
        }
    }

    private void makePhoneCall() {
        // ACTION_CALL dials immediately and needs CALL_PHONE, which is why both callers check or
        // obtain that permission first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userTel)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only for a REQUEST_CALL_PHONE reply whose first result is a grant. An
        // empty grantResults array, which a cancelled dialog can return, and any other request
        // code both show the no-permission toast.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            makePhoneCall();
        } else {
            ShowToast("无拨打电话的权限");
        }
    }

    /** 老师的头像和昵称 */
    private void getData() {
        String url = "http://school.example/sunshinebaby/api/rongyun/getUsersInfo.do?userName=" + Uri.encode(userTel);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            // Network failures are silent here. The name from the intent stays, and the avatar is
            // left untouched.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SystemFriendBean bean = new Gson().fromJson(response, SystemFriendBean.class);
                    if ("success".equals(bean.getMessage())) {
                        nickname = bean.getResult().getNickName();
                        tvName.setText(nickname);
                        // Glide ties the load to this activity's lifecycle and falls back to the
                        // teacher placeholder if the image cannot be loaded.
                        Glide.with(TeacherInfoActivity.this).load(bean.getResult().getHeadimg()).error(R.drawable.default_teacher_avator).into(imgHead);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 已是好友时不再显示加好友 */
    private void isFriend() {
        String url = "http://school.example/sunshinebaby/api/rongyun/isFriends.do?userName=" + userInfoManager.getUserName() + "&friendName=" + Uri.encode(userTel);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            // On network failure the button keeps the visibility it already has.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    IsFriendsBean bean = new Gson().fromJson(response, IsFriendsBean.class);
                    // counts is the number of friendships the server reports. For example, "0"
                    // shows the button and "1" hides it. A null or non-numeric value throws, is
                    // caught, and leaves the visibility unchanged.
                    btnAddFriend.setVisibility(Integer.parseInt(bean.getResult().getCounts()) < 1 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 发好友请求 (对方收到系统消息) */
    private void sendSysmsg() {
        String url = "http://school.example/sunshinebaby/api/rongyun/publishMessage.do?userName=" + userInfoManager.getUserName() + "&friendName=" + Uri.encode(userTel);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("添加好友请求信息发送失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResultSendmsgBean bean = new Gson().fromJson(response, ResultSendmsgBean.class);
                    // A failed send shows the server's result.msg when it is present. A parse
                    // exception here is only logged, whereas the network error path shows a toast.
                    if ("success".equals(bean.getMessage())) {
                        ShowToast("添加好友请求信息已发送成功");
                    } else {
                        String msg = bean.getResult() == null ? null : bean.getResult().getMsg();
                        ShowToast(msg != null ? msg : "添加好友请求信息发送失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
