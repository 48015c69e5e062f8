/*
 * Lists the class's teachers in a RecyclerView, showing avatar and nickname per row, from entries
 * passed to setData. Tapping a row opens TeacherInfoActivity with that teacher's phone user name,
 * class name, user id and nickname. Both icons stay visible and carry the row's entry as tag;
 * onClick sends the phone icon to the ToCallPerson callback and the message icon to a RongIM
 * private chat. The Context used by binds and clicks is the one taken in the first
 * onCreateViewHolder, so a holder must be created before any bind or click.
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
import com.renritix.sunboyparents.message.activity.TeacherInfoActivity;
import com.renritix.sunboyparents.message.bean.ContactTeachersBean;
import com.renritix.sunboyparents.message.util.ToCallPerson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ContactClassTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Owned list that setData clears and refills; only references to the caller's entries are
     * held.
     */
    private List<ContactTeachersBean.ResultBean.TeacherListBean> teachersList = new ArrayList<>();
    private ToCallPerson toCallPerson;

    public void setToCallPerson(ToCallPerson toCallPerson) {
        this.toCallPerson = toCallPerson;
    }

    /**
     * An empty list clears the rows; a null list throws from addAll after clearing.
     */
    public void setData(List<ContactTeachersBean.ResultBean.TeacherListBean> teachersList) {
        this.teachersList.clear();
        this.teachersList.addAll(teachersList);
        notifyDataSetChanged();
    }

    private CurViewHolder curViewHolder;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the first parent only; later parents' contexts are ignored.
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

        // Loads the teacher's head image, falling back to default_teacher_avator when the load
        // fails.
        Glide.with(context).load(teachersList.get(position).getHeadimg()).error(R.drawable.default_teacher_avator).into(curViewHolder.itemIcon);
        curViewHolder.itemName.setText(teachersList.get(position).getNickName());
        curViewHolder.itemMessageUser.setOnClickListener(this);
        // Both icons share this adapter as listener; the tag is how onClick learns which teacher
        // the icon belongs to.
        curViewHolder.itemMessageUser.setTag(teachersList.get(position));
        curViewHolder.itemTelUser.setOnClickListener(this);
        curViewHolder.itemTelUser.setTag(teachersList.get(position));
        //跳转到老师信息界面
        curViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherInfoActivity.class);
                intent.putExtra("userTel",teachersList.get(position).getUserName());
                intent.putExtra("classname",teachersList.get(position).getClass_name());
                intent.putExtra("userId",teachersList.get(position).getUserid());
                intent.putExtra("nickname",teachersList.get(position).getNickName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachersList.size();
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
        // The icon's tag is cast to a teacher entry, so only views tagged in onBindViewHolder
        // should reach here.
        ContactTeachersBean.ResultBean.TeacherListBean teacherListBean = (ContactTeachersBean.ResultBean.TeacherListBean) v.getTag();
        switch (v.getId()) {
            case R.id.item_tel_user:
                //拨打电话
                if (toCallPerson != null) {
                    toCallPerson.toCall(teacherListBean.getUserName());
                }
                break;
            // The user name is the target id of the private chat and the nickname its shown title.
            case R.id.item_message_user:
                //发消息
                RongIM.getInstance().startPrivateChat(context, teacherListBean.getUserName(), teacherListBean.getNickName());
                break;
            default:
                break;
        }
    }
}
