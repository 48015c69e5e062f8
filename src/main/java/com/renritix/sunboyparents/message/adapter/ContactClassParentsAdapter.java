/*
 * Shows the class's children as a RecyclerView list with one row per entry given to setData, each
 * with avatar and child name, and opens StudentInfoActivity with that child's details when a row
 * is tapped. setData replaces the whole backing list and refreshes. onCreateViewHolder inflates
 * the shared contact row and keeps the first parent's Context, which binding and clicks then use.
 * The message and phone icons get this adapter as listener and the row's entry as tag, but every
 * bind hides them. onClick acts only on the phone icon, passing the entry's user name to the
 * ToCallPerson callback when one is set.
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
import com.renritix.sunboyparents.message.activity.StudentInfoActivity;
import com.renritix.sunboyparents.message.bean.ContactsParentsBean;
import com.renritix.sunboyparents.message.util.ToCallPerson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactClassParentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The adapter's own list; setData clears and refills it, so later changes to the caller's list
     * do not show until setData runs again.
     */
    private List<ContactsParentsBean.ResultBean.UserListBean> parentsList = new ArrayList<>();
    private ToCallPerson toCallPerson;

    public void setToCallPerson(ToCallPerson toCallPerson) {
        this.toCallPerson = toCallPerson;
    }

    /**
     * Replacing rather than appending means an empty list empties the view; a null list makes
     * addAll throw after the old entries are already gone.
     */
    public void setData(List<ContactsParentsBean.ResultBean.UserListBean> parentsList) {
        this.parentsList.clear();
        this.parentsList.addAll(parentsList);
        notifyDataSetChanged();
    }

    private CurViewHolder curViewHolder;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is taken once from the first parent and reused for Glide loads and activity
        // starts in every later bind.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.contacts_comment_item, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;

        // Glide loads the child's head image address into the round icon and shows default_avatar
        // if that load fails.
        Glide.with(context).load(parentsList.get(position).getBaby_headimg()).error(R.drawable.default_avatar).into(curViewHolder.itemIcon);
        curViewHolder.itemName.setText(parentsList.get(position).getChild_name());
        curViewHolder.itemMessageUser.setOnClickListener(this);
        // The tag carries this row's entry, so the shared onClick can tell which contact was
        // tapped without a position lookup.
        curViewHolder.itemMessageUser.setTag(parentsList.get(position));
        curViewHolder.itemTelUser.setOnClickListener(this);
        curViewHolder.itemTelUser.setTag(parentsList.get(position));
        //隐藏发消息和拨打电话按钮
        curViewHolder.itemMessageUser.setVisibility(View.INVISIBLE);
        // INVISIBLE, unlike GONE, keeps the icons' space in the row, so the layout does not shift
        // although the icons can't be seen.
        curViewHolder.itemTelUser.setVisibility(View.INVISIBLE);
        //跳转到学生信息界面
        curViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudentInfoActivity.class);
                intent.putExtra("babyname",parentsList.get(position).getChild_name());
                intent.putExtra("babyimg",parentsList.get(position).getBaby_headimg());
                intent.putExtra("babysex",parentsList.get(position).getBaby_sex());
                intent.putExtra("babyheight",parentsList.get(position).getBaby_height());
                intent.putExtra("babybirthday",parentsList.get(position).getBaby_birthday());
                intent.putExtra("babyid",parentsList.get(position).getBaby_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parentsList.size();
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon)
        CircleImageView itemIcon;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_message_user)
        ImageView itemMessageUser;
        @BindView(R.id.item_tel_user)
        ImageView itemTelUser;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder gives the entry and the view id picks the action. A tap
        // on the message icon falls to default and does nothing, and the call is skipped while no
        // ToCallPerson is set.
        ContactsParentsBean.ResultBean.UserListBean userAccount = (ContactsParentsBean.ResultBean.UserListBean) v.getTag();
        switch (v.getId()) {
            case R.id.item_tel_user:
                //拨打电话
                if (toCallPerson != null) {
                    toCallPerson.toCall(userAccount.getUserName());
                }
                break;
            default:
                break;
        }
    }
}
