/*
 * Shows group members from string-keyed maps in a RecyclerView. Tapping a row opens the member's
 * parent or teacher profile, and tapping its mute label sends a mute or unmute request. The row
 * and the label both use this adapter as their click listener and carry their position as a tag,
 * which onClick reads back. A successful reply rewrites the map's forbidden entry and redraws the
 * list, so the label's next tap sends the opposite request.
 */
package com.renritix.sunboyparents.message.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.message.activity.ParentInfoActivity;
import com.renritix.sunboyparents.message.activity.TeacherInfoActivity;
import com.renritix.sunboyparents.message.bean.DistrubBean;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class GroupAllMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Shared with the caller; the mute callbacks write the forbidden entry back into these same
     * maps.
     */
    private List<HashMap<String, Object>> teacherBeanList;
    private Context context;
    private Button confirm;
    private Button cancel;
    private Dialog distrubUserDialog;
    private TextView noti_content;


    /**
     * Names the group in every mute and unmute request.
     */
    private String groupId;

    public GroupAllMemberAdapter(List<HashMap<String, Object>> teacherBeanList, String groupId) {
        this.teacherBeanList = teacherBeanList;
        this.groupId = groupId;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the first parent seen. Binding and clicks use it, which works because
        // RecyclerView creates a holder before binding it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.group_all_member_item, parent, false);
        return new CurViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        // A stored String "0" marks a parent, shown as child name, then "的", then relation; for
        // example "A" and "mother" give "A的mother". Any other value shows the nickname.
        if (teacherBeanList.get(position).get("usertype").equals("0")) {
            curViewHolder.memberName.setText("" + teacherBeanList.get(position).get("childname") + "的" + teacherBeanList.get(position).get("relaction"));
        } else {
            curViewHolder.memberName.setText("" + teacherBeanList.get(position).get("nickname"));
        }

        Glide.with(context).load("" + teacherBeanList.get(position).get("headimg")).error(R.drawable.default_avatar).into(curViewHolder.memberIcon);
        curViewHolder.itemView.setOnClickListener(this);
        // The tag is the position at bind time; notifyDataSetChanged rebinds the rows, so the tags
        // keep matching the list.
        curViewHolder.itemView.setTag(position);

        // Gets the same listener as the row; onClick tells the two apart by view id.
        curViewHolder.distrubState.setOnClickListener(this);
        curViewHolder.distrubState.setTag(position);


    }

    @Override
    public int getItemCount() {
        return teacherBeanList.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.distrub_state:
                // Appending "" lets both a String "1" and an Integer 1 match. A muted member is
                // unmuted, and anyone else, including a member without a forbidden entry, is
                // muted.
                if ((teacherBeanList.get(pos).get("forbidden") + "").equals("1")) {
                    removeDistrub(pos);
                } else {
                    setDistrub(pos);
                }
                break;
            default:
                String userType = teacherBeanList.get(pos).get("usertype").toString();
                Intent intent = null;
                // Type "0" opens the parent screen with phone, child name, id and relation. Type
                // "1" opens the teacher screen with phone, class, id and nickname. Any other type
                // leaves intent null, so nothing starts.
                if (userType.equals("0")) {
                    intent = new Intent(context, ParentInfoActivity.class);
                    intent.putExtra("userTel", teacherBeanList.get(pos).get("username") + "");
                    intent.putExtra("childname", "" + teacherBeanList.get(pos).get("childname"));
                    intent.putExtra("userId", "" + teacherBeanList.get(pos).get("userid"));
                    intent.putExtra("relactionwithchild", "" + teacherBeanList.get(pos).get("relaction"));

                } else if (userType.equals("1")) {
                    intent = new Intent(context, TeacherInfoActivity.class);


                    intent.putExtra("userTel", "" + teacherBeanList.get(pos).get("username"));
                    intent.putExtra("classname", "" + teacherBeanList.get(pos).get("classname"));
                    intent.putExtra("userId", "" + teacherBeanList.get(pos).get("userid"));
                    intent.putExtra("nickname", "" + teacherBeanList.get(pos).get("nickname"));
                }
                if (intent != null) {
                    context.startActivity(intent);
                }

                break;
        }


    }

    /**
     * 设置禁言
     */
    private void setDistrub(int pos) {
        // Sends groupId and the member's username as query parameters of a POST. A network error
        // only shows a toast and leaves the data unchanged.
        String setUrl = "http://school.example/sunshinebaby/api/rongyun/groupUserGagAdd.do?" +
                "groupId=" + groupId +
                "&userName=" + teacherBeanList.get(pos).get("username");
        //发送网络请求
        OkHttpUtils.post().url(setUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.ShowToast(context, "设置禁言失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    DistrubBean distrubBean = new Gson().fromJson(response, DistrubBean.class);
                    // On "success" the entry becomes "1" and the list redraws. Any other message
                    // changes nothing, and so does a reply that fails to parse or has no message,
                    // since it throws into the catch.
                    if (distrubBean.getMessage().equals("success")) {
                        ToastUtil.ShowToast(context, "设置禁言成功");
                        //更改数据源的数据
                        teacherBeanList.get(pos).put("forbidden", "1");
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 取消禁言
     */
    private void removeDistrub(int pos) {
        // Same request shape as setDistrub, sent to the rollback endpoint; on "success" forbidden
        // goes back to "0".
        String removeUrl = "http://school.example/sunshinebaby/api/rongyun/groupUserGagRollback.do?" +
                "groupId=" + groupId +
                "&userName=" + teacherBeanList.get(pos).get("username");

        OkHttpUtils.post().url(removeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.ShowToast(context, "取消禁言失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    DistrubBean distrubBean = new Gson().fromJson(response, DistrubBean.class);
                    if (distrubBean.getMessage().equals("success")) {
                        ToastUtil.ShowToast(context, "取消禁言成功");

                        //更改数据源，刷新数据
                        teacherBeanList.get(pos).put("forbidden", "0");
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    static

    class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_icon)
        CircleImageView memberIcon;
        @BindView(R.id.member_name)
        TextView memberName;
        @BindView(R.id.distrub_state)
        TextView distrubState;

        CurViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields through
            // GroupAllMemberAdapter$CurViewHolder_ViewBinding, which throws if the row lacks one
            // of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
