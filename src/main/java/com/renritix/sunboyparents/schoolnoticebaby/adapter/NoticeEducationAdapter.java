/*
 * Displays education notices in a RecyclerView, one row per item, showing its title, content,
 * teaching unit and added time as plain text. setData replaces the whole list and redraws it. Each
 * bind copies four strings into the holder's views; ButterKnife looks those views up once, when
 * the row is inflated.
 */
package com.renritix.sunboyparents.schoolnoticebaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoolnoticebaby.bean.NoticeEduBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeEducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private CurViewHolder curViewHolder;
    /**
     * The adapter's own list: setData clears and refills it, so the caller's list object is not
     * kept.
     */
    private List<NoticeEduBean.ListBean> noticeeducationItemBeen = new ArrayList<>();

    /**
     * Replaces every row at once; an empty list clears the view.
     */
    public void setData(List<NoticeEduBean.ListBean> noticeschoolItemBeen) {
        this.noticeeducationItemBeen.clear();
        this.noticeeducationItemBeen.addAll(noticeschoolItemBeen);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Captured from the first parent and reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_school_notice_education, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        // All four views are set on every bind, so a reused holder never shows text left over from
        // its previous item.
        curViewHolder.tvTitle.setText(noticeeducationItemBeen.get(position).getTitle());
        curViewHolder.tvMain.setText(noticeeducationItemBeen.get(position).getContent());
        curViewHolder.tvName.setText(noticeeducationItemBeen.get(position).getTeachUnit());
        curViewHolder.tvTime.setText(noticeeducationItemBeen.get(position).getAddedtime());
    }

    @Override
    public int getItemCount() {
        return noticeeducationItemBeen.size();
    }

    @Override
    public void onClick(View v) {
        ((Integer) v.getTag()).intValue();
    }


    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMain)
        TextView tvMain;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        /**
         * Binding happens once here, so onBindViewHolder only sets text on fields that are already
         * resolved.
         */
        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
