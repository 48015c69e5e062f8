/*
 * Shows a list of month strings in a RecyclerView and passes the tapped row's index to one
 * optional listener. Rows are inflated from item_notice_month and bound by position.
 */
package com.renritix.sunboyparents.schoolnotice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jinanyouer.com.R;

import java.util.List;

/** The month picker of the notice screens: one cell per month name; a tap reports its index. */
public class NoticeMonthAdapter extends RecyclerView.Adapter<NoticeMonthAdapter.MonthHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final List<String> months;
    private OnItemClickListener onItemClickListener;

    public NoticeMonthAdapter(List<String> months) {
        // Keeps the caller's list itself, so later edits to it show once the adapter is notified.
        this.months = months;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_month, parent, false));
    }

    @Override
    public void onBindViewHolder(final MonthHolder holder, int position) {
        holder.month.setText(months.get(position));
        // The position is read with getAdapterPosition at tap time, not captured at bind time, so
        // it stays right after rows move; it can be NO_POSITION (-1) while a row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return months == null ? 0 : months.size();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView month;

        MonthHolder(View itemView) {
            super(itemView);
            month = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }
}
