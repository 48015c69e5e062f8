/*
 * Lists babies from a SystemFriendParentBean result in a RecyclerView, one row per entry showing
 * the child's name and head image. The rows use the contacts_group_item layout with its group_icon
 * and group_name views. Context is captured from the first parent and used by Glide when binding.
 */
package com.renritix.sunboyparents.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.message.bean.SystemFriendParentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SystemAddFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<SystemFriendParentBean.ResultBean.BabyListBean> msgBeanList;
    private Context context;

    public SystemAddFriendAdapter(List<SystemFriendParentBean.ResultBean.BabyListBean> msgBeanList) {
        this.msgBeanList = msgBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.contacts_group_item, parent, false);
        return new CurViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        // The child name and head image come straight from the bean; a failed image load falls
        // back to default_avator.
        curViewHolder.groupName.setText(msgBeanList.get(position).getChild_name());
        Glide.with(context).load(msgBeanList.get(position).getBaby_headimg()).error(R.drawable.default_avator).into(curViewHolder.groupIcon);
        // Each row reports its clicks to this adapter, with its position as the tag.
        curViewHolder.itemView.setOnClickListener(this);
        curViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return msgBeanList.size();
    }

    @Override
    public void onClick(View v) {

    }


    static
    class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_icon)
        CircleImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;

        CurViewHolder(View view) {
            super(view);
            // Fills groupIcon and groupName through
            // SystemAddFriendAdapter$CurViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
