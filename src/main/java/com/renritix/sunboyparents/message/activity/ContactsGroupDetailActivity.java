/*
 * Shows the details of one group chat: a grid of its members, the total member count, switches for
 * muting and pinning the conversation, and a dialog that clears its history. The group id and name
 * come from the starting intent and are used by every request. initView builds the non-scrolling
 * four-column grid and requests the member list from the server. setListener reads the mute and
 * pin state from the RongIM SDK and wires the switches to OperationRong. Member data is flattened
 * into maps for GroupMemberAdapter, and at most twelve members are shown.
 */
package com.renritix.sunboyparents.message.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.renritix.sunboyparents.message.adapter.GroupMemberAdapter;
import com.renritix.sunboyparents.message.bean.GroupBeanNew;
import com.renritix.sunboyparents.message.bean.GroupMemberBean;
import com.renritix.sunboyparents.message.util.OperationRong;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ContactsGroupDetailActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.group_user_item)
    RecyclerView groupUserItem;
    @BindView(R.id.all_member_count)
    TextView allMemberCount;
    @BindView(R.id.message_not_alarm)
    SwitchView messageNotAlarm;
    @BindView(R.id.top_conversition)
    SwitchView topConversition;
    @BindView(R.id.clear_history_message)
    LinearLayout clearHistoryMessage;

    /**
     * Read in initView from the intent extras. It is null if the caller passed none, in which case
     * history clearing is skipped.
     */
    private String groupId;
    private String groupName;

    private GroupMemberAdapter groupMemberAdapter;

    private List<GroupMemberBean.TeacherBean> teacherBeanList = new ArrayList<>();

    /**
     * Created on the first clear-history tap and kept for later taps, together with its confirm
     * and cancel buttons.
     */
    private Dialog clearMessageHisDialog;
    private Button confirm;
    private Button cancel;

    /**
     * Members shown in the grid, capped at twelve. After a large response it is a subList view of
     * the full list, not a copy.
     */
    private List<HashMap<String,Object>> newlist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_group;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        commenTitle.setText(groupName);
        // The four columns here match the span count given to the spacing decoration below, so the
        // two must change together.
        groupUserItem.setLayoutManager(new CustomGridLayoutManger(this, 4));
        groupUserItem.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.group_member_item_space), true));
        requestMemberData();
        // Both switches start on. setListener replaces this with the stored state when the IM SDK
        // answers; they stay on only if a query fails.
        messageNotAlarm.setOpened(true);
        topConversition.setOpened(true);
    }

    @Override
    public void setListener() {

        //初始化消息免打扰
        if (RongIM.getInstance() != null) {
            // Only DO_NOT_DISTURB turns the mute switch on; every other status turns it off.
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP,
                    groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                                messageNotAlarm.setOpened(true);
                            } else {
                                messageNotAlarm.setOpened(false);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    // With no stored conversation the group is not pinned.
                    if (conversation != null && conversation.isTop()) {
                        topConversition.setOpened(true);
                    } else {
                        topConversition.setOpened(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }


        // Each handler sets the switch state itself and then stores the new choice for this group
        // through OperationRong.
        messageNotAlarm.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                switchView.setOpened(true);
                OperationRong.setConverstionNotif(ContactsGroupDetailActivity.this,Conversation.ConversationType.GROUP, groupId, true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                switchView.setOpened(false);
                OperationRong.setConverstionNotif(ContactsGroupDetailActivity.this,Conversation.ConversationType.GROUP, groupId, false);
            }
        });
        topConversition.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                switchView.setOpened(true);
                OperationRong.setConversationTop(ContactsGroupDetailActivity.this, Conversation.ConversationType.GROUP, groupId, true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                switchView.setOpened(false);
                OperationRong.setConversationTop(ContactsGroupDetailActivity.this, Conversation.ConversationType.GROUP, groupId, false);
            }
        });
    }
    /**
     * Back finishes the activity, the count label opens the full member list for the same group,
     * and the history row opens the confirm dialog.
     */
    @OnClick({R.id.commen_back, R.id.all_member_count, R.id.clear_history_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.all_member_count:
                Intent allMember = new Intent(this,GroupMemberAllActivity.class);
                allMember.putExtra("groupId",groupId);
                allMember.putExtra("groupName",groupName);
                startActivity(allMember);
                break;
            case R.id.clear_history_message:
                alertClearMessageHisDialog();
                break;
        }
    }

    /**
     * A grid manager that reports no scrolling in either direction, so the member grid never
     * scrolls by itself.
     */
    private class CustomGridLayoutManger extends GridLayoutManager {
        public CustomGridLayoutManger(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    /**
     * Adds equal gaps between grid cells. With includeEdge the outer edges also get the full
     * spacing; without it, only the gaps between cells do. Each cell's left and right insets are
     * split so that two neighbours together make one spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // position is the item's index in the adapter and column is its place in the row. For
            // example, item 5 with 4 columns is in column 1 of the second row.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {

                // Example with 4 columns and spacing 8: column 0 gets left 8 and right 2, column 1
                // gets left 6 and right 4, and column 3 gets left 2 and right 8. Each inner gap is
                // 2+6=8 and both outer edges are 8. Integer division can round when spacing is not
                // a multiple of spanCount.
                outRect.left = spacing - spacing * column / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row adds top spacing, and every row adds bottom spacing, so rows
                // are separated by one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;

            } else {

                // Without the edge, the same example gives column 0 left 0 and right 6, and column
                // 3 left 6 and right 0. Top spacing goes on every row except the first.
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }

            }

        }
    }

    /**
     * 获取会话会员
     */
    private void requestMemberData() {
        String requestUrl = "http://server.example/app/api/rongyun/queryGroupUserList.do?groupId=" + groupId;
        System.out.println(requestUrl);
        OkHttpUtils.post().url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the grid and the count label are left unchanged.
                CloseProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    GroupBeanNew groupBeanNew =  new Gson().fromJson(response,GroupBeanNew.class);
                    // Parents come first, then teachers, each as a map under the same keys.
                    // Teachers get empty childname and relaction values, plus a classname key that
                    // parents lack.
                    List<HashMap<String,Object>> list = new ArrayList<>();
                    List<GroupBeanNew.ResultBean.ParentUserListBean> parentUserListBeanList = groupBeanNew.getResult().getParentUserList();
                    for (int i =0;i<parentUserListBeanList.size();i++){
                        HashMap<String,Object> hashMap = new HashMap<>();
                        hashMap.put("headimg",parentUserListBeanList.get(i).getHeadimg());
                        hashMap.put("childname",parentUserListBeanList.get(i).getChild_name());
                        hashMap.put("nickname",parentUserListBeanList.get(i).getNickName());
                        hashMap.put("relaction",parentUserListBeanList.get(i).getRelation());
                        hashMap.put("forbidden",parentUserListBeanList.get(i).getForbidden());
                        hashMap.put("username",parentUserListBeanList.get(i).getUserName());
                        hashMap.put("usertype",parentUserListBeanList.get(i).getUsertype());
                        hashMap.put("userid",parentUserListBeanList.get(i).getUserid());
                        list.add(hashMap);
                    }

                    List<GroupBeanNew.ResultBean.TeacherUserListBean> teacherUserListBeanList = groupBeanNew.getResult().getTeacherUserList();
                    for (int i = 0;i<teacherUserListBeanList.size();i++){
                        HashMap<String,Object> hashMap = new HashMap<>();
                        hashMap.put("headimg",teacherUserListBeanList.get(i).getHeadimg());
                        hashMap.put("childname","");
                        hashMap.put("nickname",teacherUserListBeanList.get(i).getNickName());
                        hashMap.put("relaction","");
                        hashMap.put("forbidden",teacherUserListBeanList.get(i).getForbidden());
                        hashMap.put("username",teacherUserListBeanList.get(i).getUserName());
                        hashMap.put("classname",teacherUserListBeanList.get(i).getClass_name());
                        hashMap.put("usertype",teacherUserListBeanList.get(i).getUsertype());
                        hashMap.put("userid",teacherUserListBeanList.get(i).getUserid());
                        list.add(hashMap);
                    }
                    // Example: 9 parents and 5 teachers give 14 entries. The grid shows the first
                    // 12 (all 9 parents, then 3 teachers), while the label below reports 14
                    // because it counts both source lists, not newlist.
                    if (list.size()>12){
                        newlist = list.subList(0,12);
                    }else {
                        newlist = list;
                    }
                    // A new adapter is created for each response rather than updating an existing
                    // one.
                    groupMemberAdapter = new GroupMemberAdapter(newlist);
                    groupUserItem.setAdapter(groupMemberAdapter);
                    groupMemberAdapter.notifyDataSetChanged();
                    allMemberCount.setText("全部群成员("+(parentUserListBeanList.size()+teacherUserListBeanList.size())+")人");
                }catch (Exception e){
                    String s = e.getMessage();
                    ShowToast("获取群成员失败");
                    Log.e("",s,e);
                }
            }
        });
    }
    /**
     * 弹窗清除聊天记录
     */

    private void alertClearMessageHisDialog() {
        // The listeners below are set again on every call, replacing the previous ones on the
        // reused buttons.
        if (clearMessageHisDialog == null) {
            View clearMessageView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_messagehis, null);
            clearMessageHisDialog = new Dialog(this, R.style.dialog_normal);
            clearMessageHisDialog.setCanceledOnTouchOutside(false);
            clearMessageHisDialog.setContentView(clearMessageView);
            confirm = clearMessageView.findViewById(R.id.confirm);
            cancel = clearMessageView.findViewById(R.id.cancel);
        }
        // Consuming every key, including back, and disabling outside touches leave the two buttons
        // as the only way to close the dialog.
        clearMessageHisDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                return true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearMessageHisDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空聊天记录
                if (RongIM.getInstance()!=null && groupId != null){
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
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
        // The width and height are applied after show on each call, so the dialog spans the screen
        // width and fits its content height.
        WindowManager.LayoutParams lp = clearMessageHisDialog.getWindow()
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        clearMessageHisDialog.getWindow().setAttributes(lp);
    }
}
