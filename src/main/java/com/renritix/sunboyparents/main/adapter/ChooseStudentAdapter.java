/*
 * Shows a row of student avatars from a list of string maps, picking a flag icon and a selection
 * ring for each entry, and reports taps by position to one listener. setData replaces the whole
 * list and triggers a full rebind. onBindViewHolder reads the keys "flag", "isChoose" and
 * "babyheadimg" from each map.
 */
package com.renritix.sunboyparents.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseStudentAdapter extends RecyclerView.Adapter<ChooseStudentAdapter.ChooseViewHolder> {
    private Context context;
    /**
     * Owned list. setData copies the caller's elements into it, so later edits to the caller's
     * list show only after another setData call.
     */
    private List<HashMap<String,String>> data = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;

    public ChooseStudentAdapter(Context context) {
        this.context = context;
    }
    public void setData(List<HashMap<String,String>> studentList){
        // The clear runs before addAll, so setData(null) leaves this list empty and then throws
        // from addAll.
        data.clear();
        data.addAll(studentList);
        notifyDataSetChanged();
    }
    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.studentviewitem,parent,false);
        ChooseViewHolder holder=new ChooseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChooseViewHolder holder, final int position) {
        //显示学生信息
        if (data.get(position).get("flag").equals("0")){
            holder.studentFlag.setImageResource(R.drawable.babyflag);
        }else {
            holder.studentFlag.setImageResource(R.drawable.studentflag);
        }
        // Only the exact string "true" draws the selection ring; any other value leaves the
        // background transparent.
        if (data.get(position).get("isChoose").equals("true")){
            holder.choosebg.setBackgroundResource(R.drawable.childselecttrue_bg);
        }else {
            holder.choosebg.setBackgroundResource(R.color.transparent);
        }
        // A failed image load falls back to default_avatar.
        Glide.with(context).load(data.get(position).get("babyheadimg")).error(R.drawable.default_avatar).into(holder.studentIcon);
        holder.itemView.setTag(position);
        // The listener captures the position given at this bind. setData calls
        // notifyDataSetChanged, which rebinds every row and so refreshes the captured positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemChoose(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the entry count from the last setData call, or 0 before any call.
        return data!=null?data.size():0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemChoose(View view, int position);
    }
    class ChooseViewHolder extends RecyclerView.ViewHolder{
        CircleImageView studentIcon;
        CircleImageView choosebg;
        ImageView studentFlag;
        public ChooseViewHolder(View itemView){
            super(itemView);
            studentIcon=(CircleImageView)itemView.findViewById(R.id.studentIcon_id);
            choosebg=(CircleImageView)itemView.findViewById(R.id.choosebg_id);
            studentFlag=(ImageView)itemView.findViewById(R.id.studentFlag_id);
        }
    }
}
