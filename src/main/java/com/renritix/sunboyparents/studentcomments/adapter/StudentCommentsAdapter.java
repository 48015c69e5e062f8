/*
 * Shows teacher comments as item_student_comment rows, each filled with the teacher name, time and
 * text of one MessageBean. The list passed to setDatas is used as given and fully replaces the old
 * one; rows have no click handling.
 */
package com.renritix.sunboyparents.studentcomments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.studentcomments.bean.StudentCommentsBean;

import java.util.List;

/**
 * 学生评语列表
 */
public class StudentCommentsAdapter extends RecyclerView.Adapter<StudentCommentsAdapter.CommentHolder> {

    /**
     * Null until setDatas is called, which gives an empty list rather than a failure.
     */
    private List<StudentCommentsBean.MessageBean> datas;

    public void setDatas(List<StudentCommentsBean.MessageBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context because this adapter holds none. It is not attached
        // yet, so that RecyclerView can add it itself.
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        StudentCommentsBean.MessageBean bean = datas.get(position);
        holder.teacher.setText(bean.getTeacherName());
        holder.time.setText(bean.getAddTime());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        TextView teacher;
        TextView time;
        TextView content;

        CommentHolder(View itemView) {
            super(itemView);
            teacher = (TextView) itemView.findViewById(R.id.tv_comment_teacher);
            time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
