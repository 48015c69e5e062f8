/*
 * Lists the user's chat groups in a RecyclerView with icon and group name per row, from the
 * entries given to setData. Each row's whole view carries its group entry as tag and this adapter
 * as click listener; onClick opens a RongIM group chat keyed by the group number and titled by the
 * group name. A group with an empty or null number does nothing on tap. The Context for Glide and
 * RongIM is the one kept from the first onCreateViewHolder, so binds and clicks rely on a holder
 * having been created.
 */
package com.renritix.sunboyparents.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.message.bean.ContactGroupBean;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ContactMyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ContactGroupBean.ResultBean.UserGroupsBean> groupsList = new ArrayList<>();

    /**
     * Clears and refills the owned list, then redraws; a null list throws from addAll after
     * clearing.
     */
    public void setData(List<ContactGroupBean.ResultBean.UserGroupsBean> groupsList) {
        this.groupsList.clear();
        this.groupsList.addAll(groupsList);
        notifyDataSetChanged();
    }
    private CurViewHolder curViewHolder;
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the first parent and reused for every later load and chat start.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.contacts_group_item, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;

        // Shows contact_group when the group's image can't be loaded.
        Glide.with(context).load(groupsList.get(position).getImg()).error(R.drawable.contact_group).into(curViewHolder.groupIcon);
        curViewHolder.groupName.setText(groupsList.get(position).getGroup_name());
        // The row tag is the only link onClick has back to the tapped group.
        curViewHolder.itemView.setTag(groupsList.get(position));
        curViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return groupsList.size();
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_icon)
        CircleImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        ContactGroupBean.ResultBean.UserGroupsBean groupBean = (ContactGroupBean.ResultBean.UserGroupsBean) v.getTag();
        // TextUtils.isEmpty is true for both null and "", so either kind of missing group number
        // skips the chat.
        if (!TextUtils.isEmpty(groupBean.getGroup_no())) {
            RongIM.getInstance().startGroupChat(context, groupBean.getGroup_no(), groupBean.getGroup_name());
        }
    }
}
