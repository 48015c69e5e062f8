/*
 * Shows one day's attendance records in a RecyclerView, each row with a shortened time and a photo
 * loaded by Picasso. Tapping a photo opens a pager activity over all of that day's photos. setData
 * replaces the records and rebuilds a parallel array of photo URLs, so a row's adapter position
 * also indexes that array. The Context comes from the first parent passed to onCreateViewHolder
 * and is reused for image loading and for starting the activity, so onClick relies on at least one
 * holder having been created.
 */
package com.renritix.sunboyparents.school.babayattendance.adapter;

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

import com.jinanyouer.com.R;
import com.squareup.picasso.Picasso;
import com.renritix.sunboyparents.school.babayattendance.activity.ImagePagerActivity;
import com.renritix.sunboyparents.school.babayattendance.bean.BabyAttendListBean;

import java.util.ArrayList;
import java.util.List;

public class BabyAttendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<BabyAttendListBean.ResultBean.DayListBean> dayListBeanList = new ArrayList<>();

    /**
     * Copies the entries instead of keeping the caller's list, then refreshes every row. imgList
     * gets one URL per entry in the same order, so after this call its length equals the item
     * count.
     */
    public void setData(List<BabyAttendListBean.ResultBean.DayListBean> dayListBeans) {
        dayListBeanList.clear();
        dayListBeanList.addAll(dayListBeans);
        imgList = null;
        int listCount = dayListBeans.size();
        imgList = new String[listCount];
        for (int i = 0; i < listCount; i++) {
            imgList[i] = dayListBeans.get(i).getShuttleImg();
        }
        notifyDataSetChanged();
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attend_time)
        TextView attendTime;
        @BindView(R.id.attend_img)
        ImageView attendImg;
        TextView attendType;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The type label has no binding annotation and is looked up by hand; onBindViewHolder
            // hides it on every row.
            attendType = (TextView) view.findViewById(R.id.attend_type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.baby_attend_list_item, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    private CurViewHolder curViewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        String timeWholeStr = dayListBeanList.get(position).getWorkTime();
        // Drops everything after the last colon, e.g. "08:30:15" becomes "08:30". The work time
        // must contain a colon, because a -1 index makes substring throw.
        int index = timeWholeStr.lastIndexOf(":");
        String timeStr = timeWholeStr.substring(0, index);
        ((CurViewHolder) holder).attendType.setVisibility(View.GONE);
        curViewHolder.attendTime.setText(timeStr);
        curViewHolder.attendImg.setOnClickListener(this);
        // The position stored here is read back by onClick to choose the starting image in the
        // pager.
        curViewHolder.attendImg.setTag(position);
        Picasso.with(context).load(dayListBeanList.get(position).getShuttleImg()).error(R.drawable.attendance_no_img).into(curViewHolder.attendImg);
    }

    @Override
    public int getItemCount() {
        return dayListBeanList.size();
    }

    @Override
    public void onClick(android.view.View v) {
        int pos = (int) v.getTag();
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imgList);
        intent.putExtra("image_index", pos);
        context.startActivity(intent);
    }

    private String[] imgList;


}
