/*
 * Shows Letter items in a RecyclerView, one row per letter with its date, text, a read or unread
 * mark and a delete button. The list arrives through setDate and is only referenced, and delete
 * taps are reported to the hosting context through OnDeleteLetterListener with the row position.
 */
package com.renritix.sunboyparents.principalletter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.principalletter.entity.Letter;

import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Letter> letterList;
    private Context context;
    private OnDeleteLetterListener onDeleteLetterListener;

    public LetterAdapter(Context context) {
        this.context = context;
        // The context passed in must implement OnDeleteLetterListener, otherwise this cast throws
        // ClassCastException.
        onDeleteLetterListener = (OnDeleteLetterListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.principal_letter_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (letterList.get(position) != null) {
            Letter letter = letterList.get(position);
            viewHolder.date.setText(letter.getAddTime());
            viewHolder.content.setText(letter.getContent());
            // A know value of 1 shows the read icon and label in the title colour; any other value
            // shows the unread icon and grey text.
            if (letter.getKnow() == 1) {
                viewHolder.eye.setImageResource(R.drawable.read);
                viewHolder.read.setText("已读");
                viewHolder.read.setTextColor(context.getResources().getColor(R.color.title_bg));
            } else {
                viewHolder.eye.setImageResource(R.drawable.noread);
                viewHolder.read.setText("未读");
                viewHolder.read.setTextColor(Color.parseColor("#999999"));
            }
            // Reports the position captured when the row was bound, not the holder's current
            // position.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteLetterListener != null) {
                        onDeleteLetterListener.onDeleteLetter(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDate has supplied a list.
        return letterList == null ? 0 : letterList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller has to trigger a
     * refresh for the rows to change.
     */
    public void setDate(List<Letter> data) {
        letterList = data;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.readnoread)
        TextView read;
        @BindView(R.id.flag)
        ImageView eye;

        ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through LetterAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host that handles delete requests, given the row position.
     */
    public interface OnDeleteLetterListener {
        void onDeleteLetter(int position);
    }
}
