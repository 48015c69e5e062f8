/*
 * Shows group members from string-keyed maps in a RecyclerView and opens a member's parent or
 * teacher profile when a row is tapped. Each row gets a name built from its map and an avatar
 * loaded with Glide. Each row also carries its position as a tag and this adapter as its click
 * listener, and onClick uses that tag to pick the map and build the intent.
 */
package com.renritix.sunboyparents.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.message.activity.ParentInfoActivity;
import com.renritix.sunboyparents.message.activity.TeacherInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 显示群成员的适配器
 */

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<HashMap<String, Object>> teacherBeanList;
    private Context context;


    public GroupMemberAdapter(List<HashMap<String, Object>> teacherBeanList) {
        this.teacherBeanList = teacherBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the first parent seen; binding and clicks use it afterwards.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.group_member_item, parent, false);
        return new CurViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        // A usertype of String "0" marks a parent, named as child name plus "的" plus relation;
        // other types show the nickname.
        if (teacherBeanList.get(position).get("usertype").equals("0")) {
            curViewHolder.memberName.setText("" + teacherBeanList.get(position).get("childname") + "的" + teacherBeanList.get(position).get("relaction"));
        } else {
            curViewHolder.memberName.setText("" + teacherBeanList.get(position).get("nickname") );
        }

        // If the load fails, the default avatar is shown.
        Glide.with(context).load("" + teacherBeanList.get(position).get("headimg")).error(R.drawable.default_avatar).into(curViewHolder.memberIcon);
        curViewHolder.itemView.setOnClickListener(this);
        curViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return teacherBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder; the cast unboxes the Integer stored there.
        int pos = (int) v.getTag();
        String userType = teacherBeanList.get(pos).get("usertype").toString();
        Intent intent = null;
        // Only types "0" and "1" build an intent. Any other type leaves it null, so the tap does
        // nothing. Every extra is turned into text by concatenation with "".
        if (userType.equals("0")) {
            intent = new Intent(context, ParentInfoActivity.class);
            intent.putExtra("userTel", teacherBeanList.get(pos).get("username") + "");
            intent.putExtra("childname", "" + teacherBeanList.get(pos).get("childname"));
            intent.putExtra("userId", "" + teacherBeanList.get(pos).get("userid"));
            intent.putExtra("relactionwithchild", ""+ teacherBeanList.get(pos).get("relaction"));

        } else if (userType.equals("1")) {
            intent = new Intent(context, TeacherInfoActivity.class);


            intent.putExtra("userTel", ""+teacherBeanList.get(pos).get("username"));
            intent.putExtra("classname", ""+teacherBeanList.get(pos).get("classname"));
            intent.putExtra("userId", ""+teacherBeanList.get(pos).get("userid"));
            intent.putExtra("nickname", ""+ teacherBeanList.get(pos).get("nickname"));
        }
        if (intent != null) context.startActivity(intent);


    }

    static

    class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_icon)
        CircleImageView memberIcon;
        @BindView(R.id.member_name)
        TextView memberName;
        @BindView(R.id.distrub_state)
        ImageView distrubState;

        CurViewHolder(View view) {
            super(view);
            // Assigns the @BindView fields through GroupMemberAdapter$CurViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
