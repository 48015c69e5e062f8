/*
 * Shows the contacts screen as four tabs (class teachers, class babies and parents, my groups, my
 * friends) that share one RecyclerView. A tab click records the tab in curIndex, recolours the tab
 * labels and posts a request. The response is parsed with Gson into that tab's list and handed to
 * that tab's adapter, and that adapter is then set on the RecyclerView, so the response that
 * arrives last is the one shown. Tapping a number in the teacher, parent or friend lists stores it
 * in callPhoneNum, then either calls at once or first asks for CALL_PHONE and calls from
 * onRequestPermissionsResult.
 */
package com.renritix.sunboyparents.message.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.message.adapter.ContactClassParentsAdapter;
import com.renritix.sunboyparents.message.adapter.ContactClassTeacherAdapter;
import com.renritix.sunboyparents.message.adapter.ContactMyFriendsAdapter;
import com.renritix.sunboyparents.message.adapter.ContactMyGroupAdapter;
import com.renritix.sunboyparents.message.bean.ContactFriendsBean;
import com.renritix.sunboyparents.message.bean.ContactGroupBean;
import com.renritix.sunboyparents.message.bean.ContactTeachersBean;
import com.renritix.sunboyparents.message.bean.ContactsParentsBean;
import com.renritix.sunboyparents.message.util.ToCallPerson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ContactsFragment extends BaseFragment {

    @BindView(R.id.linear_class_teacher)
    LinearLayout linearClassTeacher;
    @BindView(R.id.linear_class_baby)
    LinearLayout linearClassBaby;
    @BindView(R.id.linear_group)
    LinearLayout linearGroup;
    @BindView(R.id.linear_my_friend)
    LinearLayout linearMyFriend;
    @BindView(R.id.contacts_recycleview)
    RecyclerView contactsRecycleview;
    @BindView(R.id.teacher_tv)
    TextView teacherTv;
    @BindView(R.id.baby_tv)
    TextView babyTv;
    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.friends_tv)
    TextView friendsTv;
    @BindView(R.id.add_friends_rela)
    RelativeLayout addFriendsRela;

    //0、1、2、3    代表班级老师、班级宝贝、我的圈子、我的朋友
    private static int curIndex = -1;

    private ContactClassTeacherAdapter contactClassTeacherAdapter;//班级老师适配器
    private ContactClassParentsAdapter contactClassParentsAdapter;//班级宝贝适配器
    private ContactMyFriendsAdapter contactMyFriendsAdapter;//我的朋友适配器
    private ContactMyGroupAdapter contactMyGroupAdapter;//我的圈子适配器


    /****************************点击打电话*******************************************/
    private final int REQUEST_CALL_PHONE = 0;
    /**
     * Set before any permission request so that makePhoneCall, which reads only this field, still
     * has the number when the permission answer arrives later; if another number is tapped before
     * that answer, the later one is called.
     */
    private String callPhoneNum = "";


    /****************************联系人子页面数据***************************************/
    private List<ContactTeachersBean.ResultBean.TeacherListBean> teachersList = new ArrayList<>();//班级教师列表
    /**
     * Each tab's list is cleared and refilled on every successful response for that tab, then
     * passed to the matching adapter with setData.
     */
    private List<ContactsParentsBean.ResultBean.UserListBean> parentsList = new ArrayList<>();//班级宝贝和家长列表
    private List<ContactGroupBean.ResultBean.UserGroupsBean> groupsList = new ArrayList<>();//我的圈子列表
    private List<ContactFriendsBean.ResultBean.FriendListBean> friendsList = new ArrayList<>();//我的朋友列表

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initView() {
        // The adapters must exist before setListener runs, since it attaches the call handlers to
        // them; they are built once here and reused for every reload.
        contactClassTeacherAdapter = new ContactClassTeacherAdapter();
        contactClassParentsAdapter = new ContactClassParentsAdapter();
        contactMyFriendsAdapter = new ContactMyFriendsAdapter();
        contactMyGroupAdapter = new ContactMyGroupAdapter();

        // One vertical list serves all four tabs; only its adapter changes.
        contactsRecycleview.setLayoutManager(new LinearLayoutManager(context));
        // The simulated click goes through onClick, so it sets curIndex to 0, highlights the
        // teacher label and starts the first request.
        linearClassTeacher.performClick();//默认选中班级老师加载数据
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // curIndex is static, so it is shared by every instance of this fragment; saving it
            // keeps the last selected tab across state saves.
            outState.putInt("curIndex", curIndex);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the index is restored; nothing here recolours the labels or reloads a list. A
            // bundle without the key yields 0, the teacher tab.
            curIndex = savedInstanceState.getInt("curIndex");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /****
     * 清空数据并重新加载班级老师列表
     ***/
    public void ReRequestData() {
        //清空缓存，重新加载
        teachersList.clear();
        // Clearing all four lists drops the data of every tab, but only the teacher tab is fetched
        // again here; the others reload when their tab is clicked.
        parentsList.clear();
        groupsList.clear();
        friendsList.clear();
        linearClassTeacher.performClick();
    }

    @Override
    public void setListener() {

        // All three handlers share one flow: store the number, then, from API level M up, ask for
        // CALL_PHONE if it is not granted, and otherwise call at once. Below M the runtime check
        // is skipped and the call goes straight through.
        contactClassTeacherAdapter.setToCallPerson(new ToCallPerson() {
            @Override
            public void toCall(String phoneNum) {
                callPhoneNum = phoneNum;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // No call is placed here; it happens in onRequestPermissionsResult once the
                    // user answers, which is why callPhoneNum was stored first.
                    MPermissions.requestPermissions(ContactsFragment.this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                } else {
                    makePhoneCall();
                }
            }
        });

        contactClassParentsAdapter.setToCallPerson(new ToCallPerson() {
            @Override
            public void toCall(String phoneNum) {
                callPhoneNum = phoneNum;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MPermissions.requestPermissions(ContactsFragment.this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                } else {
                    makePhoneCall();
                }
            }
        });
        // The friends adapter gets the same flow, and the group adapter gets no call handler.
        contactMyFriendsAdapter.setToCallPerson(new ToCallPerson() {
            @Override
            public void toCall(String phoneNum) {
                callPhoneNum = phoneNum;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MPermissions.requestPermissions(ContactsFragment.this, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                } else {
                    makePhoneCall();
                }
            }
        });

    }

    private void makePhoneCall() {
        // ACTION_CALL dials directly without a confirmation screen and needs CALL_PHONE; for a
        // number 12345 the URI becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhoneNum));
        context.startActivity(intent);
    }

    @OnClick({R.id.linear_class_teacher, R.id.linear_class_baby, R.id.linear_group, R.id.linear_my_friend, R.id.add_friends_rela})
    public void onClick(View view) {
        // Each branch sets curIndex first because resetKindTextColor is given that index, then
        // starts the tab's request; add_friends_rela is bound to this method but matches no case,
        // so its click changes nothing.
        switch (view.getId()) {
            case R.id.linear_class_teacher://班级老师
                curIndex = 0;
                resetKindTextColor(curIndex);
                getClassTeacherList();
                break;
            case R.id.linear_class_baby://班级宝贝
                curIndex = 1;
                resetKindTextColor(curIndex);
                getClassParentList();
                break;
            case R.id.linear_group://我的圈子
                curIndex = 2;
                resetKindTextColor(curIndex);
                getMyGroupList();
                break;
            case R.id.linear_my_friend://我的朋友
                curIndex = 3;
                resetKindTextColor(curIndex);
                getMyFriendList();
                break;
        }
    }

    /**
     * Greys all four labels, then highlights only the one matching index; an index outside 0 to 3,
     * such as the initial -1, leaves all four grey.
     */
    private void resetKindTextColor(int index) {
        teacherTv.setTextColor(Color.parseColor("#999999"));
        babyTv.setTextColor(Color.parseColor("#999999"));
        groupTv.setTextColor(Color.parseColor("#999999"));
        friendsTv.setTextColor(Color.parseColor("#999999"));
        if (index == 0)
            teacherTv.setTextColor(Color.parseColor("#FC8183"));
        if (index == 1)
            babyTv.setTextColor(Color.parseColor("#FC8183"));
        if (index == 2)
            groupTv.setTextColor(Color.parseColor("#FC8183"));
        if (index == 3)
            friendsTv.setTextColor(Color.parseColor("#FC8183"));
    }

    /**************************
     * 获取班级老师数据
     **************************/
    private void getClassTeacherList() {
        // The class id of the user's current baby is appended to the URL as a query parameter,
        // even though the request is sent as a POST.
        String getTeacherUrl = "http://school.example/api/rongyun/getTeacherListForClass.do?classId=" + userInfoManager.getUserCurBabyClassId();
        OkHttpUtils.post()
                .url(getTeacherUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // onBefore and onAfter bracket every request with the progress dialog.
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request the teacher list and adapter are left as they were, so the
                // RecyclerView keeps whatever it showed before.
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A parse failure and a missing result both land in the catch: for a body of
                    // {} Gson leaves result null, getResult().getTeacherList() throws, and the tab
                    // shows an empty list instead of stale data.
                    ContactTeachersBean contactTeachersBean = new Gson().fromJson(response, ContactTeachersBean.class);
                    teachersList.clear();
                    // Clearing before addAll stops repeated clicks from appending the same
                    // teachers twice.
                    teachersList.addAll(contactTeachersBean.getResult().getTeacherList());
                    contactClassTeacherAdapter.setData(teachersList);
                    // Setting the adapter on each response switches the shared RecyclerView to
                    // this tab whenever the response arrives.
                    contactsRecycleview.setAdapter(contactClassTeacherAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    //为空处理
                    teachersList.clear();
                    contactClassTeacherAdapter.setData(teachersList);
                    contactsRecycleview.setAdapter(contactClassTeacherAdapter);
                }
            }
        });
    }

    /**************************
     * 获取班级家长数据
     **************************/
    private void getClassParentList() {
        String getParentUrl = "http://school.example/api/rongyun/getParentListForClass.do?classId=" + userInfoManager.getUserCurBabyClassId();
        OkHttpUtils.post()
                .url(getParentUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike the teacher, group and friend requests, a failed parent request clears
                // the list and shows it empty.
                CloseProgressDialog();
                parentsList.clear();
                contactClassParentsAdapter.setData(parentsList);
                contactsRecycleview.setAdapter(contactClassParentsAdapter);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ContactsParentsBean contactsParentsBean = new Gson().fromJson(response, ContactsParentsBean.class);
                    parentsList.clear();
                    // Same parse-and-replace steps as the teacher tab: a null result or a null
                    // user list throws and falls into the catch, which shows an empty list.
                    parentsList.addAll(contactsParentsBean.getResult().getUserList());
                    contactClassParentsAdapter.setData(parentsList);
                    contactsRecycleview.setAdapter(contactClassParentsAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    //为空处理
                    parentsList.clear();
                    contactClassParentsAdapter.setData(parentsList);
                    contactsRecycleview.setAdapter(contactClassParentsAdapter);
                }
            }
        });
    }

    /**************************
     * 获取我的圈子数据
     **************************/
    private void getMyGroupList() {
        // Groups and friends are looked up by the user's name, not by class id.
        String getGroupUrl = "http://school.example/api/rongyun/getGroups.do?&userName=" + userInfoManager.getUserName();
        OkHttpUtils.post()
                .url(getGroupUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // As with teachers, an error keeps the previous contents.
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ContactGroupBean contactGroupBean = new Gson().fromJson(response, ContactGroupBean.class);
                    groupsList.clear();
                    groupsList.addAll(contactGroupBean.getResult().getUserGroups());
                    contactMyGroupAdapter.setData(groupsList);
                    contactsRecycleview.setAdapter(contactMyGroupAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    //为空处理
                    groupsList.clear();
                    contactMyGroupAdapter.setData(groupsList);
                    contactsRecycleview.setAdapter(contactMyGroupAdapter);
                }
            }
        });
    }


    /**************************
     * 获取我的朋友数据
     **************************/
    private void getMyFriendList() {
        String getFriendUrl = "http://school.example/api/rongyun/getFriends.do?userName=" + userInfoManager.getUserName();
        OkHttpUtils.post()
                .url(getFriendUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ContactFriendsBean contactFriendsBean = new Gson().fromJson(response, ContactFriendsBean.class);
                    friendsList.clear();
                    // The friends tab follows the same replace-or-empty steps.
                    friendsList.addAll(contactFriendsBean.getResult().getFriendList());
                    contactMyFriendsAdapter.setData(friendsList);
                    contactsRecycleview.setAdapter(contactMyFriendsAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    //为空处理
                    friendsList.clear();
                    contactMyFriendsAdapter.setData(friendsList);
                    contactsRecycleview.setAdapter(contactMyFriendsAdapter);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only for request code 0, the value of REQUEST_CALL_PHONE, with a
        // granted first result; a denial, an empty result array or any other request code shows
        // the no-permission toast.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            makePhoneCall();
        else
            ShowToast("无拨打电话的权限");
    }
}
