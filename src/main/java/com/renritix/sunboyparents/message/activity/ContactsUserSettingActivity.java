/*
 * Shows the chat settings for one private contact, whose id comes from the "userTel" intent extra.
 * From here the user can pin the chat, change its notification status, clear its history, add or
 * remove the contact as a friend, and block or unblock them. initView reads userTel and starts two
 * HTTP queries, and their callbacks decide which row of each add/remove pair is visible.
 * setListener copies the current Rong conversation state into the two switches and wires their
 * toggles to OperationRong. Row clicks post to the backend; a "success" reply flips the matching
 * boolean and swaps the pair's visibility.
 */
package com.renritix.sunboyparents.message.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.bean.IsFriendsBean;
import com.renritix.sunboyparents.message.bean.IsInBlackList;
import com.renritix.sunboyparents.message.bean.ResultSendmsgBean;
import com.renritix.sunboyparents.message.util.OperationRong;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ContactsUserSettingActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;

    @BindView(R.id.clear_history_message)
    TextView clearHistoryMessage;

    /**
     * The friendship callbacks set one of linAdd and linDel to VISIBLE and the other to INVISIBLE,
     * in step with isFriends. INVISIBLE keeps the hidden row's layout space, unlike GONE.
     */
    @BindView(R.id.linAdd)
    LinearLayout linAdd;
    @BindView(R.id.linDel)
    LinearLayout linDel;

    /**
     * Paired the same way as linAdd and linDel, but driven by the blacklist query and the
     * block/unblock callbacks, in step with isBlackList.
     */
    @BindView(R.id.linAddBlackList)
    LinearLayout linAddBlackList;
    @BindView(R.id.linDelBlackList)
    LinearLayout linDelBlackList;

    /**
     * Opened when Rong reports DO_NOT_DISTURB for this conversation, so "on" here means the
     * conversation's notification status is do-not-disturb.
     */
    @BindView(R.id.new_message_alarm)
    SwitchView newMessageAlarm;
    @BindView(R.id.top_conversition)
    SwitchView topConversition;
    @BindView(R.id.message_alarm)
    TextView messageAlarm;
    @BindView(R.id.top_conversation)
    TextView topConversation;

    /**
     * Created on the first alertClearMessageHisDialog call and reused afterwards; confirm and
     * cancel stay null until that first call.
     */
    private Dialog clearMessageHisDialog;
    private Button confirm;
    private Button cancel;
    /**
     * Used as the Rong target id and as friendName or toBlackUserName in every request URL. It is
     * null if the intent carries no such extra, and the clear-history confirm then skips the Rong
     * call.
     */
    private String userTel;

    /**
     * Written by the query and action callbacks at the same moment as the row visibility they
     * correspond to.
     */
    private boolean isFriends=false;
    private boolean isBlackList=false;


    /**
     * Filled with the user names from the blacklist query response; the membership test on userTel
     * decides which blacklist row is shown.
     */
    private ArrayList<String> blackBeen = new ArrayList<>();
    private ArrayList<IsInBlackList.ResultBean.UserBlackListBean> blackUserBean=new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_user_setting;
    }

    @Override
    public void initView() {
        commenTitle.setText("设置");
        commenBack.setVisibility(View.VISIBLE);
        // Read before the two queries below, because both build their URLs from it and their
        // callbacks compare against it.
        userTel = getIntent().getStringExtra("userTel");
        isFriends();
        isInBlackList();
    }

    @Override
    public void setListener() {
        // Switch states are loaded only when the IM instance exists. The toggle listeners further
        // down are attached either way.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType
                            .PRIVATE, userTel,
                    new RongIMClient.ResultCallback<Conversation
                            .ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus
                                                      conversationNotificationStatus) {
                            // Any status other than DO_NOT_DISTURB, for example NOTIFY, leaves the
                            // switch closed.
                            if (conversationNotificationStatus == Conversation
                                    .ConversationNotificationStatus.DO_NOT_DISTURB) {
                                newMessageAlarm.setOpened(true);
                            } else {
                                newMessageAlarm.setOpened(false);
                            }
                        }

                        // On a Rong error the switch keeps the state it got from the layout.
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

            RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userTel,
                    new RongIMClient.ResultCallback<Conversation>() {
                        @Override
                        public void onSuccess(Conversation conversation) {
                            // A null conversation leaves topConversition unchanged rather than
                            // forcing it off.
                            if (conversation != null) {
                                if (conversation.isTop()) {
                                    topConversition.setOpened(true);
                                } else {
                                    topConversition.setOpened(false);
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }
        // Each handler sets the switch state itself before passing the same boolean to
        // OperationRong. Toggling on therefore pins the private conversation with userTel, and
        // toggling off unpins it.
        topConversition.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                OperationRong.setConversationTop(ContactsUserSettingActivity.this, Conversation
                        .ConversationType.PRIVATE, userTel, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                OperationRong.setConversationTop(ContactsUserSettingActivity.this, Conversation
                        .ConversationType.PRIVATE, userTel, false);
            }
        });

        // Same pattern as the pin switch: true is passed to setConverstionNotif when toggled on
        // and false when toggled off.
        newMessageAlarm.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                OperationRong.setConverstionNotif(ContactsUserSettingActivity.this, Conversation
                        .ConversationType.PRIVATE, userTel, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                OperationRong.setConverstionNotif(ContactsUserSettingActivity.this, Conversation
                        .ConversationType.PRIVATE, userTel, false);
            }
        });
    }

    /**
     * Each handled row starts one asynchronous request. Its result arrives later in a callback,
     * which shows a toast and updates the rows.
     */
    @OnClick({R.id.commen_back, R.id.commen_right, R.id.linAdd, R.id.linDel, R.id.clear_history_message,
            R.id.linAddBlackList, R.id.linDelBlackList, R.id.message_alarm, R.id.top_conversation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.clear_history_message:
                alertClearMessageHisDialog();
                break;
            case R.id.linAdd:
                // 发送系统消息添加好友
                sendsysmsg();
                break;
            case R.id.linDel:
                // 删除好友
                delFriends();
                break;
            case R.id.linAddBlackList:
                // 加入黑名单
                addBlackList();
                break;
            case R.id.linDelBlackList:
                // 取消黑名单
                delBlackList();
                break;
        }
    }


    /**
     * The view is inflated only once, but the key and click listeners are attached on every call,
     * replacing the ones set on the same dialog and buttons last time.
     */
    private void alertClearMessageHisDialog() {
        if (clearMessageHisDialog == null) {
            View clearMessageView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_messagehis, null);
            clearMessageHisDialog = new Dialog(this, R.style.dialog_normal);
            clearMessageHisDialog.setCanceledOnTouchOutside(false);
            clearMessageHisDialog.setContentView(clearMessageView);
            confirm = (Button) clearMessageView.findViewById(R.id.confirm);
            cancel = (Button) clearMessageView.findViewById(R.id.cancel);
        }
        // Returning true consumes every key event, Back included. Together with
        // setCanceledOnTouchOutside(false), this means the dialog can close only through its two
        // buttons.
        clearMessageHisDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMessageHisDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not the Rong call is made. When the call is
                // made, its success or failure toast arrives asynchronously after the dialog has
                // closed.
                if (RongIM.getInstance() != null && userTel != null) {
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, userTel, new RongIMClient
                            .ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            ShowToast("清除成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ShowToast("清除失败");
                        }
                    });
                }

                clearMessageHisDialog.dismiss();
            }
        });
        clearMessageHisDialog.show();
        // The window is resized after show(), giving the dialog full screen width and a height
        // that wraps its content.
        WindowManager.LayoutParams lp = clearMessageHisDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        clearMessageHisDialog.getWindow().setAttributes(lp);
    }


    // 判断是否为好友
    private void isFriends() {
        // Asks the server how many friendship records link the logged-in user to userTel; the
        // answer is a count, not a boolean.
        String isUrl = "http://school.example/sunshinebaby/api/rongyun/isFriends.do?userName=" + UserInfoManager.getInstance(this).getUserName() + "&friendName=" + userTel;
        OkHttpUtils.post()
                .url(isUrl)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, so both friend rows keep their layout
                    // visibility.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            IsFriendsBean isFriendsBean = new Gson().fromJson(response, IsFriendsBean.class);
                            // counts is a string. "0" yields iCount 0, so the add row is shown;
                            // "1" or more shows the delete row. A non-numeric or absent value
                            // throws inside the try, and the rows stay as they were.
                            int iCount=Integer.parseInt(isFriendsBean.getResult().getCounts());

                            if (iCount < 1) {
                                isFriends=false;
                                linDel.setVisibility(View.INVISIBLE);
                                linAdd.setVisibility(View.VISIBLE);
                            }else{
                                isFriends=true;
                                linDel.setVisibility(View.VISIBLE);
                                linAdd.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 发送系统消息
    private void sendsysmsg() {
        // Only asks the server to publish a friend-request message. No friendship exists yet, so
        // isFriends stays false and the rows do not change.
        String addUrl = "http://school.example/sunshinebaby/api/rongyun/publishMessage.do?userName=" + userInfoManager.getUserName() + "&friendName=" + userTel;
        OkHttpUtils.post()
                .url(addUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultSendmsgBean resultSendmsgBean = new Gson().fromJson(response, ResultSendmsgBean.class);
                            // Any message other than "success" falls back to the server's
                            // result.msg if present, otherwise to a generic failure text. A null
                            // result makes getResult().getMsg() throw, which the catch prints.
                            if (resultSendmsgBean.getMessage().equals("success")) {
                                ShowToast("添加好友请求信息已发送成功");
                                isFriends=false;
                            }else{
                                String msg=resultSendmsgBean.getResult().getMsg();
                                if(msg!=null) {
                                    ShowToast(msg);
                                }else {
                                    ShowToast("添加好友请求信息发送失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 删除好友
    private void delFriends() {
        // Removes the friendship server-side. This is the only action here whose onError shows a
        // failure toast.
        String addUrl = "http://school.example/sunshinebaby/api/rongyun/delFriend.do?userName=" + userInfoManager.getUserName() + "&friendName=" + userTel;
        OkHttpUtils.post()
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
                            JSONObject jsonobject = new JSONObject(response);
                            // Only an exact "success" message updates state; any other message
                            // changes nothing. A missing "message" key makes getString throw
                            // JSONException, which is caught and printed.
                            if (jsonobject.getString("message").equals("success")) {
                                ShowToast("删除好友成功");
                                isFriends=false;
                                linDel.setVisibility(View.INVISIBLE);
                                linAdd.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 判断是否为黑名单
    private void isInBlackList() {
        // Sends only the logged-in user's name; the server returns that user's whole blacklist,
        // and membership of userTel is checked locally.
        String isUrl = "http://school.example/sunshinebaby/api/rongyun/QueryblackUser.do?userName=" + userInfoManager.getUserName();
        OkHttpUtils.post()
                .url(isUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            IsInBlackList isInBlackList = new Gson().fromJson(response, IsInBlackList.class);
                            List<IsInBlackList.ResultBean.UserBlackListBean> userBlackListBeens=isInBlackList.getResult().getUserBlackList();
                            // For a response listing users "a" and "b", blackBeen receives "a" and
                            // "b" in that order. An empty list adds nothing.
                            for(int i=0;i<userBlackListBeens.size();i++){
                                blackBeen.add(userBlackListBeens.get(i).getUserName());
                            }

                            // Continuing that example: userTel "b" is contained, so isBlackList
                            // becomes true and the unblock row is shown; userTel "c" shows the
                            // block row.
                            if (!blackBeen.contains(userTel)) {
                                isBlackList=false;
                                linDelBlackList.setVisibility(View.INVISIBLE);
                                linAddBlackList.setVisibility(View.VISIBLE);
                            }else {
                                isBlackList=true;
                                linDelBlackList.setVisibility(View.VISIBLE);
                                linAddBlackList.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 加入黑名单
    private void addBlackList() {
        // Asks the server to block userTel for the logged-in user. On success the rows swap so
        // that only unblock is offered.
        String addUrl = "http://school.example/sunshinebaby/api/rongyun/blackUser.do?userName=" + userInfoManager.getUserName() + "&toBlackUserName=" + userTel;
        OkHttpUtils.post()
                .url(addUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            if (jsonobject.getString("message").equals("success")) {
                                ShowToast("成功加入黑名单");
                                isBlackList=true;
                                linDelBlackList.setVisibility(View.VISIBLE);
                                linAddBlackList.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 取消黑名单
    private void delBlackList() {
        // The inverse of addBlackList: same toBlackUserName parameter, different endpoint. On
        // success the rows swap back to offering block.
        String addUrl = "http://school.example/sunshinebaby/api/rongyun/unblackUser.do?userName=" + userInfoManager.getUserName() + "&toBlackUserName=" + userTel;
        OkHttpUtils.post()
                .url(addUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // As in the other actions, a reply with any message other than
                            // "success" changes neither the flag nor the rows.
                            if (jsonobject.getString("message").equals("success")) {
                                ShowToast("成功取消黑名单");
                                isBlackList=false;
                                linDelBlackList.setVisibility(View.INVISIBLE);
                                linAddBlackList.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
