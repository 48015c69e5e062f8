/*
 * Shows the profile of a user found by phone number and lets the viewer send a friend request or
 * open a private chat. initView reads the userTel extra, displays it and starts requestUser at
 * once. That request's async reply fills in the name, avatar, role and detail line. nickname is
 * shared state: it stays null until the reply succeeds, and the chat button passes whatever it
 * holds at the moment of the click. sendSysmsg sends the friend request and only reports the
 * server's answer as a toast.
 */
package com.renritix.sunboyparents.message.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.bean.ResultSendmsgBean;
import com.renritix.sunboyparents.message.bean.SystemFriendBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

/**
 * 按手机号搜到的用户: 显示资料, 可发好友请求或直接发消息。extras: "userTel", "userId"
 */
public class SearchAddFriendActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView userIcon;
    private TextView userName, userRole, userDetail;
    /**
     * Phone number taken from the userTel extra. It is the lookup key for the profile, the friend
     * id in requests and the user id for the chat.
     */
    private String userTel;
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_add_friend;
    }

    @Override
    public void initView() {
        ImageView commenBack = (ImageView) findViewById(R.id.commen_back);
        commenBack.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.commen_title)).setText("详细资料");
        userIcon = (CircleImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        userRole = (TextView) findViewById(R.id.user_role);
        userDetail = (TextView) findViewById(R.id.tv_deatil_info);
        // Must be read before requestUser below, because that method builds its URL from this
        // value.
        userTel = getIntent().getStringExtra("userTel");
        ((TextView) findViewById(R.id.user_mobile_num)).setText(userTel);
        requestUser();
    }

    @Override
    public void setListener() {
        findViewById(R.id.commen_back).setOnClickListener(this);
        findViewById(R.id.search_add_friend).setOnClickListener(this);
        findViewById(R.id.search_chat).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.search_add_friend:
                sendSysmsg();
                break;
            case R.id.search_chat:
                // The chat target id is the phone number. The display name may still be null here
                // if the profile request has not returned yet or has failed.
                RongIM.getInstance().startPrivateChat(this, userTel, nickname);
                break;
        }
    }

    private void requestUser() {
        // The number is percent-encoded so that characters such as '+' keep their meaning in the
        // query string.
        String url = "http://school.example/sunshinebaby/api/rongyun/getUsersInfo.do?userName=" + Uri.encode(userTel);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("获取用户信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SystemFriendBean bean = new Gson().fromJson(response, SystemFriendBean.class);
                    // Any message other than success returns silently and leaves the views as
                    // initView set them. An empty body makes Gson return null, and the resulting
                    // exception is caught below, which shows the failure toast.
                    if (!"success".equals(bean.getMessage())) {
                        return;
                    }
                    nickname = bean.getResult().getNickName();
                    userName.setText(nickname);
                    Glide.with(SearchAddFriendActivity.this).load(bean.getResult().getHeadimg()).error(R.drawable.default_avator).into(userIcon);
                    // The role is chosen from usertype. "0" shows the parent label with no detail
                    // line. "1" shows the teacher label with the class name. Every other value,
                    // including null, shows the head label with the school name. For example,
                    // usertype "1" with class_name "Class A" puts "Class A" in the detail line.
                    String type = bean.getResult().getUsertype();
                    if ("0".equals(type)) {
                        userRole.setText("家长");
                    } else if ("1".equals(type)) {
                        userRole.setText("教师");
                        userDetail.setText(bean.getResult().getClass_name());
                    } else {
                        userRole.setText("园长");
                        userDetail.setText(bean.getResult().getSchool_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("获取用户信息失败");
                }
            }
        });
    }

    /** 发好友请求 (对方收到系统消息, 在系统消息里同意) */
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
                    // On success only a confirmation toast appears. On any other message the
                    // server's result.msg is shown when it is present, and the generic failure
                    // text otherwise, so a null result does not throw.
                    if ("success".equals(bean.getMessage())) {
                        ShowToast("添加好友请求信息已发送成功");
                    } else {
                        String msg = bean.getResult() == null ? null : bean.getResult().getMsg();
                        ShowToast(msg != null ? msg : "添加好友请求信息发送失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("添加好友请求信息发送失败");
                }
            }
        });
    }
}
