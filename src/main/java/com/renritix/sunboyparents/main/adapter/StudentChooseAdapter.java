/*
 * Lists students from StudentListBean.MsgBean entries, with each row showing avatar, name, class
 * and school, and reports a tap as the row's index into the current list. setData replaces the
 * list and rebinds all rows. onBindViewHolder stores each row's position as the view's tag and
 * registers the adapter itself as click handler, and onClick reads that tag back.
 */
package com.renritix.sunboyparents.main.adapter;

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
import com.renritix.sunboyparents.main.bean.StudentListBean;

import java.util.ArrayList;
import java.util.List;

public class StudentChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Owned copy. setData clears it and then copies in the given elements, so setData(null) throws
     * after the list has been emptied.
     */
    private List<StudentListBean.MsgBean> studentList = new ArrayList<>();
    private OnStudentChoose onStudentChoose;
    /**
     * Holds the holder created most recently; each onCreateViewHolder call replaces it.
     */
    private CurViewHolder curViewHolder;

    public void setOnStudentChoose(OnStudentChoose onStudentChoose) {
        this.onStudentChoose = onStudentChoose;
    }

    public void setData(List<StudentListBean.MsgBean> studentList) {
        this.studentList.clear();
        this.studentList.addAll(studentList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused after that. onBindViewHolder
        // needs it for Glide, and binding always follows the creation of a holder.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.change_student_item, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        Glide.with(context).load(studentList.get(position).getBabyheadimg()).into(curViewHolder.babyHeadImg);
        curViewHolder.babyClass.setText(studentList.get(position).getClassname());
        curViewHolder.babyName.setText(studentList.get(position).getChildname());
        curViewHolder.babySchool.setText(studentList.get(position).getSchoolname());
        // onClick reads this tag, so it is set on every bind to stay in step with the row's
        // current position.
        curViewHolder.itemView.setTag(position);
        curViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    @Override
    public void onClick(View v) {
        // Only item views registered in onBindViewHolder call this, and each carries an Integer
        // tag, so the cast and unboxing hold. For a tag of 2, the listener receives 2.
        int pos = (Integer) v.getTag();
        if (onStudentChoose != null) {
            onStudentChoose.onStudentChoosed(pos);
        }
    }

    public interface OnStudentChoose {
        void onStudentChoosed(int pos);
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.baby_head_img)
        ImageView babyHeadImg;
        @BindView(R.id.baby_name)
        TextView babyName;
        @BindView(R.id.baby_class)
        TextView babyClass;
        @BindView(R.id.baby_school)
        TextView babySchool;

        CurViewHolder(View view) {
            super(view);
            // Fills the four annotated fields through the generated binding class, which throws if
            // the row layout lacks any of the ids.
            ButterKnife.bind(this, view);
        }
    }
}
