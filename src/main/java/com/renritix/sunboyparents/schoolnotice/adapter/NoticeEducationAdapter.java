/*
 * Lists education notices in a RecyclerView. setData replaces the rows and onCreateViewHolder
 * inflates one shared row layout whose four text views are bound. onBindViewHolder fills title,
 * content, belonging name and add time from the item at that position. Rows have no click
 * listeners and make no network calls.
 */
package com.renritix.sunboyparents.schoolnotice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoolnotice.bean.NoticeEduBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeEducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Owned list: setData copies entries in, so later adds or removes on the caller's list do not
     * change the rows shown.
     */
    private List<NoticeEduBean.ResultBean.MsgBean> noticeeducationItemBeen = new ArrayList<>();

    private Context context;
    private CurViewHolder curViewHolder;

    /**
     * Clears and then copies, so each call replaces the rows; notifyDataSetChanged redraws all of
     * them.
     */
    public void setData(List<NoticeEduBean.ResultBean.MsgBean> noticeschoolItemBeen) {
        this.noticeeducationItemBeen.clear();
        this.noticeeducationItemBeen.addAll(noticeschoolItemBeen);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        // The first parent's context is kept and reused for later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_school_notice_education, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CurViewHolder curViewHolder = ((CurViewHolder) holder);
        curViewHolder.tvTitle.setText(noticeeducationItemBeen.get(position).getTitle());
        curViewHolder.tvMain.setText(noticeeducationItemBeen.get(position).getContent());
        curViewHolder.tvName.setText(noticeeducationItemBeen.get(position).getBelongsName());
        curViewHolder.tvTime.setText(noticeeducationItemBeen.get(position).getAddTime());
    }

    @Override
    public int getItemCount() {
        return noticeeducationItemBeen.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * NoticeEducationAdapter$CurViewHolder_ViewBinding.
     */
    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMain)
        TextView tvMain;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
