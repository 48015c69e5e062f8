/*
 * Lists the user's friends in a RecyclerView with avatar and nickname per row, taken from the
 * entries given to setData. Tapping a row starts a RongIM private chat with that friend, keyed by
 * user name and titled by nickname. The phone and message icons use this adapter as listener with
 * the entry as tag: the phone icon goes to the ToCallPerson callback if set, the message icon
 * opens the same private chat as a row tap. Binds and clicks use the Context kept from the first
 * onCreateViewHolder.
 */
package com.renritix.sunboyparents.message.adapter;

import android.content.Context;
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
import com.renritix.sunboyparents.message.bean.ContactFriendsBean;
import com.renritix.sunboyparents.message.util.ToCallPerson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ContactMyFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Owned list; setData clears and refills it, so the adapter holds its own list of the caller's
     * entries.
     */
    private List<ContactFriendsBean.ResultBean.FriendListBean> friendsList = new ArrayList<>();
    private ToCallPerson toCallPerson;

    public void setToCallPerson(ToCallPerson toCallPerson) {
        this.toCallPerson = toCallPerson;
    }

    /**
     * An empty list shows no rows; a null list throws from addAll after the old rows are cleared.
     */
    public void setData(List<ContactFriendsBean.ResultBean.FriendListBean> friendsList) {
        this.friendsList.clear();
        this.friendsList.addAll(friendsList);
        notifyDataSetChanged();
    }

    private CurViewHolder curViewHolder;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's Context is kept and used by Glide and RongIM calls in later binds and
        // clicks.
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

        // Falls back to default_teacher_avator when the friend's head image can't be loaded.
        Glide.with(context).load(friendsList.get(position).getHeadimg()).error(R.drawable.default_teacher_avator).into(curViewHolder.itemIcon);
        curViewHolder.itemName.setText(friendsList.get(position).getNickName());
        curViewHolder.itemMessageUser.setOnClickListener(this);
        // Tags let the shared onClick map each icon back to its friend.
        curViewHolder.itemMessageUser.setTag(friendsList.get(position));
        curViewHolder.itemTelUser.setOnClickListener(this);
        curViewHolder.itemTelUser.setTag(friendsList.get(position));
        curViewHolder.itemView.setTag(friendsList.get(position));
        //点击条目发起私聊
        curViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(context, friendsList.get(position).getUserName(),friendsList.get(position).getNickName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendsList.size();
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
        // The tag from onBindViewHolder gives the friend; the view id chooses between calling and
        // messaging.
        ContactFriendsBean.ResultBean.FriendListBean userAccount = (ContactFriendsBean.ResultBean.FriendListBean) v.getTag();
        switch (v.getId()) {
            case R.id.item_tel_user:
                //拨打电话
                if (toCallPerson != null) {
                    toCallPerson.toCall(userAccount.getUserName());
                }
                break;
            // Same chat target and title as the row tap: user name as id, nickname as title.
            case R.id.item_message_user:
                //发消息
                RongIM.getInstance().startPrivateChat(context, userAccount.getUserName(), userAccount.getNickName());
                break;
            default:
                break;
        }
    }
}
