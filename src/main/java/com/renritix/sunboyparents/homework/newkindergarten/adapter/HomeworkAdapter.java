/*
 * Shows homework cards in a RecyclerView with title, teacher, submission ratio, remaining time,
 * optional text, an optional grading block and either a video cover or voice and image sections.
 * setDatas supplies the list, and onBindViewHolder fills each recycled holder, storing the video
 * URL, voice path and position as view tags that the click handlers read back. Tapping a card
 * opens a details screen, tapping an image opens an image viewer, and video taps go to the
 * listener passed in. A voice tap fetches the clip unless a cached copy exists, then toggles
 * playback through VoiceManager, whose callbacks drive the seek bar and countdown.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.newkindergarten.activity.HomeworkDetailsActivity;
import com.renritix.sunboyparents.homework.newkindergarten.activity.ImageDetailActivity;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkListBean;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceManager;
import com.renritix.sunboyparents.schoolnotice_baby.utils.GlideRoundTransform;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.renritix.sunboyparents.util.ToastUtil;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The context field is taken from the first parent seen in onCreateViewHolder and then used by
 * binding, intents and toasts.
 */
public class HomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeworkListBean.ResultBean> datas;
    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Playback state lives in the adapter, not per holder: voiceManager is assigned on a
     * voice-button tap, and the two times hold whatever the most recent callback reported.
     */
    private VoiceManager voiceManager;
    private int voiceAllTime;
    private int voiceCurrentTime;

    /**
     * When true, the first card gets 43dp of top padding instead of 8dp.
     */
    private boolean hintCorrect;

    public HomeworkAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the given list reference and redraws everything; null yields zero items through
     * getItemCount.
     */
    public void setDatas(List<HomeworkListBean.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setHintCorrect(boolean hintCorrect) {
        this.hintCorrect = hintCorrect;
        // Skips the redraw when nothing is shown, since the flag only affects the first card's
        // padding.
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder newHolder = (ItemViewHolder) holder;
        final HomeworkListBean.ResultBean resultBean = datas.get(position);
        newHolder.tvName.setText(resultBean.getJobTitle());
        newHolder.tvTeacherName.setText(resultBean.getNickName());
        // Shows submissions over current class size, e.g. 12 submissions in a class of 30 reads
        // "12/30".
        newHolder.tvSubmitCount.setText(resultBean.getSubCount() + "/" + UserInfoManager.getInstance(context).getCurClassSize());
        // Exactly "0" selects the expired label; any other value is appended to the remaining-time
        // prefix.
        if (resultBean.getOvertTime().equals("0")) {
            newHolder.tvDays.setText("已过期");
        } else {
            newHolder.tvDays.setText("还剩" + resultBean.getOvertTime());
        }
        // Padding is set in both branches because holders are recycled; otherwise a holder first
        // bound at position 0 would keep 43dp elsewhere.
        if (position == 0 && hintCorrect) {
            newHolder.itemView.setPadding(0, CommonUtils.dip2px(context,43f),0,0);
        } else {
            newHolder.itemView.setPadding(0, CommonUtils.dip2px(context,8f),0,0);
        }

        // Every optional section sets its visibility in both branches for the same recycling
        // reason.
        if (resultBean.getJobContent() != null && !resultBean.getJobContent().isEmpty()) {
            newHolder.tvContent.setVisibility(View.VISIBLE);
            newHolder.tvContent.setText(resultBean.getJobContent());
        } else {
            newHolder.tvContent.setVisibility(View.GONE);
        }

        // The grading block appears only when a flower count is present, and its text comes from
        // getContent, not getJobContent.
        if (resultBean.getRed_flower_num() != null && !resultBean.getRed_flower_num().isEmpty()) {
            newHolder.layoutCorrect.setVisibility(View.VISIBLE);
            newHolder.tvCorrectContent.setText("批改：" + resultBean.getContent());
            // Falls back to 5 when the count does not parse, so "3" gives three stars and "abc"
            // gives five.
            int count = 5;
            try {
                count = Integer.parseInt(resultBean.getRed_flower_num());
            } catch (Exception e) {
                e.printStackTrace();
            }
            newHolder.ratingbar.setRating(count);
        } else {
            newHolder.layoutCorrect.setVisibility(View.GONE);
        }

        // A video excludes the other media: voice and image sections are hidden, and the cover is
        // center-cropped then rounded, with a solid color on load failure.
        if (resultBean.getJobVideo() != null && !resultBean.getJobVideo().isEmpty()) {
            newHolder.layoutVideo.setVisibility(View.VISIBLE);
            newHolder.layoutImage.setVisibility(View.GONE);
            newHolder.layoutRecord.setVisibility(View.GONE);
            Glide.with(context).load(resultBean.getVideoCover())
                    .error(R.color.color_f4)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context))
                    .into(newHolder.ivVideo);
        } else {
            newHolder.layoutVideo.setVisibility(View.GONE);
            // Without a video, voice and images are independent, so a card may show both, one or
            // neither.
            if (resultBean.getJobVoice() != null && !resultBean.getJobVoice().isEmpty()) {
                newHolder.layoutRecord.setVisibility(View.VISIBLE);
                newHolder.tvPlayingTime.setText(resultBean.getVoiceTime());
            } else {
                newHolder.layoutRecord.setVisibility(View.GONE);
            }
            if (resultBean.getJobImag() != null && !resultBean.getJobImag().isEmpty()) {
                newHolder.layoutImage.setVisibility(View.VISIBLE);
                // The total appears only above three images, e.g. five images show 5; three or
                // fewer show no count.
                if (resultBean.getJobImageList().size() > 3) {
                    newHolder.tvImageCount.setVisibility(View.VISIBLE);
                    newHolder.tvImageCount.setText("共" + resultBean.getJobImageList().size() + "张");
                } else {
                    newHolder.tvImageCount.setVisibility(View.GONE);
                }
                HomeworkGridImageAdapter gridAdapter = new HomeworkGridImageAdapter(resultBean.getJobImageList(), context);
                newHolder.gvImages.setAdapter(gridAdapter);
                // The listener captures this bind's resultBean, so a recycled holder points at its
                // new item; position here is the tapped image's index, not the card's.
                newHolder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("images", resultBean.getJobImageList());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                newHolder.layoutImage.setVisibility(View.GONE);
            }
        }

        // These tags are how the handlers set up in ItemViewHolder find the bound item:
        // layoutVideo, whose clicks go to the constructor's listener, carries the video URL, the
        // voice button its path, and the card its position.
        newHolder.layoutVideo.setTag(resultBean.getJobVideo());
        newHolder.ivPlayRecord.setTag(resultBean.getJobVoice());
        newHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.iv_play_record)
        ImageView ivPlayRecord;
        @BindView(R.id.sbar_playing_course)
        SeekBar sbarPlayingCourse;
        @BindView(R.id.tv_playing_time)
        TextView tvPlayingTime;
        @BindView(R.id.layout_record)
        LinearLayout layoutRecord;
        @BindView(R.id.gv_images)
        NoScrollGridView gvImages;
        @BindView(R.id.tv_image_count)
        TextView tvImageCount;
        @BindView(R.id.layout_image)
        FrameLayout layoutImage;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_submit_count)
        TextView tvSubmitCount;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.tv_correct_content)
        TextView tvCorrectContent;
        @BindView(R.id.layout_correct)
        LinearLayout layoutCorrect;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Must precede the listener setup below, since the fields are null until ButterKnife
            // fills them.
            ButterKnife.bind(this, itemView);
            layoutVideo.setOnClickListener(clickListener);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the position stored at bind time; the chosen item is cast to
                    // Parcelable to travel in the extras.
                    int position = (int) v.getTag();
                    Log.d("devuser", "position:" + position);
                    Intent intent = new Intent(context, HomeworkDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", (Parcelable) datas.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });
            ivPlayRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();
                    // A fresh callback bound to this holder's seek bar, time text and button is
                    // registered on every tap before the clip is fetched.
                    voiceManager = VoiceManager.getInstance(context);
                    voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                        @Override
                        public void voiceTotalLength(long totalLength, String formatTotalLength) {
                            voiceAllTime = (int) totalLength;
                        }

                        @Override
                        public void playDoing(long currentPosition, String formatCurrentPosition) {
                            voiceCurrentTime = (int) currentPosition;
                            // Progress is a percentage of the total reported earlier, e.g.
                            // position 15000 of 60000 gives 25.
                            sbarPlayingCourse.setProgress((int) ((double) voiceCurrentTime / voiceAllTime * 100));
                            String time = CommonUtils.secendToTime(voiceAllTime - voiceCurrentTime);
                            tvPlayingTime.setText("-" + time);
                        }

                        @Override
                        public void playPause() {
                            ivPlayRecord.setSelected(false);
                        }

                        @Override
                        public void playStart() {
                            ivPlayRecord.setSelected(true);
                        }

                        @Override
                        public void playFinish() {
                            ivPlayRecord.setSelected(false);
                            sbarPlayingCourse.setProgress(0);
                            // On finish the bar resets and the text shows the full length again.
                            tvPlayingTime.setText("-" + CommonUtils.secendToTime(voiceAllTime));
                        }
                    });
                    // Runs after voiceManager is assigned above, which playOrStopVoice needs.
                    getVoiceFile(path);
                }
            });
        }
    }

    private void getVoiceFile(String path) {
        // The cache name is the part after the last slash, e.g. "clips/v1.amr" gives "v1.amr"; a
        // path with no slash is used whole because -1 + 1 is 0.
        int index = path.lastIndexOf("/") + 1;
        String name = path.substring(index, path.length());
        File file = new File(Constants.SAVE_VOICE_PATH, name);
        // Only a missing file triggers a download to that folder and name; otherwise the cached
        // copy plays at once, so paths ending in the same name share one file.
        if (!file.exists()) {
            OkHttpUtils.get().url(path).build().execute(new FileCallBack(Constants.SAVE_VOICE_PATH, name) {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    ToastUtil.ShowToast(context, "加载录音中...");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.ShowToast(context, "录音加载失败");
                }

                @Override
                public void onResponse(File response, int id) {
                    // Playback starts only once the download completes; on error only a toast is
                    // shown.
                    playOrStopVoice(response.getAbsolutePath());
                }
            });
        } else {
            playOrStopVoice(file.getAbsolutePath());
        }
    }

    /**
     * Toggles: if voiceManager reports it is playing, this stops it rather than starting the given
     * path.
     */
    public void playOrStopVoice(String path) {
        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        } else {
            voiceManager.startPlay(path);
        }
    }
}
