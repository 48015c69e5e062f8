/*
 * Shows another parent's profile and offers ways to contact them. initView reads the phone number,
 * child name, user id and relationship from the launching intent's extras. It then fires two POST
 * requests: one asks the server whether the signed-in user and this number are friends and
 * switches between the yes and no button groups, and the other fetches the parent's avatar and
 * nickname. The buttons place a phone call, open an SMS composer, start a private chat or send a
 * friend request as a system message. Request callbacks close the progress dialog from
 * BaseActivity on both error and response.
 */
package com.renritix.sunboyparents.message.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.bean.ResultSendmsgBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentInfoActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.imgHead)
    CircleImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRelative)
    TextView tvRelative;
    @BindView(R.id.tvChildname)
    TextView tvChildname;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.btn4)
    Button btn4;
    @BindView(R.id.btn5)
    Button btn5;
    @BindView(R.id.linYes)
    LinearLayout linYes;
    @BindView(R.id.linNo)
    LinearLayout linNo;
    /**
     * Filled from the intent extras in initView; userTel is the other parent's phone number and
     * serves as their id for the friend check, profile lookup, chat and friend request.
     */
    private String userTel, relactionwithchild, childname,userId;
    private String myUserName;
    /**
     * Set by getData once the profile arrives; while it is null the chat title falls back to the
     * phone number.
     */
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_info;
    }

    /**
     * Expects the intent to carry an extras bundle with these keys. isFriend and getData are both
     * asynchronous, and their order of completion is not fixed.
     */
    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("家长信息");
        myUserName = userInfoManager.getUserPhone();
        Bundle bundle = getIntent().getExtras();
        userTel = bundle.getString("userTel");
        childname = bundle.getString("childname");
        userId=bundle.getString("userId");
        relactionwithchild = bundle.getString("relactionwithchild");
        tvChildname.setText("" + childname);
        tvRelative.setText("" + relactionwithchild);
        isFriend();
        getData();
    }

    //判断本手机号和此号码是不是好友
    private void isFriend() {
        // Posts the signed-in user's name and the other parent's phone as form fields. On a
        // success message, counts of 1 shows linYes and hides linNo, and any other count does the
        // reverse. INVISIBLE keeps the hidden group's space, so the layout does not shift. If
        // message is not success or parsing fails, both groups keep the visibility set in the
        // layout.
        String url = "http://school.example/sunshinebaby/api/rongyun/isFriends.do?";
        Map<String, String> params = new HashMap<>();
        params.put("userName", userInfoManager.getUserName());
        params.put("friendName", userTel);
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(url)).params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("正在加载...");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            if (message.equals("success")) {
                                // The result value is read as text and parsed again into its own
                                // JSONObject before counts is read.
                                JSONObject json = new JSONObject(jsonObject.getString("result"));
                                int counts = json.getInt("counts");
                                if(counts==1){
                                    linNo.setVisibility(View.INVISIBLE);
                                    linYes.setVisibility(View.VISIBLE);
                                }else{
                                    linNo.setVisibility(View.VISIBLE);
                                    linYes.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * Looks up the profile for userTel and reads result directly as an object. The avatar is
     * loaded with Glide, showing default_avatar until it arrives, and nickname is stored for use
     * as the chat title.
     */
    private void getData() {
        String url = "http://school.example/sunshinebaby/api/rongyun/searchFriends.do?";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("userName", userTel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("正在加载...");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // message is read as a plain Object; equals still matches because a
                            // JSON string value comes back as a String.
                            Object result = jsonObject.get("message");
                            if (result.equals("success")) {
                                JSONObject json = jsonObject.getJSONObject("result");
                                Glide.with(ParentInfoActivity.this).load(""+json.getString("headimg")).placeholder(R.drawable.default_avatar).into(imgHead);
                                nickname=json.getString("nickName");
                                tvName.setText(""+nickname);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setListener() {
    }

    @OnClick({R.id.commen_back, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,R.id.btn5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.btn1:
                // Without CALL_PHONE granted, this tap only requests the permission and breaks
                // out; the call is placed on a later tap once permission is granted. ACTION_CALL
                // dials directly rather than opening the dialer.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    break;
                }
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userTel)));
                break;
            case R.id.btn2:
                // smsto opens a messaging app addressed to the number, with no body filled in.
                Uri smsToUri = Uri.parse("smsto:" + userTel);
                Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                startActivity(mIntent);
                break;
            // btn5 and btn3 share the same action. The chat title is the nickname, or the phone
            // number before getData returns, followed by the child's name in parentheses, e.g.
            // nickname Mom and child Tom give Mom(Tom).
            case R.id.btn5:
            case R.id.btn3:
                RongIM.getInstance().startPrivateChat(ParentInfoActivity.this, userTel, (nickname != null ? nickname : userTel)+"("+childname+")");
                break;
            case R.id.btn4:
                sendSysmsg();
                break;
        }
    }
    //发送系统消息
    private void sendSysmsg(){
        // Both names go in the query string of a POST with no form body. The reply is parsed with
        // Gson: a success message shows a confirmation toast, and otherwise the server's msg is
        // shown if present, else a generic failure text. Any exception while parsing, including a
        // missing result object, is caught and only logged.
        final String addUrl ="http://school.example/sunshinebaby/api/rongyun/publishMessage.do?userName="+userInfoManager.getUserName() +"&friendName="+ userTel;
        OkHttpUtils.post().url(addUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                CloseProgressDialog();
                try {
                    ResultSendmsgBean resultSendmsgBean=new Gson().fromJson(response,ResultSendmsgBean.class);
                    if (resultSendmsgBean.getMessage().equals("success")){
                        ShowToast("添加好友请求信息已发送成功");
                    }else{
                        String msg=resultSendmsgBean.getResult().getMsg();
                        if (msg!=null){
                            ShowToast(msg);
                        }else{
                            ShowToast("添加好友请求信息发送失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //加好友
    private void addFriend() {
        // Sends the user's own phone, read in initView, and the other parent's phone as form
        // fields. The reply is checked through its result field rather than message, unlike the
        // other requests.
        String url = "http://manage.example/app/addFriend.action?";
        Map<String, String> params = new HashMap<>();
        params.put("usertel", "" + myUserName);
        params.put("friendtel", "" + userTel);
        ((PostFormBuilder) OkHttpUtils
                .post()
                .url(url)).params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("result");
                            if (message.equals("success")) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }
}
