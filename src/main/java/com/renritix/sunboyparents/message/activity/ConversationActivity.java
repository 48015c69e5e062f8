/*
 * Hosts a chat conversation screen. initView reads the target id, title and conversation type from
 * the launching URI and sets up the title bar, then isReconnect either proceeds directly or
 * reconnects with the stored token. setListener registers the activity through RongIM's static
 * setters as location provider and conversation behavior listener, and onDestroy clears both. A
 * location request goes from onStartLocation through a coarse-location permission check, and the
 * permission proxy's grant callback, to GoToMap. isFromPush, set while reconnecting, makes back
 * navigation open SlideActivity when MainActivity is not alive.
 */
package com.renritix.sunboyparents.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.AppManager;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.main.activity.MainActivity;
import com.renritix.sunboyparents.slide.activity.SlideActivity;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.RongImContext;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.Locale;

public class ConversationActivity extends BaseFragmentActivity implements RongIM.LocationProvider, RongIM.ConversationBehaviorListener {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;


    private String mTargetIds;
    /**
     * Holds the URI's targetId parameter, which is passed on as groupId for group chats and as
     * userTel for private or system chats.
     */
    private String mTargetTel;
    private String mTitle;
    private Conversation.ConversationType mConversationType;
    /**
     * True only when the launching URI carries isFromPush=true and its scheme is rong. Back
     * navigation then opens SlideActivity if MainActivity is no longer alive.
     */
    private boolean isFromPush = false;
    private Context context;
    /**
     * Kept from onStartLocation so GoToMap can still reach it when the permission grant arrives
     * later through a parameterless callback.
     */
    private RongIM.LocationProvider.LocationCallback locationCallback;
    private final int REQUEST_ACCESS_COARSE_LOCATION = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }


    @Override
    public void initView() {
        getWindow().setBackgroundDrawableResource(io.rong.imkit.R.drawable.conversation_bg);
        commenBack.setVisibility(View.VISIBLE);
        commenRight.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // getData() must be non-null here, because these calls read the URI's query parameters
        // with no check before them.
        mTargetTel = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        mTitle = intent.getData().getQueryParameter("title");
        // The last path segment names the type and is upper-cased with Locale.US, so valueOf
        // matches the enum on any device locale. For example, a path ending in "group" becomes
        // GROUP, while an unknown segment makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment()
                .toUpperCase(Locale.US));

        // The right-hand icon depends on the type. Types other than the three handled here keep
        // the layout's default image.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            commenRight.setImageResource(R.drawable.group_more);
        } else if (mConversationType == Conversation.ConversationType.PRIVATE) {
            commenRight.setImageResource(R.drawable.contacts_more);
        } else if (mConversationType == Conversation.ConversationType.SYSTEM) {
            //系统消息，跳转系统好友设置页面
            Intent intentSetting = new Intent(ConversationActivity.this, SystemAddFriendActivity.class);
            // System conversations hand the target id to the friend-settings screen as userTel and
            // close this screen.
            intentSetting.putExtra("userTel", mTargetTel);
            startActivity(intentSetting);
            finish();
        }

        commenTitle.setText(mTitle);
        isReconnect(intent);


    }

    @Override
    public void setListener() {


        // Registration is global to the library, so message clicks and location requests reach
        // this activity until onDestroy clears them.
        RongIM.setLocationProvider(this);
        RongIM.setConversationBehaviorListener(this);
    }

    @Override
    protected void onDestroy() {
        // Both hooks are cleared before super.onDestroy, so the library holds no reference to this
        // finished activity.
        RongIM.setLocationProvider(null);
        RongIM.setConversationBehaviorListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.commen_back, R.id.commen_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.commen_back:
                // A screen opened from a notification may have no MainActivity behind it. Starting
                // SlideActivity before finish keeps the user inside the app.
                if (isFromPush && !AppManager.getAppManager().activityIsAlive(MainActivity.class)) {
                    Intent intent = new Intent(ConversationActivity.this, SlideActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.commen_right:
                Intent intentSetting = null;
                // Only group and private conversations have a detail screen. Other types leave
                // intentSetting null, so the click does nothing.
                if (mConversationType == Conversation.ConversationType.GROUP) {
                    intentSetting = new Intent(ConversationActivity.this, ContactsGroupDetailActivity.class);
                    intentSetting.putExtra("groupId", mTargetTel);
                    intentSetting.putExtra("groupName", mTitle);

                } else if (mConversationType == Conversation.ConversationType.PRIVATE) {
                    intentSetting = new Intent(ConversationActivity.this, ContactsUserSettingActivity.class);
                    intentSetting.putExtra("userTel", mTargetTel);
                }

                if (intentSetting != null) {
                    startActivity(intentSetting);
                }
                break;
        }
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
    }

    /**
     * 加载会话页面
     */
    private void isReconnect(Intent intent) {

        // The token is read up front because both branches that call reconnect need it.
        String token = UserInfoManager.getInstance(this).getRongImToken();

        // Only URIs with the "rong" scheme reach either connection path, and getScheme() must be
        // non-null for equals to be called.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            //通知栏点击消息
            if (intent.getData().getQueryParameter("isFromPush") != null && intent.getData()
                    .getQueryParameter("isFromPush").equals("true")) {
                // A notification launch always reconnects, whatever the current client state is.
                isFromPush = true;
                reconnect(token);
            }
            else if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {

                // The client already exists, so the screen proceeds without a new connect.
                enterFragment(mConversationType, mTargetTel);
            } else {
                reconnect(token);
            }
        }
    }

    private void reconnect(String token) {
        // Connecting happens only in the app's main process, judged by comparing the package name
        // with the current process name. In any other process nothing is done.
        if (getApplicationInfo().packageName.equals(CommonUtils.getCurProcessName(getApplicationContext()))) {
            //重新连接会话
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                    // enterFragment runs only after a successful connect; the token and error
                    // callbacks take no action.
                    enterFragment(mConversationType, mTargetTel);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }



    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden using the focused view's window token. When nothing has
        // focus there is no token, so this step is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // This applies the same push-return rule as the title-bar back button before finishing.
        if (isFromPush && !AppManager.getAppManager().activityIsAlive(MainActivity.class)) {
            Intent intent = new Intent(ConversationActivity.this, SlideActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 点击用户头像的事件监听
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * 长按用户头像的事件监听
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * 消息在 View 上被点击的事件监听，位置消息打开地图页面
     */
    @Override
    public boolean onMessageClick(Context context, View View, Message message) {
        // Only location messages open the map screen, carrying the message content as the
        // "location" extra. NEW_TASK is set because the supplied context need not be an activity.
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, LocationMapActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        //返回 true,将会使 Rongcloud 的行为失效(对于点击事件无任何回应) 如果只想弹出自己的界面，而不想影响Rongcloud的行为，请return false.
        return false;
    }

    /**
     * 消息中链接被点击的事件监听
     */
    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        //返回 true,将会使 Rongcloud 的行为失效(对于点击事件无任何回应) 如果只想弹出自己的界面，而不想影响Rongcloud的行为，请return false.
        return false;
    }

    /**
     * 长按消息的事件监听
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {

        //返回true,将会是 Rongcloud 的行为失效(没有任何动作) 如果只想弹出自己的界面，而不想影响Rongcloud的行为，请return false.
        //返回false可以让会话界面弹出对话框
        return false;
    }


    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {

        // Both values are stored because the grant may arrive asynchronously, after this method
        // has returned.
        this.context = context;
        this.locationCallback = locationCallback;

        // Runtime permission checks apply from Android M (API 23). Earlier versions hold the
        // permission from install time and open the map directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                MPermissions.requestPermissions(this, REQUEST_ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                GoToMap();
            }
        } else {
            GoToMap();
        }

    }

    private void GoToMap() {
        // The callback is saved in the shared RongImContext before the picker starts, because the
        // Intent itself carries no reference to it.
        RongImContext.getInstance(this).setLastLocationCallback(locationCallback);
        Intent intentGotoMap = new Intent(this, LocationMessageActivity.class);
        intentGotoMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentGotoMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to MPermissions, which dispatches through
        // ConversationActivity$$PermissionProxy to the annotated grant or denial method for code
        // 0.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Runs when coarse location is granted for code 0 and resumes the flow that onStartLocation
     * paused.
     */
    @PermissionGrant(REQUEST_ACCESS_COARSE_LOCATION)
    public void requestSdcardSuccess() {
        GoToMap();
    }

    @PermissionDenied(REQUEST_ACCESS_COARSE_LOCATION)
    public void requestSdcardFailed() {
        // On denial the stored locationCallback is not invoked. The user only sees a toast saying
        // location permission is missing, so no precise position can be obtained.
        Toast.makeText(this, "无定位权限，无法获取具体位置", Toast.LENGTH_SHORT).show();
    }
}
