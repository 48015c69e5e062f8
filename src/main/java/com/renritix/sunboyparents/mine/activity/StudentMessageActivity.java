/*
 * Shows and edits the current child's profile: avatar, name, sex, birthday, height, school and
 * family members. The user-info manager's child flag picks one of two backends for every request:
 * "0" uses the admin form endpoints (getBabyData, getBabyFamily, upDateBabyInfo, a servlet
 * upload), and "1" uses the API endpoints (getData, upDateUserInfo, a Qiniu upload). Each edit
 * dialog posts one field, then reloads the profile from the same backend so the screen shows what
 * the server stored. Changing the avatar is a chain of activity results and permission callbacks:
 * capture or gallery pick, then system crop, then decode, save and upload. Field values set at one
 * step of that chain are read back at a later step.
 */
package com.renritix.sunboyparents.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.adapter.FamilyMemberAdapter;
import com.renritix.sunboyparents.mine.bean.BabyMessageBean;
import com.renritix.sunboyparents.mine.bean.BabyResultBean;
import com.renritix.sunboyparents.mine.bean.ChangeChildMessageBean;
import com.renritix.sunboyparents.mine.bean.FamilyMemberBean;
import com.renritix.sunboyparents.mine.bean.StudentMessageBean;
import com.renritix.sunboyparents.util.BitmapUtil;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.QiNiuUploadUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentMessageActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView         commenBack;
    @BindView(R.id.commen_title)
    TextView          commenTitle;
    /******************学生基本信息****************************/
    @BindView(R.id.headImg_id)
    CircleImageView   headImgId;
    @BindView(R.id.name_id)
    TextView          nameId;
    @BindView(R.id.sex_id)
    TextView          sexId;
    @BindView(R.id.birthday_id)
    TextView          birthdayId;
    @BindView(R.id.height_id)
    TextView          heightId;
    @BindView(R.id.schoolname)
    TextView          schoolname;
    @BindView(R.id.family_member)
    RecyclerView      mFamilyMember;
    @BindView(R.id.layout1_id)
    RelativeLayout    layout1Id;
    @BindView(R.id.layout2_id)
    RelativeLayout    layout2Id;
    @BindView(R.id.layout3_id)
    RelativeLayout    layout3Id;
    @BindView(R.id.layout4_id)
    RelativeLayout    layout4Id;
    @BindView(R.id.layout5_id)
    RelativeLayout    layout5Id;
    @BindView(R.id.layout6_id)
    RelativeLayout    layout6Id;
    /**
     * Last bitmap decoded from a crop result; dealCropIamge overwrites it before each save and
     * upload.
     */
    private Bitmap            photo;
    /**
     * File produced by BitmapUtil.saveDisplayFile from the cropped bitmap; uploadHeadImg reads its
     * name and contents, so it must be set before that method runs.
     */
    private File              userIconFile;
    private PopupWindow       chooseWindow;// 选择图片
    /**
     * Name of the camera output file, set in startCapture and read again in onActivityResult case
     * 3, so it has to survive while the camera activity is in front.
     */
    private String            IMAGE_FILE_NAME = "";
    /**
     * Name of the crop output file, set in cropImage and read back in cropFinish after request
     * code 4 returns.
     */
    private String            CROP_IMAGE_NAME = "";
    private TextView          camera;
    private TextView          photoalbum;
    private TextView          canclechoose;
    /**
     * Created once and reused, but its content view and button listeners are rebuilt on every
     * changeSex call.
     */
    private Dialog            changeSexDialog;
    /**
     * Shared by both changeName and changeHeight; each call replaces its content view, so only one
     * of the two editors can be showing at a time.
     */
    private Dialog            changeNameDialog;
    private RadioButton       male;
    private RadioButton       famale;
    /**
     * sure and cancle always point at the buttons of whichever dialog layout was inflated most
     * recently.
     */
    private Button            sure;
    private Button            cancle;
    private EditText          changeName;
    private EditText          changeHeight;
    private DatePickerDialog  datePickerDialog;
    /**
     * Today's date as yyyy-MM-dd, captured once in initView; the birthday picker compares choices
     * against this value, not against the clock at the moment of choosing.
     */
    private String            mCurrentDate;
    /**
     * Last date picked in the birthday dialog, with the month unpadded and the day padded to two
     * digits.
     */
    private String            mChooseDate;
    private FamilyMemberAdapter           familyMemberAdapter;
    /**
     * Rows for FamilyMemberAdapter, each a map with the keys name, relation, phone and headimg,
     * filled by either loader.
     */
    private List<HashMap<String, String>> familyMembers = new ArrayList<>();
    /**
     * Number handed over by the adapter's call callback. It is kept in a field because, when
     * permission must first be asked, makePhoneCall runs later from onRequestPermissionsResult.
     */
    private String callPhoneNum;
    /**
     * Permission request code for the phone call. It differs from the 1, 2 and 5 used for the
     * camera and storage requests, so onRequestPermissionsResult can tell them apart.
     */
    private final int REQUEST_CALL_PHONE = 9;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_message;
    }

    @Override
    public void initView() {
        // Same pattern compareTime parses with, so mCurrentDate can be compared directly against a
        // picked date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        mCurrentDate = formatter.format(new Date());

        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("学生信息");
        familyMemberAdapter = new FamilyMemberAdapter();
        // The family list's own scrolling is turned off in both directions, so the RecyclerView
        // lays out its rows without scrolling them itself.
        mFamilyMember.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFamilyMember.setAdapter(familyMemberAdapter);


        // Any flag other than "0" or "1" loads nothing, and the screen keeps its layout defaults.
        if (userInfoManager.getChildFlag().equals("0")) {
            getBabyData();
            getBabyFamily();
        } else if (userInfoManager.getChildFlag().equals("1")) {
            getData();
        }

    }

    /**
     * Loads family members for the "0" backend. Each entry is mapped into the four-key row format
     * the adapter shares with getData. Rows are appended to familyMembers without clearing them
     * first; here it is called only from initView.
     */
    private void getBabyFamily() {
        String url = "http://admin.schoolhub.example/kinder/getUserByBabyID.action";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("babyid", userInfoManager.getCurBabyId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("数据请求异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Any exception, including a null result or msg from a malformed
                            // reply, falls through to the catch and shows the no-data toast
                            // instead of crashing.
                            FamilyMemberBean bean = new Gson().fromJson(response, FamilyMemberBean.class);
                            if (bean.getResult().equals("success")) {
                                // Every getter result is concatenated with "" so a null field
                                // becomes the text "null" instead of a null map value.
                                for (int i = 0; i < bean.getMsg().size(); i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("name", bean.getMsg().get(i).getNickname() + "");
                                    map.put("relation", bean.getMsg().get(i).getRelactionwithchild() + "");
                                    map.put("phone", bean.getMsg().get(i).getUsername() + "");
                                    map.put("headimg", bean.getMsg().get(i).getHeadimg() + "");
                                    familyMembers.add(map);
                                }
                                familyMemberAdapter.setData(familyMembers);
                            }
                        } catch (Exception e) {
                            ShowToast("暂无数据");
                        }
                    }
                });
    }

    /**
     * Loads the profile for the "0" backend. It shows a progress dialog in onBefore and closes it
     * on both error and response. It is also the refresh step after upDateBabyInfo reports
     * success.
     */
    private void getBabyData() {
        String url = "http://admin.schoolhub.example/kinder/getBabyMessageByUserid.action?";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("babyid", userInfoManager.getCurBabyId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("数据请求异常");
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
                            BabyMessageBean babyMessageBean = new Gson().fromJson(response, BabyMessageBean.class);
                            if (babyMessageBean.getResult().equals("success")) {
                                // Glide's memory cache is skipped so that, after an avatar edit
                                // and reload, the image is fetched again instead of reused from
                                // memory; if loading fails, the default avatar is shown.
                                Glide.with(StudentMessageActivity.this).load(babyMessageBean.getMsg().getBabyheadimg()).skipMemoryCache(true).error(R.drawable.default_avatar).into(headImgId);
                                // Stores the avatar URL in the user-info manager so other screens
                                // can read the current image.
                                userInfoManager.setUserCurBabyImage(babyMessageBean.getMsg().getBabyheadimg());
                                nameId.setText(babyMessageBean.getMsg().getChildname() + "");
                                // This backend's sex value is shown as sent; only getData maps
                                // codes to display text.
                                sexId.setText(babyMessageBean.getMsg().getBabysex() + "");
                                birthdayId.setText(babyMessageBean.getMsg().getBabybirthday() + "");
                                heightId.setText(babyMessageBean.getMsg().getBabyheight() + "");
                                schoolname.setText(babyMessageBean.getMsg().getSchoolname() + "");
                            }
                        } catch (Exception e) {
                            ShowToast("暂无数据");
                        }
                    }
                });
    }

    /**
     * Loads the profile for the "1" backend. Basic info and the family list come in one reply, and
     * this is also the refresh step after upDateUserInfo reports success.
     */
    private void getData() {
        String url = "http://api.schoolhub.example/primary/api/baby/babyBybabyId.do";

        OkHttpUtils
                .post()
                .url(url)
                .addParams("babyId", userInfoManager.getCurBabyId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("数据请求异常");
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
                            StudentMessageBean bean = new Gson().fromJson(response, StudentMessageBean.class);
                            // This backend reports status in message and puts the payload in
                            // result, the reverse of the "0" backend's bean.
                            if (bean.getMessage().equals("success")) {
                                Glide.with(StudentMessageActivity.this).load(bean.getResult().getBabyInfo().getBabyHeadimg()).skipMemoryCache(true).error(R.drawable.default_avatar).into(headImgId);
                                userInfoManager.setUserCurBabyImage(bean.getResult().getBabyInfo().getBabyHeadimg());
                                nameId.setText(bean.getResult().getBabyInfo().getChildName() + "");
                                // Maps the sex code to display text: "0" to 女 and "1" to 男, the
                                // same codes changeSex sends back. Any other value leaves the
                                // previous text in place.
                                String babySex = bean.getResult().getBabyInfo().getBabySex() + "";
                                if (babySex.equals("0")) {
                                    sexId.setText("女");
                                } else if (babySex.equals("1")) {
                                    sexId.setText("男");
                                }

                                birthdayId.setText(bean.getResult().getBabyInfo().getBabyBirthday() + "");
                                heightId.setText(bean.getResult().getBabyInfo().getBabyHeight() + "");
                                schoolname.setText(bean.getResult().getBabyInfo().getSchoolName());
                                // The list is cleared before refilling, so reloading after each
                                // edit replaces the rows instead of doubling them.
                                familyMembers.clear();
                                for (int i = 0; i < bean.getResult().getFamilyList().size(); i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("name", bean.getResult().getFamilyList().get(i).getNickName() + "");
                                    map.put("relation", bean.getResult().getFamilyList().get(i).getRelation() + "");
                                    map.put("phone", bean.getResult().getFamilyList().get(i).getUserName() + "");
                                    map.put("headimg", bean.getResult().getFamilyList().get(i).getHeadImg() + "");
                                    familyMembers.add(map);
                                }

                                familyMemberAdapter.setData(familyMembers);

                            }
                        } catch (Exception e) {
                            ShowToast("暂无数据");
                        }
                    }
                });
    }
    @Override
    public void setListener() {
        // The adapter reports a tapped phone number. On API 23 and above the CALL_PHONE runtime
        // permission is checked first. Below that, permissions are granted at install time and the
        // call starts at once.
        familyMemberAdapter.setCallPersonListener(new FamilyMemberAdapter.CallPersonListener() {
            @Override
            public void OnCalled(String phoneNumber) {
                callPhoneNum = phoneNumber;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StudentMessageActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        MPermissions.requestPermissions(StudentMessageActivity.this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                    } else {
                        makePhoneCall();
                    }
                }else {
                    makePhoneCall();
                }
            }
        });
    }

    /**
     * ACTION_CALL dials immediately with no confirmation screen, which is why it is reached only
     * after the CALL_PHONE check or grant.
     */
    private void makePhoneCall() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhoneNum)));

    }

    /**
     * layout1 changes the avatar; layouts 2 to 5 open the editors for their own fields.
     */
    @OnClick({R.id.commen_back, R.id.layout1_id, R.id.layout2_id, R.id.layout3_id, R.id.layout4_id, R.id.layout5_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.layout1_id:
                showChooseWindow();
                break;
            case R.id.layout2_id: // 昵称
                changeName();
                break;
            case R.id.layout3_id: // 性别
                changeSex();
                break;
            case R.id.layout4_id: // 生日
                changeBirthday();
                break;
            case R.id.layout5_id: // 身高
                changeHeight();
                break;
        }
    }

    private void showChooseWindow() {
        // The popup and its three listeners are built only on first use; later calls just show the
        // existing window again.
        if (chooseWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.change_user_icon_bottom_menu, null);
            chooseWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            // A fully transparent background drawable, so nothing visible is drawn behind the menu
            // content.
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            chooseWindow.setBackgroundDrawable(dw);
            camera = (TextView) view.findViewById(R.id.get_photo_camera);
            photoalbum = (TextView) view.findViewById(R.id.get_photo_gallery);
            canclechoose = (TextView) view.findViewById(R.id.get_photo_cancel);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera and gallery each go through their own permission request code (1 and
                    // 2); onRequestPermissionsResult resumes the same action once the permission
                    // is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(StudentMessageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(StudentMessageActivity.this, 1, Manifest.permission.CAMERA);
                        } else {
                            startCapture();
                        }
                    } else {
                        startCapture();
                    }

                }
            });
            photoalbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(StudentMessageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(StudentMessageActivity.this, 2, Manifest.permission.READ_EXTERNAL_STORAGE);
                        } else {
                            openGallery();
                        }
                    } else {
                        openGallery();
                    }

                }
            });

            canclechoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseWindow != null) {
                        chooseWindow.dismiss();
                    }

                }
            });
        }
        // The popup is pinned to the bottom of the decor view at full width.
        chooseWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity to half opacity while the menu is open; the dismiss listener
        // below restores full opacity, whether the menu closes through cancel, a choice or outside
        // dismissal.
        backgroundAlpha(0.5f);
        chooseWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window: 1.0 is fully opaque and 0.5 is half
        // transparent. The new value takes effect once the attributes are set back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Asks the system camera to write the full photo to CROP_IMG_PATH under a timestamped name,
     * for example the current millis plus ".jpg". The result returns as request code 3.
     */
    private void startCapture() {

        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 用来打开系统摄像机拍照
        // Without external storage there is nowhere to write the photo, so only a toast is shown
        // and no camera starts.
        if (BitmapUtil.hasSdcard()) {
            IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpg";
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.CROP_IMG_PATH, IMAGE_FILE_NAME)));

            startActivityForResult(intentFromCapture, 3);
        } else {
            ShowToast("手机无存储器，无法存储图片");
        }
        // The menu is dismissed whether or not the camera launched, which also restores the window
        // alpha.
        if (chooseWindow != null) {
            chooseWindow.dismiss();
        }


    }

    /**
     * Single-selection picker with the camera tile hidden; the chosen path returns under request
     * code 6.
     */
    private void openGallery() {
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(1)
                .single() // single mode
                .start(this, 6);
        if (chooseWindow != null) {
            chooseWindow.dismiss();
        }
    }

    /**
     * Drives the avatar chain: 3 (camera) and 6 (gallery) both lead into cropImage, and 4 (crop
     * done) leads to cropFinish after the write-storage check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, crop or picker stops the chain here with no upload and no toast.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // The Intent is not used, because the camera wrote its output to the file named in
            // startCapture.
            case 3:
                File tempFile = new File(Constants.CROP_IMG_PATH, IMAGE_FILE_NAME);

                cropImage(Uri.fromFile(tempFile));
                break;
            // Writing the decoded image needs WRITE_EXTERNAL_STORAGE on API 23 and above; if it is
            // not granted, permission code 5 resumes with cropFinish once it is.
            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(StudentMessageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        MPermissions.requestPermissions(StudentMessageActivity.this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        cropFinish();
                    }
                } else {
                    cropFinish();
                }
                break;
            // The picker runs in single mode with count 1, so only the first path in select_result
            // is used.
            case 6:
                List<String> path = data.getStringArrayListExtra("select_result");

                File file = new File(path.get(0));
                cropImage(Uri.fromFile(file));
                break;
        }
    }

    /**
     * Starts the system crop activity on the given image. The output is fixed at a 1:1 aspect
     * ratio and 320 by 320 pixels, and is written to a new timestamped file instead of being
     * returned in the Intent. The result comes back as request code 4.
     */
    private void cropImage(Uri uri) {

        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On KitKat and above the Uri is first resolved to a file path by BitmapUtil.getPath. An
        // empty path ends the chain silently without starting the crop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String url = BitmapUtil.getPath(this, uri);
            if (url.isEmpty())
                return;
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }


        intent.putExtra("crop", "true");// 表示可以裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // Each crop gets a fresh name, so cropFinish reads the file from this crop and not an
        // older one in the same folder.
        CROP_IMAGE_NAME = System.currentTimeMillis() + ".jpg";
        intent.putExtra("output", Uri.fromFile(new File(Constants.CROP_IMG_PATH, CROP_IMAGE_NAME)));

        // With return-data false, the cropped bitmap is not put in the result Intent, so
        // cropFinish must read it from the output file.
        intent.putExtra("return-data", false);// 是否将数据返回
        startActivityForResult(intent, 4);

    }


    /**
     * Each case repeats the action that asked for the permission. An empty grantResults array, as
     * when the request is interrupted, counts as a denial and only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: // 相机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCapture();
                } else {
                    ShowToast("已拒绝使用相机");
                }
                break;
            case 2: // 相册
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ShowToast("已拒绝访问图库");
                }
                break;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cropFinish();
                } else {
                    ShowToast("已拒绝创建文件");
                }
                break;
            case REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall();
                } else {
                    ShowToast("无拨打电话的权限");
                }
                break;
        }
    }

    /**
     * Continues the avatar chain only when the crop actually produced its output file. If it is
     * missing, nothing happens and nothing is shown.
     */
    private void cropFinish() {
        File cropFile = new File(Constants.CROP_IMG_PATH, CROP_IMAGE_NAME);
        if (cropFile.exists()) {

            dealCropIamge(cropFile);
        }
    }

    private void dealCropIamge(File tempFile) {

        // Decodes the full crop output, 320 by 320 as requested in cropImage, then saves it
        // through BitmapUtil.saveDisplayFile and uploads the saved file, in that order.
        Bitmap bt = BitmapFactory.decodeFile(tempFile.getPath());// 获取bitmap
        photo = bt;

        // 将bitmap保存到本地
        userIconFile = BitmapUtil.saveDisplayFile(photo);
        // 将用户图标上传服务器
        uploadHeadImg();
    }

    /**
     * Uploads userIconFile to whichever backend the child flag selects, then passes the server's
     * reference to the matching update method. For "0" this is the msg of the upload reply; for
     * "1" it is the Qiniu key.
     */
    private void uploadHeadImg() { // 上传头像
        if (userInfoManager.getChildFlag().equals("0")) {
            // The school id and file type travel in the query string; the image itself goes as the
            // multipart part named "file".
            String url = "http://admin.schoolhub.example/kinder/servlet/fileuploadServlet?schoolid=" + userInfoManager.getCurSchoolId() + "&filetype=3";

            OkHttpUtils
                    .post()
                    .url(url)
                    .addFile("file", userIconFile.getName(), userIconFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CloseProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BabyResultBean babyResultBean = new Gson().fromJson(response, BabyResultBean.class);
                                // On success the msg field is taken as the stored image reference
                                // and written to the babyheadimg column.
                                if (babyResultBean.getResult().equals("success")) {
                                    upDateBabyInfo("babyheadimg", babyResultBean.getMsg());
                                }
                            } catch (Exception e) {
                                ShowToast("修改失败");
                            }
                        }
                    });
        } else if (userInfoManager.getChildFlag().equals("1")) {
            // Qiniu upload keyed by the local file name and authorised by the stored heading
            // token. The completion handler gets the key under which the file was stored.
            QiNiuUploadUtil
                    .getInstance().getUploadManager()
                    .put(userIconFile, userIconFile.getName(),
                    userInfoManager.getQiNiuHeadingToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key,
                                             ResponseInfo info,
                                             JSONObject res
                        ) {
                            // Only a successful upload updates the profile; otherwise the response
                            // info is printed and a failure toast is shown.
                            if (info.isOK()) { // 上传成功
                                upDateUserInfo("babyHeadimg", key);
                            } else {
                                System.out.println("qiniu " + info.toString());
                                ShowToast("修改失败");
                            }
                        }
                    }, null);


        }


    }

    /**
     * The picker is created once, starting at the day of its first opening, and reused afterwards.
     * The accent, cancel and OK colours are set again before every show.
     */
    private void changeBirthday() {
        Calendar now = Calendar.getInstance();
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, so monthOfYear 2 becomes 3. The day is
                    // zero-padded but the month is not: monthOfYear 2 and dayOfMonth 7 give year +
                    // "-3-07", which still parses with the yyyy-MM-dd pattern.
                    int newMonth = monthOfYear + 1; // 返回的月数比正常少1，所以要进行加1操作
                    if (dayOfMonth < 10) { // 选择的日如果是个位数，则补0
                        mChooseDate = year + "-" + newMonth + "-0" + dayOfMonth;
                    } else {
                        mChooseDate = year + "-" + newMonth + "-" + dayOfMonth;
                    }
                    // compareTime is true only when the picked day is strictly later than
                    // mCurrentDate, so choosing today is accepted.
                    boolean datetime = compareTime(mChooseDate, mCurrentDate);
                    if (datetime) {
                        ShowToast("选择的日期不能大于当前日期");
                    } else {
                        if (userInfoManager.getChildFlag().equals("0")) {
                            upDateBabyInfo("babybirthday", mChooseDate);

                        } else if (userInfoManager.getChildFlag().equals("1")) {
                            upDateUserInfo("babyBirthday", mChooseDate);
                        }
                    }
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.setAccentColor(getResources().getColor(R.color.main_color));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.main_color));
        datePickerDialog.setOkColor(getResources().getColor(R.color.main_color));
        datePickerDialog.show(getFragmentManager(), "");
    }

    /**
     * Shows a sex chooser preselected from the text on screen. Confirming sends "1" for male or
     * "0" for female to the backend the child flag selects.
     */
    private void changeSex() {   // 修改性别

        if (changeSexDialog == null) {
            changeSexDialog = new Dialog(this);
        }
        // A fresh view is inflated on every call, so the radio buttons never keep state from an
        // earlier opening.
        View view = LayoutInflater.from(this).inflate(R.layout.changesexchangeitem, null);
        changeSexDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        changeSexDialog.setContentView(view);
        male = (RadioButton) view.findViewById(R.id.gender_male);
        famale = (RadioButton) view.findViewById(R.id.gender_famale);
        sure = (Button) view.findViewById(R.id.confirm);
        cancle = (Button) view.findViewById(R.id.cancel);
        // Works only if sexId holds one of the two display texts; any other text leaves both
        // buttons unchecked.
        String chooseSex = sexId.getText().toString();
        if (chooseSex.equals("男")) {
            male.setChecked(true);
        } else if (chooseSex.equals("女")) {
            famale.setChecked(true);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither button is checked, nothing is sent, but the dialog still closes.
                if (male.isChecked()) {
                    if (userInfoManager.getChildFlag().equals("0")) {
                        upDateBabyInfo("babysex", "1");
                    } else if (userInfoManager.getChildFlag().equals("1")) {
                        upDateUserInfo("babySex", "1");
                    }
                } else if (famale.isChecked()) {
                    if (userInfoManager.getChildFlag().equals("0")) {
                        upDateBabyInfo("babysex", "0");
                    } else if (userInfoManager.getChildFlag().equals("1")) {
                        upDateUserInfo("babySex", "0");
                    }
                }
                changeSexDialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSexDialog.dismiss();
            }
        });
        changeSexDialog.show();
        // Width and height are set after show(), so the dialog spans the screen width and wraps
        // its content height.
        WindowManager.LayoutParams lp = changeSexDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        changeSexDialog.getWindow().setAttributes(lp);
    }

    /**
     * Uses the name dialog layout for height entry. Input is capped at 8 characters and must pass
     * CommonUtils.isNumber before it is sent as babyheight or babyHeight.
     */
    private void changeHeight() {
        if (changeNameDialog == null) {
            changeNameDialog = new Dialog(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.changenamdialog, null);
        changeNameDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        changeNameDialog.setContentView(view);

        changeHeight = (EditText) view.findViewById(R.id.user_info_et);
        sure = (Button) view.findViewById(R.id.confirm);
        cancle = (Button) view.findViewById(R.id.cancel);
        // 限制长度
        changeHeight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // The dialog closes after any confirm tap, so an empty or non-numeric entry closes it too,
        // leaving only the toast.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newHeight = changeHeight.getText().toString();
                if (newHeight.isEmpty()) {
                    ShowToast("请输入新的身高");
                } else {
                    if (CommonUtils.isNumber(newHeight)) {
                        if (userInfoManager.getChildFlag().equals("0")) {
                            upDateBabyInfo("babyheight", newHeight);
                        } else if (userInfoManager.getChildFlag().equals("1")) {
                            upDateUserInfo("babyHeight", newHeight);
                        }
                    } else {
                        ShowToast("请输入数字");
                    }
                }

                changeNameDialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNameDialog.dismiss();
            }
        });


        changeNameDialog.show();
        WindowManager.LayoutParams lp = changeNameDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        changeNameDialog.getWindow().setAttributes(lp);

    }

    /**
     * Name editor sharing the height editor's dialog and layout. Input is capped at 8 characters
     * and must pass CommonUtils.isChinese before it is sent as childname or childName.
     */
    private void changeName() { //  修改昵称
        if (changeNameDialog == null) {
            changeNameDialog = new Dialog(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.changenamdialog, null);
        changeNameDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        changeNameDialog.setContentView(view);

        changeName = (EditText) view.findViewById(R.id.user_info_et);
        sure = (Button) view.findViewById(R.id.confirm);
        cancle = (Button) view.findViewById(R.id.cancel);
        // 限制长度
        changeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = changeName.getText().toString();
                if (newName.isEmpty()) {
                    ShowToast("请输入新的昵称");
                } else {
                    // Rejected input shows a toast and then closes the dialog like every other
                    // confirm tap.
                    if (CommonUtils.isChinese(newName)) {
                        if (userInfoManager.getChildFlag().equals("0")) {
                            upDateBabyInfo("childname", newName);
                        } else if (userInfoManager.getChildFlag().equals("1")) {
                            upDateUserInfo("childName", newName);
                        }
                    } else {
                        ShowToast("请输入中文");
                    }
                }

                changeNameDialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNameDialog.dismiss();
            }
        });


        changeNameDialog.show();
        WindowManager.LayoutParams lp = changeNameDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        changeNameDialog.getWindow().setAttributes(lp);

    }

    /**
     * Posts one field to the "1" backend with babyId, using the camelCase field names the callers
     * pass. A reply code of "0" triggers getData, so the screen shows what the server stored.
     */
    private void upDateUserInfo(String name, String value) {
        String url = "http://api.schoolhub.example/primary/api/baby/editBabyBybabyId.do";

        Map<String, String> params = new HashMap<>();
        params.put("babyId", userInfoManager.getCurBabyId() + "");

        // An avatar update also sends imgsPath from the user-info manager along with the uploaded
        // key.
        if (name.equals("babyHeadimg")) {
            params.put(name + "", value + "");
            params.put("imgsPath", userInfoManager.getQiNiuHeadingUrl()+"");
        } else {
            params.put(name + "", value + "");
        }


        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils
                .post()
                .url(url)
                .params(params);
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            ChangeChildMessageBean changeBean = new Gson().fromJson(response, ChangeChildMessageBean.class);
                            // Any other code, a malformed body or a parse exception all end in the
                            // same failure toast.
                            if (changeBean.getCode().equals("0")) {
                                getData();
                                ShowToast("修改成功");
                            } else {
                                ShowToast("修改失败");
                            }
                        } catch (Exception e) {
                            ShowToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Generic single-column update for the "0" backend. The column name and value are sent as
     * cloumename and cloumevalue, together with usertype "2" and the current baby id as userid.
     */
    private void upDateBabyInfo(String name, String value) {

        String url = "http://admin.schoolhub.example/kinder/updateBabyMessage.action?";
        Map<String, String> params = new HashMap<>();
        params.put("usertype", "2");
        params.put("userid", userInfoManager.getCurBabyId());
        params.put("cloumename", name);
        params.put("cloumevalue", value);
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils
                .post()
                .url(url)
                .params(params);

        postFormBuilder.build()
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
                            // Compares the raw result value with "success"; anything else,
                            // including a missing key (which throws JSONException), ends in the
                            // failure toast.
                            if (jsonObject.get("result").equals("success")) {
                                ShowToast(jsonObject.getString("msg"));
                                // The server's msg is always shown, but the profile is reloaded
                                // only when msg is exactly the success text checked here.
                                if (jsonObject.getString("msg").equals("修改成功")){
                                    getBabyData();
                                }
                            } else {
                                ShowToast("修改失败");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            ShowToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Returns true only when time1 is strictly later than time2, both parsed as yyyy-MM-dd. If
     * either string fails to parse, the exception is printed and false is returned.
     */
    private boolean compareTime(String time1, String time2) {
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        //将字符串形式的时间转化为Date类型的时间
        Date date1;
        try {
            // SimpleDateFormat is lenient by default, so a single-digit month such as "-3-" is
            // accepted here.
            date1 = formatter.parse(time1.toString());
            Date date2 = formatter.parse(time2.toString());
            // time1 晚于 time2 时返回 true
            if (date1.getTime() > date2.getTime()) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }
}
