/*
 * Form screen that registers a family member for the current child from a phone number, a name and
 * a relation. The relation comes from a dialog of six radio buttons, which writes its Chinese
 * label back into chooseRelationName. On submit, the inputs are validated in order, and the label
 * is mapped to a numeric code. The inherited userInfoManager.getChildFlag() then picks one of two
 * endpoints: "0" sends the values as URL query parameters to addParents.action, and "1" posts them
 * as form fields to addFamilyMember.do. Either request shows a toast, and on success it finishes
 * the activity.
 */
package com.renritix.sunboyparents.mine.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.bean.AddMemberRelult;
import com.renritix.sunboyparents.mine.bean.AddMemberResultBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddFamilyMemberActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.user_phone_number)
    EditText userPhoneNumber;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.btn_add_person)
    Button btnAddPerson;

    @BindView(R.id.choose_relation_name)
    TextView chooseRelationName;

    /**
     * The dialog and its controls are created the first time openEditRelationDialog runs and
     * reused after that, so these fields stay null until then.
     */
    private Dialog editUserRelationDialog;
    private RadioButton relation_father;
    private RadioButton relation_mother;
    private RadioButton relation_grand_father;
    private RadioButton relation_grand_mother;
    private RadioButton relation_mathernal_father;
    private RadioButton relation_mathernal_mother;

    private Button confirmRelation;
    private Button cancelRelation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("添加家庭成员");
    }

    @Override
    public void setListener() {

    }


    /**
     * A single handler serves the back arrow, the submit button and the relation label, each bound
     * by the view-binding class.
     */
    @OnClick({R.id.commen_back, R.id.btn_add_person, R.id.choose_relation_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.btn_add_person:
                // The checks below run in a fixed order and stop at the first failure, each with
                // its own toast: empty phone, empty name, phone format via CommonUtils.isMobile,
                // name characters via CommonUtils.isChinese, then the prompt label.
                String user_phone = userPhoneNumber.getText().toString();
                String user_name = userName.getText().toString();
                String user_relation = chooseRelationName.getText().toString();

                //判断逻辑
                if (user_phone.isEmpty()) {
                    ShowToast("请输入家长手机号");
                    return;
                } else if (user_name.isEmpty()) {
                    ShowToast("请输入家长姓名");
                    return;
                } else if (!CommonUtils.isMobile(user_phone)) {
                    ShowToast("请输入正确的手机号");
                    return;
                } else if (!CommonUtils.isChinese(user_name)) {
                    ShowToast("姓名中含有非法字符");
                    return;
                } else if (user_relation.equals("点击选择称谓")) {
                    ShowToast("请选择家长称谓");
                    return;
                }
                // Replaces the label with the relation code that is sent: 爸爸 (father) becomes "1",
                // 妈妈 (mother) "0", 爷爷 "2", 奶奶 "3", 外公 "4", 外婆 "5". For example, choosing 妈妈 sends
                // relation "0". Any other text is sent unchanged.
                if (user_relation.equals("爸爸")) {
                    user_relation = "1";
                } else if (user_relation.equals("妈妈")) {
                    user_relation = "0";
                } else if (user_relation.equals("爷爷")) {
                    user_relation = "2";
                } else if (user_relation.equals("奶奶")) {
                    user_relation = "3";
                } else if (user_relation.equals("外公")) {
                    user_relation = "4";
                } else if (user_relation.equals("外婆")) {
                    user_relation = "5";
                }
                //添加家长
                if (userInfoManager.getChildFlag().equals("0")) {
                    // With child flag "0" the query-string endpoint is used; with "1" the form
                    // endpoint is used. For any other value no request is sent, and the screen
                    // stays open without a toast.
                    addBabyFamilyMember(user_phone, user_name, user_relation);
                } else {
                    if (userInfoManager.getChildFlag().equals("1")) {
                        addFamilyMember(user_phone, user_name, user_relation);
                    }
                }
                break;
            case R.id.choose_relation_name:
                openEditRelationDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sends every value in the URL of a POST, and treats the reply as successful only when its
     * result field equals "success".
     */
    private void addBabyFamilyMember(String user_phone, String user_name, String user_relation) {
        // Each value passes through Uri.encode so Chinese names and symbols survive in the query.
        // For example, school id 12 and baby id 34 give "schoolid=12&babyid=34".
        final String url = "http://manage.example/babymanage/addParents.action?schoolid=" +
                Uri.encode(String.valueOf(userInfoManager.getCurSchoolId())) +
                "&babyid=" + Uri.encode(String.valueOf(userInfoManager.getCurBabyId())) +
                "&username=" + Uri.encode(user_phone) + "&nickname=" + Uri.encode(user_name) +
                "&relactionwithchild=" + Uri.encode(user_relation);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowToast("添加失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            AddMemberRelult addMemberRelult = gson.fromJson(response, AddMemberRelult.class);
                            // A reply without a result field throws here, and the catch below
                            // shows the failure toast.
                            if (addMemberRelult.getResult().equals("success")) {
                                ShowToast("添加成功");
                                // Qualified with the activity because inside the anonymous
                                // callback a bare this is the StringCallback.
                                AddFamilyMemberActivity.this.finish();
                            } else {
                                ShowToast("添加失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowToast("添加失败");

                        }

                    }
                });
    }


    /**
     * Sends the member as form fields in the POST body and treats a reply code of "0" as success.
     * This variant also sends the class id.
     */
    private void addFamilyMember(String user_phone, String user_name, String user_relation) {
        String url = "http://app.example/sunshinebaby/api/babyParent/addFamilyMember.do";
        Map<String, String> params = new HashMap<>();
        // The "" + prefix turns numeric ids into strings. It also turns a null value into the text
        // "null" rather than dropping the field.
        params.put("userName", "" + user_phone);
        params.put("nickName", "" + user_name);
        params.put("relation", "" + user_relation);
        params.put("babyId", "" + userInfoManager.getCurBabyId());
        params.put("schoolId", "" + userInfoManager.getCurSchoolId());
        params.put("classId", "" + userInfoManager.getUserCurBabyClassId());

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        ((PostFormBuilder) ((PostFormBuilder) postFormBuilder.url(url)).params(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("添加失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    AddMemberResultBean addMemberResultBean = gson.fromJson(response, AddMemberResultBean.class);
                    // Any code other than "0", or an unparsable reply, shows the failure toast and
                    // keeps the form open.
                    if (addMemberResultBean.getCode().equals("0")) {
                        ShowToast("添加成功");
                        AddFamilyMemberActivity.this.finish();
                    } else {
                        ShowToast("添加失败");
                    }
                } catch (Exception e) {
                    ShowToast("添加失败");
                }
            }
        });
    }

    //修改用户关系
    private void openEditRelationDialog() {
        // Inflates the dialog once. Later openings reuse the same views, so the last checked radio
        // button persists between openings.
        if (editUserRelationDialog == null) {
            View editUserInfo = LayoutInflater.from(this).inflate(R.layout.dialog_edit_usergender, null);
            editUserRelationDialog = new Dialog(this, R.style.dialog_normal);
            // An empty drawable replaces the window's default background, leaving only the
            // inflated layout's own background visible.
            editUserRelationDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            editUserRelationDialog.setContentView(editUserInfo);


            relation_father = (RadioButton) editUserInfo.findViewById(R.id.relation_father);
            relation_mother = (RadioButton) editUserInfo.findViewById(R.id.relation_mother);

            relation_grand_father = (RadioButton) editUserInfo.findViewById(R.id.relation_grand_father);
            relation_grand_mother = (RadioButton) editUserInfo.findViewById(R.id.relation_grand_mother);

            relation_mathernal_father = (RadioButton) editUserInfo.findViewById(R.id.relation_mathernal_father);
            relation_mathernal_mother = (RadioButton) editUserInfo.findViewById(R.id.relation_mathernal_mother);

            confirmRelation = (Button) editUserInfo.findViewById(R.id.confirm);
            cancelRelation = (Button) editUserInfo.findViewById(R.id.cancel);

        }
        // Pre-checks the radio button that matches the current label, so reopening shows the
        // confirmed choice. The prompt text matches none of them and leaves the buttons as they
        // were.
        String relationStr = chooseRelationName.getText().toString();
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
        // Listeners are reassigned on every opening. Each setOnClickListener call replaces the
        // previous listener, so a tap runs only once.
        confirmRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no button is checked, upStr stays empty and the label is cleared to empty
                // text.
                String upStr = "";
                if (relation_father.isChecked()) {
                    upStr = "爸爸";
                } else if (relation_mother.isChecked()) {
                    upStr = "妈妈";
                } else if (relation_grand_father.isChecked()) {
                    upStr = "爷爷";
                } else if (relation_grand_mother.isChecked()) {
                    upStr = "奶奶";
                } else if (relation_mathernal_father.isChecked()) {
                    upStr = "外公";
                } else if (relation_mathernal_mother.isChecked()) {
                    upStr = "外婆";
                }

                chooseRelationName.setText(upStr);
                editUserRelationDialog.dismiss();
            }
        });
        cancelRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserRelationDialog.dismiss();
            }
        });
        // Applied to the window after show(), making the dialog span the screen width and take the
        // height of its content.
        editUserRelationDialog.show();
        WindowManager.LayoutParams lp = editUserRelationDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        editUserRelationDialog.getWindow().setAttributes(lp);
    }
}
