/*
 * Shows and edits the signed-in parent's profile: it fetches the profile to fill name, phone,
 * avatar and relation, loads the child's other family members into a list, and shows the
 * add-member row only while the member count stays under a school limit. Each edit goes through
 * UpdateUserInfo, which posts one key/value pair and then reloads the profile through refresh. An
 * avatar change runs the camera or gallery, then the system crop activity, then a Qiniu upload
 * whose returned key is saved as the head image. Permission results and activity results re-enter
 * these steps by request code. Logout ends analytics, chat, stored user state and the push alias
 * before returning to the login chooser.
 */
package com.renritix.sunboyparents.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.renritix.sunboyparents.base.AppManager;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.main.bean.UserMessageBean;
import com.renritix.sunboyparents.mine.adapter.FamilyMemberAdapter;
import com.renritix.sunboyparents.mine.bean.FamilyMemberBean;
import com.renritix.sunboyparents.mine.bean.MemberMaxCounts;
import com.renritix.sunboyparents.mine.bean.ResultBean;
import com.renritix.sunboyparents.mine.bean.SchoolMessageBean;
import com.renritix.sunboyparents.mine.bean.StudentMessageBean;
import com.renritix.sunboyparents.user.activity.UserLoginChooseActivity;
import com.renritix.sunboyparents.user.activity.UserSetPassActivity;
import com.renritix.sunboyparents.util.BitmapUtil;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.QiNiuUploadUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife from the layout returned by getLayoutId, and the onClick
     * method below is wired to several of them by id.
     */
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_right)
    ImageView commenRight;

    @BindView(R.id.linear_change_phone)
    LinearLayout linearChangePhone;

    @BindView(R.id.linear_change_user_name)
    LinearLayout linearChangeUserName;

    @BindView(R.id.linear_change_user_avatar)
    LinearLayout linearChangeUserAvatar;

    @BindView(R.id.linear_change_relation)
    LinearLayout linearChangeRelation;


    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.user_phone)
    TextView userPhone;

    @BindView(R.id.relation_name)
    TextView relationName;

    @BindView(R.id.logout)
    Button logout;

    @BindView(R.id.linear_change_password)
    LinearLayout linearChangePassword;

    @BindView(R.id.add_family_member)
    LinearLayout addFamilyMember;

    @BindView(R.id.family_member)
    RecyclerView familyMember;


    /**
     * The nickname dialog and its widgets are built on the first open and reused afterwards.
     */
    private Dialog editUserNickDialog;
    private EditText user_info_et_nick;
    private Button confirmNick;
    private Button cancelNick;

    /**
     * The relation dialog's six radio buttons pick the user's relation to the child. The dialog is
     * built lazily, like the nickname dialog.
     */
    private Dialog editUserGenderDialog;
    private RadioGroup relation_radio_group;
    private RadioButton relation_father;
    private RadioButton relation_mother;
    private RadioButton relation_grand_father;
    private RadioButton relation_grand_mother;
    private RadioButton relation_mathernal_father;
    private RadioButton relation_mathernal_mother;
    private Button confirmGender;
    private Button cancelGender;

    /**
     * These permission request codes go to MPermissions and are matched again in
     * onRequestPermissionsResult, so they must differ from each other and from REQUEST_CALL_PHONE.
     */
    private final int PERMISISSON_CAMERA = 3;    //相机权限
    private final int PERMISISSON_READ_EXTERNAL_STORAGE = 4;   //读取外存储权限
    private final int PERMISISSON_WRITE_EXTERNAL_STORAGE = 5;  //写外存储权限

    /**
     * Activity-result codes; the add-member value 7 is also compared as a literal in
     * onActivityResult.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int CROP_REQUEST_CODE = 2;
    private final int ADDMEMBER = 7;

    /**
     * Time-based file names under Constants.CROP_IMG_PATH. Each is set just before the camera or
     * crop activity starts and read again when it returns, so it must keep its value across that
     * round trip.
     */
    private String IMAGE_FILE_NAME = "";
    private String CROP_IMAGE_NAME = "";

    private PopupWindow popupWindowUserIcon;
    private TextView get_photo_camera;
    private TextView get_photo_gallery;
    private TextView get_photo_cancel;
    /**
     * userIconFile is the file BitmapUtil.saveDisplayFile produced from the cropped bitmap in
     * photo; the upload uses its name as the key.
     */
    private File userIconFile;
    private Bitmap photo;
    /**
     * REQUEST_CALL_PHONE shares the value 0 with IMAGE_REQUEST_CODE, but it is matched only in
     * onRequestPermissionsResult and the other only in onActivityResult. callPhoneNum holds the
     * number to dial while a call permission request is pending.
     */
    private final int REQUEST_CALL_PHONE = 0;
    private String callPhoneNum;

    /**
     * Rows for the family list, each a map with the keys name, relation, phone and headimg. Both
     * loaders clear and refill it, and both limit checks compare its size.
     */
    private List<HashMap<String, String>> familyMembers = new ArrayList<>();
    private FamilyMemberAdapter familyMemberAdapter;

    /**
     * Created with the activity, so it handles messages on the main thread. It passes the alias in
     * msg.obj to JPush with null tags and serves both setAlias and the retry below.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);

        }
    };
    /**
     * For the alias call, code 0 only logs. Code 6002 reposts the same alias as message 1001 after
     * 10 000 ms, so it retries every ten seconds until another code comes back. Any other code is
     * ignored.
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
                    logs = "[PushService]设置别名与tag失败";
                    System.out.println(logs);
                    mHandler2.sendMessageDelayed(mHandler2.obtainMessage(1001, alias),
                            10 * 1000);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Starts the profile request, then picks the family source by the child flag. "0" loads
     * through getBabyFamilyData, "1" hides the add row and loads through getStudentFamily, and any
     * other value loads no family. The adapter is set up right after the requests are sent.
     * setListener dereferences familyMemberAdapter, so it has to run after this method.
     */
    @Override
    public void initView() {
        commenTitle.setText("个人资料");
        commenBack.setVisibility(View.VISIBLE);
        getData();

        if (userInfoManager.getChildFlag().equals("0")) {
            getBabyFamilyData();
        } else if (userInfoManager.getChildFlag().equals("1")) {
            addFamilyMember.setVisibility(View.GONE);
            getStudentFamily();
        }
        familyMemberAdapter = new FamilyMemberAdapter();
        familyMember.setLayoutManager(new NoScrollLayoutManger(this));
        familyMember.setAdapter(familyMemberAdapter);
    }

    /**
     * Loads the current baby's family by GET with account and baby id, rebuilds familyMembers from
     * every entry in msg, hands the list to the adapter, then checks the limit with
     * getMaxMemberCount. Each value is built as "" plus the getter, so a null field becomes the
     * text "null". Exceptions during parsing are printed.
     */
    private void getBabyFamilyData() {
        String getUrl = "http://manage.parents-app.example/portal/getUserByBaby.action?username=" +
                userInfoManager.getLoginAccount() + "&babyid=" + userInfoManager.getCurBabyId();
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    FamilyMemberBean familyMemberBean = new Gson().fromJson(response, FamilyMemberBean.class);
                    familyMembers.clear();
                    for (int i = 0; i < familyMemberBean.getMsg().size(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", "" + familyMemberBean.getMsg().get(i).getNickname());
                        map.put("relation", "" + familyMemberBean.getMsg().get(i).getRelactionwithchild());
                        map.put("phone", "" + familyMemberBean.getMsg().get(i).getUsername());
                        map.put("headimg", "" + familyMemberBean.getMsg().get(i).getHeadimg());
                        familyMembers.add(map);
                    }
                    familyMemberAdapter.setData(familyMembers);

                    getMaxMemberCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * School-side variant that posts the baby id. Only when code is "0" does it refill
     * familyMembers, leaving out the entry whose user name equals the signed-in user's, then it
     * checks the limit with getMaxGroupCount. Failures are dropped silently.
     */
    private void getStudentFamily() {
        String url = "http://school.parents-app.example/app/api/baby/babyBybabyId.do";
        OkHttpUtils.post()
                .url(url)
                .addParams("babyId", userInfoManager.getCurBabyId() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    StudentMessageBean bean = new Gson().fromJson(response, StudentMessageBean.class);
                    if (bean.getCode().equals("0")) {
                        familyMembers.clear();
                        for (int i = 0; i < bean.getResult().getFamilyList().size(); i++) {
                            if (!bean.getResult().getFamilyList().get(i).getUserName().equals(userInfoManager.getUserName())) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("name", "" + bean.getResult().getFamilyList().get(i).getNickName());
                                map.put("relation", "" + bean.getResult().getFamilyList().get(i).getRelation());
                                map.put("phone", "" + bean.getResult().getFamilyList().get(i).getUserName());
                                map.put("headimg", "" + bean.getResult().getFamilyList().get(i).getHeadImg());
                                familyMembers.add(map);
                            }
                        }
                        familyMemberAdapter.setData(familyMembers);
                        getMaxGroupCount();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches the school record for the current school id and uses its parentCounts to toggle the
     * add-member row.
     */
    private void getMaxGroupCount() {
        String url = "http://school.parents-app.example/app/api/school/listSchoolIdAll.do";
        OkHttpUtils.post()
                .url(url)
                .addParams("schoolId", userInfoManager.getCurSchoolId() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SchoolMessageBean schoolMessageBean = new Gson().fromJson(response, SchoolMessageBean.class);
                    if (schoolMessageBean.getCode().equals("0")) {
                        // The add row shows only while the list is smaller than parentCounts minus
                        // one. With parentCounts 4, two members give 2 < 3 and the row shows;
                        // three give 3 < 3, which is false, and the row hides.
                        if (familyMembers.size() < schoolMessageBean.getResult().getListSchoolIdAll().getParentCounts() - 1) {
                            addFamilyMember.setVisibility(View.VISIBLE);
                        } else {
                            addFamilyMember.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches the profile by login account with clientType "01". When message is "success" it
     * stores the user info in userInfoManager, loads the avatar with Glide (default_teacher_avator
     * on error) and fills name and phone.
     */
    private void getData() {
        String url = "http://school.parents-app.example/app/api/user/userInfoByIndex.do";
        Map<String, String> params = new HashMap<>();
        params.put("userName", userInfoManager.getLoginAccount() + "");
        params.put("clientType", "01");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserMessageBean userMessageBean = new Gson().fromJson(response, UserMessageBean.class);
                    if (userMessageBean.getMessage().equals("success")) {
                        userInfoManager.reFreshUserInfo(userMessageBean.getResult().getUserInfo());
                        Glide.with(UserInfoActivity.this).load(userMessageBean.getResult().getUserInfo().getHeadimg())
                                .error(R.drawable.default_teacher_avator).into(userAvatar);
                        userName.setText(userMessageBean.getResult().getUserInfo().getNickname());
                        userPhone.setText(userMessageBean.getResult().getUserInfo().getUsername());

                        // The relation arrives as a code. Codes outside "0" to "5" leave the
                        // previous label. These labels are matched back to radio buttons in
                        // openEditGenderDialog: code "1" shows 爸爸, which checks relation_father,
                        // which sends "1" again on confirm.
                        String relation = userMessageBean.getResult().getUserInfo().getRelation() + "";
                        if (relation.equals("0")) {
                            relationName.setText("妈妈");
                        } else if (relation.equals("1")) {
                            relationName.setText("爸爸");
                        } else if (relation.equals("2")) {
                            relationName.setText("爷爷");
                        } else if (relation.equals("3")) {
                            relationName.setText("奶奶");
                        } else if (relation.equals("4")) {
                            relationName.setText("外公");
                        } else if (relation.equals("5")) {
                            relationName.setText("外婆");
                        }
                    }
                } catch (Exception e) {
                    // Any exception shows a failure toast, and fields already set keep their new
                    // values.
                    e.printStackTrace();
                    ShowToast("获取用户信息失败");
                }
            }
        });
    }

    /**
     * Dials a tapped member's number. On API 23+ without CALL_PHONE it stores the number and asks
     * for the permission, and onRequestPermissionsResult dials once it is granted. Below 23 the
     * permission is granted at install, so it dials directly.
     */
    @Override
    public void setListener() {
        familyMemberAdapter.setCallPersonListener(new FamilyMemberAdapter.CallPersonListener() {
            @Override
            public void OnCalled(String phoneNumber) {
                callPhoneNum = phoneNumber;
                if (Build.VERSION.SDK_INT >= 23
                        && ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MPermissions.requestPermissions(UserInfoActivity.this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                } else {
                    makePhoneCall();
                }

            }
        });
    }

    @OnClick({R.id.commen_back, R.id.logout, R.id.linear_change_user_avatar,
            R.id.linear_change_user_name, R.id.linear_change_relation, R.id.linear_change_phone,
            R.id.linear_change_password, R.id.add_family_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            // Logout runs in this order: end the analytics profile, log out of RongIM, reset
            // stored user state, clear the push alias, close every activity tracked by AppManager,
            // then open the login chooser. setAlias only posts a message, so the alias call runs
            // after this handler returns.
            case R.id.logout:
                MobclickAgent.onProfileSignOff();
                RongIM.getInstance().logout();
                userInfoManager.LogoutReset();
                setAlias();
                AppManager.getAppManager().finishAllActivity();
                Intent intentLogin = new Intent(this, UserLoginChooseActivity.class);
                startActivity(intentLogin);
                break;
            case R.id.linear_change_user_avatar:
                initUserIconPopWindow();
                break;
            case R.id.linear_change_user_name:
                openEditNickDialog();
                break;
            case R.id.linear_change_relation:
                openEditGenderDialog();
                break;
            case R.id.linear_change_phone:
                Intent intentChangeNum = new Intent(this, UserChangePhoneNumActivity.class);
                startActivity(intentChangeNum);
                break;
            case R.id.linear_change_password:
                Intent intentChangePass = new Intent(this, UserSetPassActivity.class);
                intentChangePass.putExtra("changeType", "change");
                startActivity(intentChangePass);
                break;
            // Started for a result so that onActivityResult (code 7) reloads the family list when
            // the add screen returns.
            case R.id.add_family_member:
                Intent intentAddMember = new Intent(this, AddFamilyMemberActivity.class);
                startActivityForResult(intentAddMember, ADDMEMBER);
                break;
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why CALL_PHONE
     * is checked first.
     */
    private void makePhoneCall() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhoneNum)));
    }


    /**
     * Reuses one dialog. Each open re-checks the radio that matches the current label and replaces
     * both button listeners, so only the newest listener is active. A label matching none of the
     * six leaves the radios as they were.
     */
    private void openEditGenderDialog() {
        if (editUserGenderDialog == null) {
            View editUserInfo = LayoutInflater.from(this).inflate(R.layout.dialog_edit_usergender, null);
            editUserGenderDialog = new Dialog(this, R.style.dialog_normal);
            editUserGenderDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            editUserGenderDialog.setContentView(editUserInfo);
            relation_father = (RadioButton) editUserInfo.findViewById(R.id.relation_father);
            relation_mother = (RadioButton) editUserInfo.findViewById(R.id.relation_mother);
            relation_grand_father = (RadioButton) editUserInfo.findViewById(R.id.relation_grand_father);
            relation_grand_mother = (RadioButton) editUserInfo.findViewById(R.id.relation_grand_mother);
            relation_mathernal_father = (RadioButton) editUserInfo.findViewById(R.id.relation_mathernal_father);
            relation_mathernal_mother = (RadioButton) editUserInfo.findViewById(R.id.relation_mathernal_mother);
            confirmGender = (Button) editUserInfo.findViewById(R.id.confirm);
            cancelGender = (Button) editUserInfo.findViewById(R.id.cancel);
        }

        String relationStr = relationName.getText().toString();
        if (relationStr.equals("爸爸")) {
            relation_father.setChecked(true);
        } else if (relationStr.equals("妈妈")) {
            relation_mother.setChecked(true);
        } else if (relationStr.equals("爷爷")) {
            relation_grand_father.setChecked(true);
        } else if (relationStr.equals("奶奶")) {
            relation_grand_mother.setChecked(true);
        } else if (relationStr.equals("外公")) {
            relation_mathernal_father.setChecked(true);
        } else if (relationStr.equals("外婆")) {
            relation_mathernal_mother.setChecked(true);
        }

        confirmGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the checked radio to the server code, the inverse of the mapping in
                // getData. If none is checked, upStr stays "" and is still sent.
                String upStr = "";
                if (relation_father.isChecked()) {
                    upStr = "1";
                } else if (relation_mother.isChecked()) {
                    upStr = "0";
                } else if (relation_grand_father.isChecked()) {
                    upStr = "2";
                } else if (relation_grand_mother.isChecked()) {
                    upStr = "3";
                } else if (relation_mathernal_father.isChecked()) {
                    upStr = "4";
                } else if (relation_mathernal_mother.isChecked()) {
                    upStr = "5";
                }
                UpdateUserInfo("relation", upStr + "");
                editUserGenderDialog.dismiss();
            }
        });
        cancelGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserGenderDialog.dismiss();
            }
        });

        editUserGenderDialog.show();

        // Once the dialog is showing, its window is widened to the screen width with content
        // height.
        WindowManager.LayoutParams lp = editUserGenderDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        editUserGenderDialog.getWindow().setAttributes(lp);
    }

    /**
     * Built lazily, like the relation dialog. The input is capped at 8 characters by the
     * LengthFilter. Empty text, or text for which CommonUtils.isChinese is false, is refused with
     * a toast, and in those cases the dialog stays open.
     */
    private void openEditNickDialog() {
        if (editUserNickDialog == null) {
            View editUserInfo = LayoutInflater.from(this).inflate(R.layout.dialog_edit_userinfo, null);
            editUserNickDialog = new Dialog(this, R.style.dialog_normal);
            editUserNickDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            editUserNickDialog.setContentView(editUserInfo);
            //编辑框
            user_info_et_nick = (EditText) editUserInfo.findViewById(R.id.user_info_et);
            confirmNick = (Button) editUserInfo.findViewById(R.id.confirm);
            cancelNick = (Button) editUserInfo.findViewById(R.id.cancel);
        }

        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        user_info_et_nick.setFilters(filters);
        confirmNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String infoStr = user_info_et_nick.getText().toString();
                if (infoStr.isEmpty()) {
                    ShowToast("请输入新的昵称");
                } else if (!CommonUtils.isChinese(infoStr)) {
                    ShowToast("姓名中含有非法字符");
                } else {
                    UpdateUserInfo("nick_name", infoStr);
                    editUserNickDialog.dismiss();
                }
            }
        });
        cancelNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserNickDialog.dismiss();
            }
        });

        editUserNickDialog.show();

        WindowManager.LayoutParams lp = editUserNickDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        editUserNickDialog.getWindow().setAttributes(lp);
    }

    /**
     * Builds the avatar source menu on first use. On API 23+ the camera needs CAMERA and the
     * gallery needs READ_EXTERNAL_STORAGE; each asks first and resumes from
     * onRequestPermissionsResult. Every show dims the activity window to alpha 0.5, and the
     * dismiss listener restores 1.0.
     */
    private void initUserIconPopWindow() {
        if (popupWindowUserIcon == null) {
            View popupWindowView = getLayoutInflater().inflate(R.layout.change_user_icon_bottom_menu, null);
            popupWindowUserIcon = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ColorDrawable dw = new ColorDrawable(0xFFFFFF);
            popupWindowUserIcon.setBackgroundDrawable(dw);
            get_photo_camera = (TextView) popupWindowView.findViewById(R.id.get_photo_camera);
            get_photo_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        MPermissions.requestPermissions(UserInfoActivity.this, PERMISISSON_CAMERA, Manifest.permission.CAMERA);
                    } else {
                        startCapture();
                    }
                }
            });
            get_photo_gallery = (TextView) popupWindowView.findViewById(R.id.get_photo_gallery);
            get_photo_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        MPermissions.requestPermissions(UserInfoActivity.this, PERMISISSON_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        openGallery();
                    }
                }
            });
            get_photo_cancel = (TextView) popupWindowView.findViewById(R.id.get_photo_cancel);
            get_photo_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindowUserIcon != null) {
                        popupWindowUserIcon.dismiss();
                    }
                }
            });
        }
        // The menu is shown at the bottom centre of the screen.
        popupWindowUserIcon.showAtLocation(getLayoutInflater().inflate(R.layout.activity_user_info, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindowUserIcon.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Names the capture file by the current time in milliseconds, so a value of 1234 gives
     * 1234.jpg, and asks the camera to write it under CROP_IMG_PATH. onActivityResult rebuilds the
     * same path from IMAGE_FILE_NAME. Without external storage it only shows a toast, and the menu
     * is closed either way.
     */
    private void startCapture() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (BitmapUtil.hasSdcard()) {
            IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpg";
            intentFromCapture.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Constants.CROP_IMG_PATH, IMAGE_FILE_NAME)));
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        } else {
            ShowToast("手机无存储器，无法存储图片");
        }
        if (popupWindowUserIcon != null) {
            popupWindowUserIcon.dismiss();
        }
    }

    /**
     * Opens the image selector for a single image, without its camera tile. The chosen path comes
     * back under EXTRA_RESULT for IMAGE_REQUEST_CODE.
     */
    private void openGallery() {
        MultiImageSelector.create(this)
                .showCamera(false) // 是否显示相机
                .count(1) // 最大选择图片数量
                .single() // 单选模式
                .start(this, IMAGE_REQUEST_CODE);
        if (popupWindowUserIcon != null) {
            popupWindowUserIcon.dismiss();
        }
    }

    /**
     * The add-member reload runs for request 7 whatever the result code, before the cancel check.
     * For other codes a cancelled result does nothing. Gallery and camera results go to cropImage,
     * and the crop result checks WRITE_EXTERNAL_STORAGE before cropFinish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7) {
            if (userInfoManager.getChildFlag().equals("0")) {
                getBabyFamilyData();
            } else if (userInfoManager.getChildFlag().equals("1")) {
                addFamilyMember.setVisibility(View.GONE);
                getStudentFamily();
            }
        }

        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE://选择照片
                    // Single mode returns a list whose first entry is the picked file path.
                    cropImage(Uri.fromFile(new File((data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(0)))));
                    break;
                case CAMERA_REQUEST_CODE://拍照后裁剪

                    // Same directory and name that startCapture gave the camera.
                    File tempFile = new File(Constants.CROP_IMG_PATH, IMAGE_FILE_NAME);
                    cropImage(Uri.fromFile(tempFile));
                    break;
                case CROP_REQUEST_CODE://裁剪完成返回
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        MPermissions.requestPermissions(UserInfoActivity.this, PERMISISSON_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        cropFinish();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the picture to the system crop action with a 1:1 aspect and 320 by 320 output, written
     * to a new time-named file. return-data false means cropFinish reads the result from that
     * file, not from the intent. On API 19+ the uri is first turned into a file path, and an empty
     * path abandons the crop.
     */
    private void cropImage(Uri uri) {//开始裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 19) {
            String url = BitmapUtil.getPath(UserInfoActivity.this, uri);
            if (url.isEmpty()) {
                return;
            }
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // 裁剪框的比例，1：1
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        CROP_IMAGE_NAME = System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.CROP_IMG_PATH, CROP_IMAGE_NAME)));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * Does nothing when the crop output file does not exist.
     */
    private void cropFinish() {//裁剪完成
        File cropFile = new File(Constants.CROP_IMG_PATH, CROP_IMAGE_NAME);
        if (cropFile.exists()) {
            dealCropIamge(cropFile);
        }
    }

    /**
     * Decodes the cropped file, has BitmapUtil.saveDisplayFile produce the upload file, then
     * starts the upload. userIconFile must be set before uploadHeadImg reads it.
     */
    private void dealCropIamge(File cropFile) {
        photo = BitmapFactory.decodeFile(cropFile.getPath());
        userIconFile = BitmapUtil.saveDisplayFile(photo);
        uploadHeadImg();
    }

    /**
     * Uploads with the file's own name as the key and the stored head-image token. On success the
     * returned key becomes the headimg value; otherwise the info is logged and a toast is shown.
     */
    private void uploadHeadImg() {
        QiNiuUploadUtil.getInstance().getUploadManager().put(userIconFile, userIconFile.getName(),
                userInfoManager.getQiNiuHeadingToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            UpdateUserInfo("headimg", key);
                        } else {
                            System.out.println("qiniu " + info.toString());
                            ShowToast("头像上传失败");
                        }

                    }
                }, null);
    }

    /**
     * Posts one changed field as keys/values, together with user id, baby id and the head-image
     * base URL. On message "success", a headimg change also clears CROP_IMG_PATH, stores the base
     * URL plus the key as the header URL (key 1234.jpg is appended to that base), and refreshes
     * the RongIM cache for this user; exceptions there are ignored. Every successful update then
     * reloads the profile through refresh so the labels match the server.
     */
    private void UpdateUserInfo(final String name, final String value) {
        String upStr = "http://school.parents-app.example/app/api/user/updateUserInfo.do";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfoManager.getUserId() + "");
        params.put("babyId", userInfoManager.getCurBabyId() + "");
        params.put("keys", "" + name);
        params.put("values", "" + value);
        params.put("imgsPath", "" + userInfoManager.getQiNiuHeadingUrl());

        OkHttpUtils.post()
                .url(upStr)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResultBean resultBean = new Gson().fromJson(response, ResultBean.class);
                    if (resultBean.getMessage().equals("success")) {
                        if (name.equals("headimg")) {
                            BitmapUtil.deleteDirFiles(Constants.CROP_IMG_PATH);
                            userInfoManager.setUserHeaderUrl(userInfoManager.getQiNiuHeadingUrl() + value);
                            try {
                                UserInfo userInfo = new UserInfo(
                                        userInfoManager.getUserName(), userInfoManager.getUserNick(),
                                        Uri.parse(userInfoManager.getUserHeaderUrl()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                            } catch (Exception e) {
                            }
                        }
                        refresh();
                        ShowToast("修改成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void refresh() {
        getData();
    }


    /**
     * Limit check for the baby branch, using the same rule as getMaxGroupCount: the row is visible
     * only while familyMembers.size() is below parentCounts minus one.
     */
    private void getMaxMemberCount() {
        String getUrl = "http://manage.parents-app.example/portal/parentCounts.action?schoolid=" +
                userInfoManager.getCurSchoolId();
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    MemberMaxCounts memberMaxCounts = new Gson().fromJson(response, MemberMaxCounts.class);
                    if (familyMembers.size() < memberMaxCounts.getParentCounts() - 1) {
                        addFamilyMember.setVisibility(View.VISIBLE);
                    } else {
                        addFamilyMember.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the activity window alpha; 0.5 dims it behind the popup and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts message 1001 with an empty alias to mHandler2, which passes it to JPush; a 6002 result
     * then retries through mAliasCallback.
     */
    private void setAlias() {
        mHandler2.sendMessage(mHandler2.obtainMessage(1001, ""));
    }

    /**
     * Each code re-runs the step that asked for the permission when the first result is granted.
     * An empty grantResults array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall();
                } else {
                    ShowToast("无拨打电话的权限");
                }
                break;
            case PERMISISSON_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCapture();
                } else {
                    ShowToast("已拒绝使用相机");
                }
                break;
            case PERMISISSON_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ShowToast("已拒绝访问图库");
                }
                break;
            case PERMISISSON_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cropFinish();
                } else {
                    ShowToast("已拒绝创建文件");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A layout manager that reports no scrolling in either direction, so the family list never
     * scrolls on its own.
     */
    private class NoScrollLayoutManger extends LinearLayoutManager {

        public NoScrollLayoutManger(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            //直接禁止垂直滑动
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            //直接禁止水平滑动
            return false;
        }
    }
}
