/*
 * Lists attendance records. Each row shows a time cut to hours and minutes, a colored label for
 * the record kind and a photo loaded with Picasso. setData copies the records into the adapter's
 * own list and builds a parallel array of photo URLs. Tapping a photo opens ImagePagerActivity
 * with the whole array and the tapped index, so index i of the array must match row i. The context
 * is taken from the first parent in onCreateViewHolder and is reused for colors, Picasso and
 * starting the activity.
 */
package com.renritix.sunboyparents.school.adapter;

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
import com.renritix.sunboyparents.school.activity.ImagePagerActivity;
import com.renritix.sunboyparents.school.bean.BabyAttendListBean;

import java.util.ArrayList;
import java.util.List;

public class BabyAttendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * The adapter's own list; setData clears and refills it, so later changes to the caller's list
     * do not show until setData is called again.
     */
    private List<BabyAttendListBean.ResultBean.DayListBean> dayListBeanList = new ArrayList<>();
    private Context context;
    /**
     * Photo URLs in row order, rebuilt on every setData; null until the first call.
     */
    private String[] imgList;
    /**
     * Holds only the most recently created holder; onBindViewHolder works on the holder passed to
     * it.
     */
    private CurViewHolder curViewHolder;

    public void setData(List<BabyAttendListBean.ResultBean.DayListBean> dayListBeanList) {
        this.dayListBeanList.clear();
        this.dayListBeanList.addAll(dayListBeanList);
        imgList = null;
        // Size of the argument, which equals the new size of the copied list, so the array has one
        // slot per row.
        int listCount = dayListBeanList.size();
        imgList = new String[listCount];
        for (int i = 0; i < listCount; i++) {
            imgList[i] = dayListBeanList.get(i).getShuttleImg();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured once from the first parent and reused afterwards.
        if (context == null)
            context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.baby_attend_list_item, parent, false);
        curViewHolder = new CurViewHolder(view);

        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        String timeWholeStr = dayListBeanList.get(position).getWorkTime();
        // The seconds are cut at the last colon. For example, "08:15:30" has its last colon at 5,
        // giving "08:15". With no colon the index is -1 and substring throws
        // StringIndexOutOfBoundsException.
        int index = timeWholeStr.lastIndexOf(":");
        String timeStr = timeWholeStr.substring(0, index);
        curViewHolder.attendTime.setText(timeStr);
        // Every photo shares this adapter as listener; the tag tells onClick which row was tapped.
        curViewHolder.attendImg.setOnClickListener(this);
        curViewHolder.attendImg.setTag(position);
        //AM入园
        if (dayListBeanList.get(position).getAmCheckIn() == 1) {
            // The flags are tested in the order AM check-in, AM sign-back, PM check-in, PM
            // sign-back, and the first one equal to 1 decides the label. In each branch, type 1
            // shows "入园" in attend_1 and type 2 shows "手动签到" in attend_2; any other type leaves
            // the recycled row's label.
            if (dayListBeanList.get(position).getAmCheckIntType() == 1) {
                curViewHolder.attendType.setText("入园");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_1));
                curViewHolder.attendType.setBackgroundResource(R.drawable.comeschool_bg);
            } else if (dayListBeanList.get(position).getAmCheckIntType() == 2) {
                curViewHolder.attendType.setText("手动签到");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_2));
                curViewHolder.attendType.setBackgroundResource(R.drawable.attendbyhand_bg);
            }
        } else if (dayListBeanList.get(position).getAmSignBack() == 1) { //AM返园
            if (dayListBeanList.get(position).getAmSignBackType() == 1) {
                curViewHolder.attendType.setText("入园");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_1));
                curViewHolder.attendType.setBackgroundResource(R.drawable.comeschool_bg);
            } else if (dayListBeanList.get(position).getAmSignBackType() == 2) {
                curViewHolder.attendType.setText("手动签到");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_2));
                curViewHolder.attendType.setBackgroundResource(R.drawable.attendbyhand_bg);
            }
        } else if (dayListBeanList.get(position).getPmCheckIn() == 1) { //PM入园
            if (dayListBeanList.get(position).getPmCheckIntType() == 1) {
                curViewHolder.attendType.setText("入园");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_1));
                curViewHolder.attendType.setBackgroundResource(R.drawable.comeschool_bg);
            } else if (dayListBeanList.get(position).getPmCheckIntType() == 2) {
                curViewHolder.attendType.setText("手动签到");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_2));
                curViewHolder.attendType.setBackgroundResource(R.drawable.attendbyhand_bg);
            }
        } else if (dayListBeanList.get(position).getPmSignBack() == 1) { //PM返园
            if (dayListBeanList.get(position).getPmSignBackType() == 1) {
                curViewHolder.attendType.setText("入园");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_1));
                curViewHolder.attendType.setBackgroundResource(R.drawable.comeschool_bg);
            } else if (dayListBeanList.get(position).getPmSignBackType() == 2) {
                curViewHolder.attendType.setText("手动签到");
                curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_2));
                curViewHolder.attendType.setBackgroundResource(R.drawable.attendbyhand_bg);
            }
        } else { //离园
            // Reached only when none of the four flags equals 1.
            curViewHolder.attendType.setText("离园");
            curViewHolder.attendType.setTextColor(context.getResources().getColor(R.color.attend_3));
            curViewHolder.attendType.setBackgroundResource(R.drawable.leaveschool_bg);
        }
        // Picasso loads the photo asynchronously and shows attendance_no_img if the load fails.
        Picasso.with(context).load(dayListBeanList.get(position).getShuttleImg())
                .error(R.drawable.attendance_no_img).into(curViewHolder.attendImg);

    }

    @Override
    public int getItemCount() {
        return dayListBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the row position set in onBindViewHolder.
        int pos = (Integer) v.getTag();
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The whole array is passed with the tapped index. For example, tapping the third row
        // sends image_index 2 and the viewer starts on imgList[2].
        intent.putExtra("image_urls", imgList);
        intent.putExtra("image_index", pos);
        context.startActivity(intent);
    }

    /**
     * attendTime and attendImg are filled by ButterKnife's generated binding in the constructor,
     * while attendType has no annotation and is looked up directly after the bind.
     */
    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.attend_time)
        TextView attendTime;
        TextView attendType;
        @BindView(R.id.attend_img)
        ImageView attendImg;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            attendType = (TextView) view.findViewById(R.id.attend_type);
        }
    }
}
