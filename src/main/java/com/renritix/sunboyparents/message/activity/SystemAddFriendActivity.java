/*
 * Shows the profile of the user whose userTel comes in the intent, and lets the signed-in user
 * open a chat with them or add them as a friend. initView sets up the child-list adapter over
 * msgBeanList and starts two independent requests. requestParentList fills the name, avatar and
 * role, and for role "0" it also calls getChildList, which appends to msgBeanList. isFriends
 * either shows the add option or, when a friendship already exists, moves on to
 * ContactsUserDetailActivity and closes this screen. Taps on linNo and linYes lead to addFriends
 * and to a RongIM private chat.
 */
package com.renritix.sunboyparents.message.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.adapter.SystemAddFriendAdapter;
import com.renritix.sunboyparents.message.bean.IsFriendsBean;
import com.renritix.sunboyparents.message.bean.ResultBean;
import com.renritix.sunboyparents.message.bean.SystemFriendBean;
import com.renritix.sunboyparents.message.bean.SystemFriendParentBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class SystemAddFriendActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_role)
    TextView userRole;
    @BindView(R.id.baby_parent_list)
    RecyclerView babyParentList;
    @BindView(R.id.linYes)
    LinearLayout linYes;
    @BindView(R.id.linNo)
    LinearLayout linNo;
    @BindView(R.id.linParents)
    LinearLayout linParents;
    @BindView(R.id.linType)
    LinearLayout linType;
    @BindView(R.id.tvLine)
    TextView tvLine;
    @BindView(R.id.tv_usertype_info)
    TextView tvUsertypeInfo;
    @BindView(R.id.tv_deatil_info)
    TextView tvDeatilInfo;
    /**
     * The other user's userTel; it is the key in every request URL here and the chat target id.
     */
    private String searchedResultUserTel;
    private String searchedResultUserId;
    /**
     * Set only after requestParentList parses a reply; until then the chat title passed on linYes
     * is null.
     */
    private String nickname;

    private SystemAddFriendAdapter babyParentsAdapter;
    private List<SystemFriendParentBean.ResultBean.BabyListBean> msgBeanList = new ArrayList<>();

    @OnClick({R.id.commen_back, R.id.linNo, R.id.linYes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                this.finish();
                break;
            case R.id.linYes:
                // The private chat targets userTel as the conversation id and shows nickname as
                // its title.
                RongIM.getInstance().startPrivateChat(this, searchedResultUserTel, nickname);
                break;
            case R.id.linNo:
                addFriends();
                break;
            default:
                break;
        }

    }




    /**
     * Loads the other user's profile and picks the second info row from usertype: "1" shows class
     * info, "0" hides the row and loads the child list, and any other value shows school info.
     */
    private void requestParentList() {
        String requestUrl = "http://school.example/sunshinebaby/api/rongyun/getUsersInfo.do?userName=" + searchedResultUserTel;
        OkHttpUtils //
                .post() //
                .url(requestUrl).build().execute(new StringCallback() {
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
                ShowToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SystemFriendBean systemFriendBean = new Gson().fromJson(response, SystemFriendBean.class);
                    nickname = systemFriendBean.getResult().getNickName();
                    userName.setText(nickname);
                    Glide.with(SystemAddFriendActivity.this).load(systemFriendBean.getResult().getHeadimg()).error(R.drawable.default_avator).into(userIcon);
                    String type = systemFriendBean.getResult().getUsertype();
                    // A null usertype throws and is only printed, which leaves the role and info
                    // views with whatever the layout set.
                    if (type.equals("0")) {
                        userRole.setText("家长");
                        linType.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                        // Only the parent role requests a child list; this is a second, separate
                        // request with its own progress dialog.
                        getChildList();

                    } else if (type.equals("1")) {
                        userRole.setText("教师");
                        tvUsertypeInfo.setText("班级信息：");
                        tvDeatilInfo.setText(systemFriendBean.getResult().getClass_name());
                    } else {
                        userRole.setText("园长");
                        tvUsertypeInfo.setText("学校信息：");
                        tvDeatilInfo.setText(systemFriendBean.getResult().getSchool_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void getChildList() {
        String requestUrl = "http://school.example/sunshinebaby/api/rongyun/getBabyInfoByUserId.do?userName=" + searchedResultUserTel;
        OkHttpUtils //
                .post() //
                .url(requestUrl).build().execute(new StringCallback() {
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
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    SystemFriendParentBean systemFriendParentBean = new Gson().fromJson(response, SystemFriendParentBean.class);
                    // The panel, hidden in initView, becomes visible as soon as the reply parses,
                    // even if the list later turns out empty.
                    linParents.setVisibility(View.VISIBLE);
                    // A null babyList makes addAll throw after the panel is already shown, so the
                    // panel stays visible and the list stays empty.
                    msgBeanList.addAll(systemFriendParentBean.getResult().getBabyList());
                    // Refreshes the adapter that initView built over msgBeanList, so the appended
                    // entries appear.
                    babyParentsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private boolean isFriends = false;

    /**
     * Asks the server how many friend links join the signed-in user and userTel. It needs the user
     * name stored in UserInfoManager.
     */
    private void isFriends() {
        final String isUrl = "http://school.example/sunshinebaby/api/rongyun/isFriends.do?userName=" + UserInfoManager.getInstance(SystemAddFriendActivity.this).getUserName() + "&friendName=" + searchedResultUserTel;
        OkHttpUtils.post().url(isUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    IsFriendsBean isFriendsBean = new Gson().fromJson(response, IsFriendsBean.class);
                    // counts is parsed as an int. For example, "0" shows linNo and hides linYes,
                    // while "2" opens the detail screen. A non-numeric or null value throws and is
                    // only printed, so both panels keep their layout state.
                    if (Integer.parseInt(isFriendsBean.getResult().getCounts()) < 1) {
                        isFriends = false;
                        linNo.setVisibility(View.VISIBLE);
                        linYes.setVisibility(View.GONE);
                    } else {
                        Intent intent = new Intent(SystemAddFriendActivity.this, ContactsUserDetailActivity.class);
                        intent.putExtra("userTel", searchedResultUserTel);
                        startActivity(intent);
                        // Finishing here means Back from the detail screen does not return to this
                        // screen.
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the friend request. Only a "success" message swaps the panels and then closes the
     * screen right away.
     */
    private void addFriends() {
        final String addUrl = "http://school.example/sunshinebaby/api/rongyun/addFriend.do?userName=" + userInfoManager.getUserName() + "&friendName=" + searchedResultUserTel;
        OkHttpUtils.post().url(addUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("message").equals("success")) {
                        isFriends = true;
                        linNo.setVisibility(View.GONE);
                        linYes.setVisibility(View.VISIBLE);
                        SystemAddFriendActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void delFriends() {
        final String addUrl = "http://manage.example/app/delFriends.action?usertel=" + UserInfoManager.getInstance(SystemAddFriendActivity.this).getLoginAccount() + "&friendtel=" + searchedResultUserId;
        OkHttpUtils.get().url(addUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResultBean resultBean = new Gson().fromJson(response, ResultBean.class);
                    if (resultBean.getResult().equals("success")) {
                        ShowToast("删除好友成功");
                        isFriends = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void sendsysmsg() {
        final String addUrl = "http://manage.example/app/publishSystemMessage.action?fromUserId=" + UserInfoManager.getInstance(SystemAddFriendActivity.this).getLoginAccount() + "&toId=" + searchedResultUserId;
        OkHttpUtils.get().url(addUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ResultBean resultBean = new Gson().fromJson(response, ResultBean.class);
                    if (resultBean.getResult().equals("success")) {
                        ShowToast("添加好友请求信息已发送成功");
                        isFriends = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_friend;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        searchedResultUserTel = intent.getStringExtra("userTel");
        searchedResultUserId = intent.getStringExtra("userId");
        // INVISIBLE keeps the panel's space in the layout; getChildList shows it once children
        // load.
        linParents.setVisibility(View.INVISIBLE);
        babyParentsAdapter = new SystemAddFriendAdapter(msgBeanList);
        babyParentList.setLayoutManager(new LinearLayoutManager(this));
        babyParentList.setAdapter(babyParentsAdapter);
        // Both requests are asynchronous and their replies can arrive in either order; if
        // isFriends finds a friendship, the screen may close before the profile arrives.
        requestParentList();
        isFriends();
    }

    @Override
    public void setListener() {

    }
}
