/*
 * Shows every member of one group. initView takes groupId and groupName from the Intent extras,
 * then requestMemberData posts a query for that group's members. The response is parsed with Gson
 * into GroupBeanNew, and its parent and teacher entries are flattened, parents first, into one
 * list of string-keyed maps. That list goes with the groupId to a GroupAllMemberAdapter on the
 * RecyclerView. A network error, or any exception while parsing or flattening, shows the same
 * failure toast and leaves the list unset.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.adapter.GroupAllMemberAdapter;
import com.renritix.sunboyparents.message.bean.GroupBeanNew;
import com.renritix.sunboyparents.message.bean.GroupMemberBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class GroupMemberAllActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.group_all_member_recycle)
    RecyclerView groupAllMemberRecycle;
    private List<GroupMemberBean.TeacherBean> teacherBeanList = new ArrayList<>();
    private GroupAllMemberAdapter groupAllMemberAdapter;
    private String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member_all;
    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra("groupId");
        commenTitle.setText(getIntent().getStringExtra("groupName"));
        commenBack.setVisibility(View.VISIBLE);
        // A layout manager must be set before the adapter arrives, or the RecyclerView lays out
        // nothing. This one stacks rows vertically.
        groupAllMemberRecycle.setLayoutManager(new LinearLayoutManager(this));
        requestMemberData();
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }


    private void requestMemberData() {
        // groupId is concatenated straight into the query string, so a missing extra yields the
        // literal text "null".
        String requestUrl = "http://school.example/app/api/rongyun/queryGroupUserList.do?groupId=" + groupId;
        // The request is a POST whose only parameter travels in the URL; no form fields are added.
        OkHttpUtils.post()
                .url(requestUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GroupMemberAllActivity.this, "获取群成员失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A null result or null member list throws inside this try and ends in
                            // the failure toast rather than a crash.
                            GroupBeanNew groupBean = new Gson().fromJson(response, GroupBeanNew.class);
                            List<HashMap<String, Object>> dataList = new ArrayList<>();
                            int i;
                            List<GroupBeanNew.ResultBean.ParentUserListBean> parentUserList = groupBean.getResult().getParentUserList();
                            for (i = 0; i < parentUserList.size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("headimg", parentUserList.get(i).getHeadimg());
                                map.put("childname", parentUserList.get(i).getChild_name());
                                map.put("nickname", parentUserList.get(i).getNickName());
                                // The key is spelled "relaction", so the adapter must read exactly
                                // that key.
                                map.put("relaction", parentUserList.get(i).getRelation());
                                map.put("forbidden", parentUserList.get(i).getForbidden());
                                map.put("username", parentUserList.get(i).getUserName());
                                map.put("usertype", parentUserList.get(i).getUsertype());
                                map.put("userid", parentUserList.get(i).getUserid());
                                dataList.add(map);
                            }
                            List<GroupBeanNew.ResultBean.TeacherUserListBean> tercherUserList = groupBean.getResult().getTeacherUserList();
                            for (i = 0; i < tercherUserList.size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("headimg", tercherUserList.get(i).getHeadimg());
                                // Teachers have no child or relation, so empty strings fill those
                                // keys to keep every map the same shape. Only teacher maps carry
                                // "classname".
                                map.put("childname", "");
                                map.put("nickname", tercherUserList.get(i).getNickName());
                                map.put("relaction", "");
                                map.put("forbidden", tercherUserList.get(i).getForbidden());
                                map.put("username", tercherUserList.get(i).getUserName());
                                map.put("classname", tercherUserList.get(i).getClass_name());
                                map.put("usertype", tercherUserList.get(i).getUsertype());
                                map.put("userid", tercherUserList.get(i).getUserid());
                                dataList.add(map);
                            }
                            // A fresh adapter is built for each response. For example, 3 parents
                            // and 2 teachers give 5 rows, with the parents at positions 0 to 2.
                            groupAllMemberAdapter = new GroupAllMemberAdapter(
                                    dataList, groupId);
                            groupAllMemberRecycle.setAdapter(groupAllMemberAdapter);
                        } catch (Exception e) {
                            // Parsing and mapping failures show the same message as network
                            // errors, so the user cannot tell them apart.
                            Toast.makeText(GroupMemberAllActivity.this, "获取群成员失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
