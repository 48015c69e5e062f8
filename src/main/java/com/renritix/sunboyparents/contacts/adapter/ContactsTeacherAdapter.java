/*
 * Shows a list of teachers in a RecyclerView, one row per entry with avatar, nickname and message
 * and call buttons. setData replaces the whole list and redraws it. onBindViewHolder tags both
 * buttons with the row's user name and points their clicks at the adapter's single onClick. That
 * method hands the tag to the ContactUser listener, so clicks made before setContactUser is called
 * are dropped.
 */
package com.renritix.sunboyparents.contacts.adapter;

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
import com.renritix.sunboyparents.contacts.bean.ContactsTeacherBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private CurViewHolder curViewHolder;
    /**
     * Taken from the first parent seen in onCreateViewHolder and then reused for inflating rows
     * and for Glide loads; it stays null until the first row is created.
     */
    private Context context;
    /**
     * setData copies the entries into this list instead of keeping the caller's list, so later
     * changes to that list only show after another setData call.
     */
    private List<ContactsTeacherBean.ResultBean.TeacherListBean> contactsTeacherBeanList = new ArrayList<>();
    private ContactUser contactUser;

    public void setData(List<ContactsTeacherBean.ResultBean.TeacherListBean> list) {
        contactsTeacherBeanList.clear();
        contactsTeacherBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.contacts_teacher_item, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        curViewHolder.teacherName.setText(contactsTeacherBeanList.get(position).getNick_name());
        // The adapter itself listens on every row, and the listener gets no position, so the tag
        // set next is the only thing telling onClick which teacher was tapped.
        curViewHolder.messageTeacher.setOnClickListener(this);
        curViewHolder.messageTeacher.setTag(contactsTeacherBeanList.get(position).getUser_name());
        curViewHolder.telUser.setOnClickListener(this);
        curViewHolder.telUser.setTag(contactsTeacherBeanList.get(position).getUser_name());
        // If the avatar URL fails to load, the default teacher drawable is shown instead.
        Glide.with(context).load(contactsTeacherBeanList.get(position).getHeadimg()).error(R.drawable.default_teacher_avator).into(((CurViewHolder) holder).teacherAvatar);
    }

    @Override
    public int getItemCount() {
        return contactsTeacherBeanList.size();
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_avatar)
        CircleImageView teacherAvatar;
        @BindView(R.id.teacher_name)
        TextView teacherName;
        @BindView(R.id.message_teacher)
        ImageView messageTeacher;
        @BindView(R.id.tel_user)
        ImageView telUser;

        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons carry the row's user name as their tag, and that value is what reaches the
        // listener as its number argument.
        String tel = (String) view.getTag();
        // Views with any other id fall through with nothing done.
        switch (view.getId()) {
            case R.id.message_teacher:
                if (contactUser != null) {
                    contactUser.OnMessageUser(tel);
                }
                break;
            case R.id.tel_user:
                if (contactUser != null) {
                    contactUser.OnTelUser(tel);
                }
                break;
        }
    }

    public void setContactUser(ContactUser contactUser) {
        this.contactUser = contactUser;
    }

    /**
     * Callback set through setContactUser: OnTelUser receives the tag of the tapped call button,
     * and OnMessageUser receives the tag of the tapped message button.
     */
    public interface ContactUser {
        void OnTelUser(String number);

        void OnMessageUser(String number);
    }
}
