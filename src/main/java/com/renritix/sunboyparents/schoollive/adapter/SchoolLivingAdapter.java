/*
 * Shows live video channels in a RecyclerView, each row with the channel name and a thumbnail read
 * from local storage. setData replaces the list and redraws. onBindViewHolder takes the sixth
 * colon-separated part of a channel's play URL as the thumbnail name and resolves it through
 * getImageFilePath. Tapping a row passes its adapter position to the listener set with
 * setOnItemClickListener.
 */
package com.renritix.sunboyparents.schoollive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.squareup.picasso.Picasso;
import com.renritix.sunboyparents.schoollive.bean.LiveBean;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.CreateFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SchoolLivingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;

    private ArrayList<LiveBean.RidlistBean> tongdaolist = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int pos;
    private CurViewHolder curViewHolder;

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not shown
     * until setData runs again.
     */
    public void setData(ArrayList<LiveBean.RidlistBean> tongdaolist) {
        this.tongdaolist.clear();
        this.tongdaolist.addAll(tongdaolist);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused for inflating rows and for
        // Picasso.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_school_living, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        curViewHolder.tvTitle.setText(tongdaolist.get(position).getTongdaoname());


        String playurl;

        playurl = (tongdaolist.get(position).getPlayurl()).toString();
        (tongdaolist.get(position).getUsername()).toString();
        (tongdaolist.get(position).getPassword()).toString();
        (tongdaolist.get(position).getTongdaoname()).toString();


        // For "a:b:c:d:e:f" the split yields six parts and urlSplits[5] is "f". A play URL with
        // fewer than five colons throws ArrayIndexOutOfBoundsException on the next line.
        String[] urlSplits = playurl.split(":");


        // When no thumbnail matches, the path is "", the load fails and the error drawable is
        // shown. skipMemoryCache makes each bind reread the file, so a thumbnail rewritten under
        // the same name shows up.
        Picasso.with(context).load(new File(getImageFilePath(urlSplits[5]))).error(R.drawable.loading).
                placeholder(R.drawable.loading).skipMemoryCache().into(curViewHolder.imgShipin);

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position is the one captured when the row was bound.
        curViewHolder.linLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });


    }



    @Override
    public int getItemCount() {
        return tongdaolist.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes v's tag, so it expects an Integer tag; a null tag throws NullPointerException.
        pos = (int) v.getTag();
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.imgShipin)
        ImageView imgShipin;
        @BindView(R.id.linLiving)
        LinearLayout linLiving;


        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the thumbnail directory plus fileName plus ".jpg" only when fileName is among the
     * names CreateFileUtil.getAllDirName lists for that directory; otherwise it returns "".
     */
    private String getImageFilePath(String fileName) {
        String path = "";
        List<String> picList = CreateFileUtil.getAllDirName(Constants.LIVE_PIC_DIR_THUMB);
        if (picList.contains(fileName)) {
            path = Constants.LIVE_PIC_DIR_THUMB + fileName + ".jpg";
        }
        return path;
    }
}
