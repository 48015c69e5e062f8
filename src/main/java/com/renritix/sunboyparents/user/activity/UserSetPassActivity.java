/*
 * Sets a new password, either after registration (changeType "register") or as a change for a
 * logged-in user ("change"), where the old password must also match. initView reads the phone
 * number and mode from the intent and falls back to the stored login account when no number is
 * passed. A valid submission DES-encrypts the new password and posts it with the phone number. On
 * success the app clears its user store, logs out of RongIM, clears the push alias, closes every
 * activity and opens the login screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.AppManager;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.user.bean.ChangePasswordBean;
import com.renritix.sunboyparents.util.DesEncrypt;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class UserSetPassActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.edit_user_pass_one)
    EditText editUserPassOne;
    @BindView(R.id.user_pass_two)
    EditText userPassTwo;
    @BindView(R.id.set_pass_complete)
    Button setPassComplete;
    @BindView(R.id.edit_user_old_pass)
    EditText editUserOldPass;
    /**
     * Account whose password is changed, taken from the "phoneNum" extra or else from the stored
     * login account.
     */
    private String changedPhoneNum;
    private String changeType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pass;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("设置密码");
        changedPhoneNum = getIntent().getStringExtra("phoneNum");
        changeType = getIntent().getStringExtra("changeType");
        if (changedPhoneNum == null) {
            changedPhoneNum = userInfoManager.getLoginAccount();
        }
        // register hides the old-password field. change shows it and relabels the first field as
        // the new password. Other values change neither field.
        if (changeType.equals("register")) {
            editUserOldPass.setVisibility(View.GONE);
        } else if (changeType.equals("change")) {
            editUserOldPass.setVisibility(View.VISIBLE);
            editUserPassOne.setHint("请输入新密码");
        }
    }

    @Override
    public void setListener() {

    }


    @OnClick({R.id.commen_back, R.id.set_pass_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.set_pass_complete:
                String editPassStr = editUserPassOne.getText().toString();
                String editConfirmPassStr = userPassTwo.getText().toString();
                // Only change mode requires a non-empty old password. The break leaves the switch
                // after the toast, so no request is sent.
                if (changeType.equals("change")) {
                    String editOldPassStr = editUserOldPass.getText().toString().trim();
                    if (editOldPassStr.isEmpty()) {
                        ShowToast("请输入原密码");
                        break;
                    }
                }
                String editOldPass = "";
                try {
                    // The typed old password is encrypted so it can be compared with
                    // userInfoManager.getPassword() in that form. If encryption throws, the empty
                    // string is compared instead.
                    editOldPass = DesEncrypt.encryptDES(editUserOldPass.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On a mismatch all three fields are cleared and focus returns to the old-password
                // field, so the user starts over.
                if (changeType.equals("change") && editOldPass.equals(userInfoManager.getPassword()) == false) {
                    ShowToast("原密码不正确，请确认");
                    editUserOldPass.setText("");
                    editUserPassOne.setText("");
                    userPassTwo.setText("");
                    editUserOldPass.clearFocus();
                    editUserOldPass.requestFocus();
                    break;
                }
                // New-password checks run in this order: empty, shorter than 6 characters (for
                // example "abc12" is rejected), empty confirmation, then mismatch. The first
                // failure shows its toast.
                if (editPassStr.isEmpty()) {
                    ShowToast("请输入密码");
                } else if (editPassStr.length() < 6) {
                    ShowToast("密码最少为6个字符");
                } else if (editConfirmPassStr.isEmpty()) {
                    ShowToast("请输入确认密码");
                } else if (editPassStr.equals(editConfirmPassStr) == false) {
                    ShowToast("两次输入的密码不一致，请重新输入");
                } else {
                    // The confirmation is passed here, and at this point it equals editPassStr.
                    changePass(editConfirmPassStr);
                }
                break;
            default:
                break;
        }
    }


    //修改密码
    private void changePass(String newPass) {
        String encryptPassWord = "";
        try {
            // If encryption throws, the empty string is sent as the password.
            encryptPassWord = DesEncrypt.encryptDES(newPass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "http://portal.example/sunshinebaby/api/user/updatePassword.do";
        Map<String, String> params = new HashMap<>();
        params.put("userName", "" + changedPhoneNum);
        params.put("password", "" + encryptPassWord);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ChangePasswordBean changePasswordBean = new Gson().fromJson(response, ChangePasswordBean.class);
                            // Only code "0" counts as success. Any other code, a transport error
                            // or a parse exception shows the same failure toast.
                            if (changePasswordBean.getCode().equals("0")) {
                                ShowToast("设置成功，正在跳转");
                                // Local login state, the RongIM session and the push alias are all
                                // cleared before every activity is finished and login is opened.
                                userInfoManager.LogoutReset();
                                RongIM.getInstance().logout();
                                setAlias();
                                AppManager.getAppManager().finishAllActivity();
                                Intent intentLogin = new Intent(UserSetPassActivity.this, UserLoginActivity.class);
                                startActivity(intentLogin);
                            } else {
                                ShowToast("修改失败");
                            }
                        } catch (Exception e) {
                            ShowToast("修改失败");
                        }

                    }
                });
    }

    // Clears the push alias
    private void setAlias() {
        // The alias change is queued on mHandler2, and the empty alias carried in obj is what
        // setAliasAndTags receives.
        mHandler2.sendMessage(mHandler2.obtainMessage(MSG_SET_ALIAS, ""));
    }


    /**
     * handleMessage never checks msg.what, so this code only labels the messages.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Tags are passed as null, and the result arrives in mAliasCallback.
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);

        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            // Code 0 logs success. Code 6002 logs failure and re-sends the same alias after 10000
            // ms, repeating for as long as 6002 keeps coming back. Any other code is ignored.
            switch (code) {
                case 0:
                    System.out.println("[PushService]设置别名与tag成功");
                    break;
                case 6002:
                    System.out.println("[PushService]设置别名与tag失败");
                    mHandler2.sendMessageDelayed(mHandler2.obtainMessage(MSG_SET_ALIAS, alias), 10000);
                    break;
            }
        }

    };


}
