/*
 * Binds each daily comment into an item_baby_comment row, showing the teacher, time, text, voice
 * length and praise state. It hides the voice block when the entry has no voice URL. Playback and
 * praise are not handled here. A tap on the play button or the praise icon goes to whichever
 * listener the page registered, along with the row's position. For play, the listener also gets
 * that row's own views and voice URL, so the page can drive them. setData replaces the list and
 * redraws every row; until it is called, the list shows nothing.
 */
package com.renritix.sunboyparents.studentcomments.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.studentcomments.bean.CommentBean;

import java.util.List;

/**
 * 宝宝日评列表：语音播放/暂停和点赞交给页面处理
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentHolder> {

    /**
     * Receives the tapped row's play button, seek bar and remaining-time label together with the
     * voice URL, so the caller can update exactly that row's views while the voice plays.
     */
    public interface OnPlayPauseClickListener {
        void onPlayPauseClickListener(ImageView ivPlayPause, int position, SeekBar seekBar, TextView time, String uri);
    }

    public interface OnZanClickListener {
        void onZanClick(int position);
    }

    private final Context context;
    /**
     * Held by reference, not copied; null means no rows, since getItemCount then returns 0.
     */
    private List<CommentBean.CommonsListBean> datas;
    private OnPlayPauseClickListener onPlayPauseClickListener;
    private OnZanClickListener onZanClickListener;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CommentBean.CommonsListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener listener) {
        this.onPlayPauseClickListener = listener;
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.onZanClickListener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_baby_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, final int position) {
        final CommentBean.CommonsListBean bean = datas.get(position);
        holder.teacher.setText(bean.getTeacherName());
        holder.time.setText(bean.getAddTime());
        holder.content.setText(bean.getContent());
        // Shown with a leading minus as remaining time; the same label is handed to the play
        // listener, which can count it down.
        holder.voiceTime.setText("-" + bean.getVoiceLength());
        // Only a praise status of exactly 1 selects the icon. Holders are reused, so the state is
        // set on every bind; otherwise a row would keep the previous row's icon.
        holder.zan.setSelected(bean.getPraiseStatus() == 1);
        // A null or empty URL counts as no voice, and the whole voice block is removed from the
        // layout (GONE takes no space).
        boolean hasVoice = bean.getVoiceUrl() != null && !bean.getVoiceUrl().isEmpty();
        holder.voiceLayout.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind because a recycled holder would otherwise keep the
        // previous row's listener. The page may register its listener after binding, so the null
        // check happens at click time.
        holder.playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayPauseClickListener != null) {
                    onPlayPauseClickListener.onPlayPauseClickListener(holder.playPause, position, holder.seekBar, holder.voiceTime, bean.getVoiceUrl());
                }
            }
        });
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZanClickListener != null) {
                    onZanClickListener.onZanClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        TextView teacher;
        TextView time;
        TextView content;
        View voiceLayout;
        ImageView playPause;
        SeekBar seekBar;
        TextView voiceTime;
        ImageView zan;

        CommentHolder(View itemView) {
            super(itemView);
            teacher = (TextView) itemView.findViewById(R.id.tv_comment_teacher);
            time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            voiceLayout = itemView.findViewById(R.id.layout_comment_voice);
            playPause = (ImageView) itemView.findViewById(R.id.iv_comment_play);
            seekBar = (SeekBar) itemView.findViewById(R.id.sb_comment_voice);
            voiceTime = (TextView) itemView.findViewById(R.id.tv_comment_voice_time);
            zan = (ImageView) itemView.findViewById(R.id.iv_comment_zan);
        }
    }
}
