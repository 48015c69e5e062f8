/*
 * RecyclerView adapter that draws each album post as a row: nickname, date, an optional title and
 * a grid of its images. setData replaces the adapter's own copy of the posts and redraws every
 * row. Each bind builds a new GridViewAdapter over that post's image paths, and the grid loads
 * them through Glide. Tapping an image opens ImageDetailsActivity at that image's index, with the
 * post's full image list.
 */
package com.renritix.sunboyparents.schoolphoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoolphoto.bean.PhotoListBean;
import com.renritix.sunboyparents.util.ImageDetailsActivity;
import com.renritix.sunboyparents.util.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SchoolPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    // 初始化适配器加载的数据
    private ArrayList<PhotoListBean.MessageBean> noticemineItemBeen = new ArrayList<PhotoListBean.MessageBean>();
    private CurViewHolder curViewHolder;
    private String classid;
    private String notknowsize;
    private String trendis;

    //适配器的数据源
    public void setData(List<PhotoListBean.MessageBean> noticemineItemBeen) {
        // Clearing first makes setData a full replacement; passing an empty list empties the view.
        this.noticemineItemBeen.clear();
        this.noticemineItemBeen.addAll(noticemineItemBeen);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and kept; Glide and startActivity use it
        // later.
        if (context == null) {
            context = parent.getContext();
        }
        // Passing false leaves attaching the row to RecyclerView, which does that itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_school_photo, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CurViewHolder curViewHolder = (CurViewHolder) holder;
        // Nickname and added time must be non-null, because toString is called on them directly.
        curViewHolder.tvName.setText(noticemineItemBeen.get(position).getNickname().toString());
        curViewHolder.tvDate.setText(noticemineItemBeen.get(position).getAddedtime().toString());
        // The title shows only when it is non-null and non-empty. Otherwise it is set to GONE, so
        // a recycled holder never keeps the title of an earlier post.
        if (noticemineItemBeen.get(position).getTitle() != null && !noticemineItemBeen.get(position).getTitle().toString().equals("")) {
            curViewHolder.tvTitle.setVisibility(View.VISIBLE);
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle().toString());
        } else {
            curViewHolder.tvTitle.setVisibility(View.GONE);
        }
        // The raw ArrayList cast lets the same list feed both the grid adapter and
        // putParcelableArrayList; the click listener below captures it for this row.
        final ArrayList piclist = (ArrayList) noticemineItemBeen.get(position).getArtworkImagepaths();
        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, piclist);
        curViewHolder.gridview.setAdapter(gridViewAdapter);
        // 点击图片，全屏显示
        curViewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Here position is the tapped image's index inside the grid, not the row index,
                // which the parameter hides.
                intent.putExtra("image_position", position);
                bundle.putParcelableArrayList("piclist", piclist);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList mList;

        public GridViewAdapter(Context context, ArrayList list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            // A post with a null image list gets an empty grid instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_img_gridview, null);
            ImageView iv_ivphoto = (ImageView) convertView.findViewById(R.id.img1);
            // Each element's toString is used as the image location. The error and placeholder
            // drawables cover a failed load and a load in progress.
            Glide.with(context)
                    .load(mList.get(position).toString())
                    .error(R.drawable.img_photo_normal)//失败时默认图片
                    .placeholder(R.drawable.loading)//加载时默认图片
                    .into(iv_ivphoto);
            return convertView;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the adapter's copy, so it changes only through setData.
        return noticemineItemBeen.size();
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
    }

    //    内部类
    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.gridview)
        NoScrollGridView gridview;
        @BindView(R.id.tvDate)
        TextView tvDate;

        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
