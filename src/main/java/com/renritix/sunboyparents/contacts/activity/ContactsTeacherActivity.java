/*
 * Shows the teachers of the current child's class as a searchable list with call and text actions.
 * initView sets up the list and starts a POST request whose response fills contactsTeacherBeanList
 * and the class name. setListener wires the adapter's call and message callbacks, the search hint
 * and the search filter. Typing builds contactsTeacherSearchedList from the full list and hands it
 * to the adapter, and clearing the box hands back the full list. A tap on call or message stores
 * the number in telNum, then either acts at once or asks for the permission and acts later in
 * onRequestPermissionsResult.
 */
package com.renritix.sunboyparents.contacts.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.contacts.adapter.ContactsTeacherAdapter;
import com.renritix.sunboyparents.contacts.bean.ContactsTeacherBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ContactsTeacherActivity extends BaseActivity {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.search_str)
    EditText searchStr;
    @BindView(R.id.search_remind)
    TextView searchRemind;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.contacts_list)
    RecyclerView contactsList;
    private ContactsTeacherAdapter contactsTeacherAdapter;
    /**
     * The two request codes differ so onRequestPermissionsResult can tell which action a
     * permission answer belongs to.
     */
    private final int REQUEST_CALL_PHONE = 0;//拨打电话的权限
    private final int REQUEST_SEND_MESSAGE = 1;//发送短信的权限
    /**
     * Written by the adapter callbacks before any permission request and read only when the call
     * or SMS intent is built, so the last tapped contact is the one used if a request is still
     * pending.
     */
    private String telNum;//电话或短信号码
    /**
     * Full list from the last successful response, passed to the adapter as the same list object;
     * it stays empty until that response arrives, so a search typed earlier finds nothing.
     */
    private List<ContactsTeacherBean.ResultBean.TeacherListBean> contactsTeacherBeanList = new ArrayList<>();//联系人列表
    /**
     * Reused on every keystroke: cleared, refilled from the full list, then given to the adapter.
     */
    private List<ContactsTeacherBean.ResultBean.TeacherListBean> contactsTeacherSearchedList = new ArrayList<>();//联系人搜索列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_teacher;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("班级教师");
        contactsTeacherAdapter = new ContactsTeacherAdapter();
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsList.setAdapter(contactsTeacherAdapter);
        // The list and class name stay empty until the response handled in getDataNet fills them.
        getDataNet();
    }


    @Override
    public void setListener() {
        // contactsTeacherAdapter is created in initView, so this method depends on initView having
        // run first.
        contactsTeacherAdapter.setContactUser(new ContactsTeacherAdapter.ContactUser() {
            @Override
            public void OnMessageUser(String tel) {
                //点击发送短信
                telNum = tel;
                if (!CommonUtils.isPermissionGranted(ContactsTeacherActivity.this, Manifest.permission.SEND_SMS)) {
                    MPermissions.requestPermissions(ContactsTeacherActivity.this, REQUEST_SEND_MESSAGE, Manifest.permission.SEND_SMS);
                } else {
                    sendMessage();
                }
            }

            @Override
            public void OnTelUser(String tel) {
                //点击联系电话
                telNum = tel;
                if (!CommonUtils.isPermissionGranted(ContactsTeacherActivity.this, Manifest.permission.CALL_PHONE)) {
                    MPermissions.requestPermissions(ContactsTeacherActivity.this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                } else {
                    makePhoneCall();
                }
            }
        });
        searchStr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is shown only when the box loses focus while empty; gaining focus or
                // holding any text hides it.
                if (hasFocus) {
                    searchRemind.setVisibility(View.GONE);
                } else {
                    if (searchStr.getText().length() > 0) {
                        searchRemind.setVisibility(View.GONE);
                    } else {
                        searchRemind.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        searchStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = s.toString();
                // Example: with teachers nick-named "Li Na" and "Wang Li", typing "Li" keeps both,
                // "Na" keeps only the first, and deleting all text shows the full list again.
                if (searchKey.length() > 0) {
                    // Cleared first because getSearchKeyList only appends.
                    contactsTeacherSearchedList.clear();
                    getSearchKeyList(searchKey);
                    contactsTeacherAdapter.setData(contactsTeacherSearchedList);
                } else {
                    contactsTeacherAdapter.setData(contactsTeacherBeanList);
                }
            }
        });
    }

    //调用系统拨打电话
    private void makePhoneCall() {
        // ACTION_CALL dials at once and needs CALL_PHONE, which both callers check or request
        // before getting here.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum)));
    }

    //调用系统发送短信
    private void sendMessage() {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to telNum rather than
        // sending a message itself.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telNum)));
    }

    //动态权限检测回调
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since each request asks for one permission; an empty
        // result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CALL_PHONE) {
            if (granted) {
                makePhoneCall();
            } else {
                ShowToast("请在设置中开启拨打电话的权限");
            }
        }
        if (requestCode == REQUEST_SEND_MESSAGE) {
            if (granted) {
                sendMessage();
            } else {
                ShowToast("请在设置中开启发短信的权限");
            }
        }
    }

    //网络获取教师列表信息
    private void getDataNet() {
        // The query carries the current school, user and baby ids from userInfoManager plus a
        // fixed roleId of 5.
        String getUrl = "http://school.example/sunshinebaby/rest/addressList/redis/getKey.do?schoolId=" + userInfoManager.getCurSchoolId() + "&roleId=5&userId=" + userInfoManager.getUserId() + "&babyId=" + userInfoManager.getCurBabyId();
        OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter closes the progress dialog whichever way the request ends; onError and
                // the catch block close it as well.
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ContactsTeacherBean contactsTeacherBean = new Gson().fromJson(response, ContactsTeacherBean.class);
                    // Data is applied only when code is "0" and a result is present; a null code
                    // throws here and falls into the catch, which shows the failure toast.
                    if (contactsTeacherBean.getCode().equals("0") && contactsTeacherBean.getResult() != null) {
                        if (contactsTeacherBean.getResult().getClassName() != null) {
                            className.setText(contactsTeacherBean.getResult().getClassName());
                        }
                        // A missing or empty teacher list leaves the earlier list and adapter data
                        // unchanged.
                        if (contactsTeacherBean.getResult().getTeacherList() != null && contactsTeacherBean.getResult().getTeacherList().size() > 0) {
                            contactsTeacherBeanList.clear();
                            contactsTeacherBeanList.addAll(contactsTeacherBean.getResult().getTeacherList());
                            contactsTeacherAdapter.setData(contactsTeacherBeanList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CloseProgressDialog();
                    ShowToast("获取教师列表失败");
                }
            }
        });
    }

    @OnClick(R.id.commen_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 根据搜索内容获取搜索列表
     */
    private void getSearchKeyList(String key) {
        // Case-sensitive substring match on nick name that keeps the full list's order.
        for (int i = 0; i < contactsTeacherBeanList.size(); i++) {
            if (contactsTeacherBeanList.get(i).getNick_name().contains(key)) {
                contactsTeacherSearchedList.add(contactsTeacherBeanList.get(i));
            }
        }
    }
}
