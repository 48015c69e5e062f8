/*
 * Lists school notice entries in a RecyclerView, each row showing a title and the time it was
 * added. setData swaps in a new list and redraws it. onCreateViewHolder inflates a row and has
 * CurViewHolder bind its views. onBindViewHolder copies the entry at that position into the row
 * and makes a tap on the row start DynamicResourceActivity with the entry's detail URL and title.
 */
package com.renritix.sunboyparents.schooldynamicbaby.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.renritix.sunboyparents.schooldynamicbaby.activity.DynamicResourceActivity;
import com.renritix.sunboyparents.schooldynamicbaby.bean.SchoolNoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 校园动态界面adapter
 */
public class DynamicNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Captured from the first parent in onCreateViewHolder and then used both for inflating rows
     * and for starting the detail screen.
     */
    private Context context;
    private CurViewHolder curViewHolder;
    private List<SchoolNoticeBean.MsgBean> noticeeducationItemBeen = new ArrayList<>();

    /**
     * Copies the incoming entries into the adapter's own list, so later edits to the caller's list
     * are not shown until setData runs again; passing an empty list removes all rows.
     */
    public void setData(List<SchoolNoticeBean.MsgBean> noticeschoolItemBeen) {
        noticeeducationItemBeen.clear();
        noticeeducationItemBeen.addAll(noticeschoolItemBeen);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_schooldynamic_notice_layout, parent, false);
        // Holds only the latest holder created; rows are filled from the holder handed to
        // onBindViewHolder, not from this field.
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        curViewHolder.tvTitle.setText(noticeeducationItemBeen.get(position).getTitle());
        curViewHolder.tvContent.setText(noticeeducationItemBeen.get(position).getAddedtime());
        // Rebinding a recycled row replaces its listener, so a tap always uses the position
        // captured when the row was last bound.
        curViewHolder.linDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, DynamicResourceActivity.class);
                // These keys must stay "url" and "title" to match what DynamicResourceActivity
                // reads.
                it.putExtra("url", noticeeducationItemBeen.get(position).getDetailurl());
                it.putExtra("title", noticeeducationItemBeen.get(position).getTitle());
                context.startActivity(it);
            }
        });

    }

    @Override
    public int getItemCount() {
        return noticeeducationItemBeen.size();
    }

    @Override
    public void onClick(View v) {
        final int position = (int) v.getTag();
    }

    /**
     * The constructor calls ButterKnife.bind, which assigns the four annotated fields from the row
     * view.
     */
    static class CurViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.linDetail)
        LinearLayout linDetail;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
