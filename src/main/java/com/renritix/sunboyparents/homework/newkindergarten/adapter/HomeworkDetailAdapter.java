/*
 * Shows a homework detail list in a RecyclerView: one header row at position 0 describing the
 * assignment, followed by one row per submission in datas. setHeadDatas supplies the header and
 * setDatas supplies the submissions. Binding is split by holder type, and item positions are
 * shifted down by one to index datas. Both holder types start voice playback through getVoiceFile,
 * which keeps clips on disk and passes the local path to playOrStopVoice. Both share voiceManager
 * and the two timing fields instead of keeping playback state per row. The header bind reads
 * jobBean without a null check, so setHeadDatas must be called before the header is bound.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.renritix.sunboyparents.homework.newkindergarten.activity.ImageDetailActivity;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkDetailBean;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkDetailHeadBean;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class HomeworkDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * One entry per submission row. A null list counts as empty in getItemCount and in the
     * header's submission count.
     */
    private List<HomeworkDetailBean.ResultBean> datas;
    /**
     * Taken from the first parent seen in onCreateViewHolder. It is reused for inflation, Glide,
     * resources, toasts and starting activities, so none of these work before a holder has been
     * created.
     */
    private Context context;
    private View.OnClickListener clickListener;
    private HeadViewHolder headViewHolder;
    /**
     * A single pager adapter, created on the first header bind and reattached to whichever header
     * holder is bound.
     */
    private HomeworkHeadPagerAdapter pagerAdapter;
    private List<HomeworkDetailHeadBean> headDatas;
    /**
     * The assignment shown in the header; its voice URL is also what the header play button
     * fetches.
     */
    private HomeworkListBean.ResultBean jobBean;
    /**
     * Shared by all holders. Each play click stores the VoiceManager instance here, and
     * playOrStopVoice relies on it having been set.
     */
    private VoiceManager voiceManager;
    /**
     * Written by the playback callbacks of whichever row started playback; playDoing combines it
     * with voiceAllTime.
     */
    private int voiceCurrentTime;
    private int voiceAllTime;

    public HomeworkDetailAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the given list without copying it and refreshes every row, including the header,
     * whose submission count depends on this list.
     */
    public void setDatas(List<HomeworkDetailBean.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is refreshed, because these values feed the header alone.
     */
    public void setHeadDatas(List<HomeworkDetailHeadBean> headDatas, HomeworkListBean.ResultBean datas) {
        this.headDatas = headDatas;
        this.jobBean = datas;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_HEAD:
                // Each request for TYPE_HEAD inflates a new holder, and the latest one is kept in
                // headViewHolder.
                view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail_head, parent, false);
                viewHolder = new HeadViewHolder(view);
                headViewHolder = (HeadViewHolder) viewHolder;
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            onBindHeadViewHolder(viewHolder);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Position 0 is the header, so row n shows datas.get(n - 1). With three submissions,
            // positions 1 to 3 map to indices 0 to 2.
            onBindNoSubmitItemViewHolder(viewHolder, position - 1);
        }
    }

    private void onBindHeadViewHolder(final HeadViewHolder viewHolder) {
        viewHolder.tvTitle.setText(jobBean.getJobTitle());
        viewHolder.tvTime.setText(jobBean.getJobEndTime());
        viewHolder.tvTeacherName.setText("来自" + jobBean.getNickName());
        // With 3 submissions and a current class size of 25, the label reads 3/25.
        int submitSize = datas == null ? 0 : datas.size();
        viewHolder.tvSubmitCount.setText(submitSize + "/" + UserInfoManager.getInstance(context).getCurClassSize());
        // Only the exact string "0" selects the expired label; any other value is shown after the
        // remaining-time prefix.
        if (jobBean.getOvertTime().equals("0")) {
            viewHolder.tvDays.setText("已过期");
        } else {
            viewHolder.tvDays.setText("还剩" + jobBean.getOvertTime());
        }
        if (jobBean.getJobContent() != null && !jobBean.getJobContent().isEmpty()) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(jobBean.getJobContent());
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }
        // The voice block appears only for a non-empty voice URL. The time label starts with the
        // stored voice time, and the playback callbacks later overwrite it.
        if (jobBean.getJobVoice() != null && !(jobBean.getJobVoice()).isEmpty()) {
            viewHolder.layoutRecord.setVisibility(View.VISIBLE);
            viewHolder.tvPlayingTime.setText(jobBean.getVoiceTime());
        } else {
            viewHolder.layoutRecord.setVisibility(View.GONE);
        }
        if (headDatas != null && headDatas.size() > 0) {
            viewHolder.layoutHeadVp.setVisibility(View.VISIBLE);
            // The first entry's sign sets the initial tab colours: sign 1 makes tvImage
            // highlighted and tvVideo white, and any other sign swaps them. onPageSelected applies
            // the same rule for later pages.
            if (headDatas.get(0).getSign() == 1) {
                viewHolder.tvVideo.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvImage.setTextColor(context.getResources().getColor(R.color.color_FFD05D));
            } else {
                viewHolder.tvVideo.setTextColor(context.getResources().getColor(R.color.color_FFD05D));
                viewHolder.tvImage.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            viewHolder.layoutHeadVp.setVisibility(View.GONE);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new HomeworkHeadPagerAdapter(context);
        }
        // The same pager adapter is attached to each header holder in turn, so it always carries
        // the latest headDatas.
        viewHolder.vpImage.setAdapter(pagerAdapter);
        // The same ViewPager can be bound many times. Without clearing first, every bind would
        // stack another listener.
        viewHolder.vpImage.clearOnPageChangeListeners();
        viewHolder.vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is used directly as an index into headDatas.
                if (headDatas.get(position).getSign() == 1) {
                    viewHolder.tvVideo.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.tvImage.setTextColor(context.getResources().getColor(R.color.color_FFD05D));
                } else {
                    viewHolder.tvVideo.setTextColor(context.getResources().getColor(R.color.color_FFD05D));
                    viewHolder.tvImage.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The data is handed over after the adapter is attached to this holder's pager.
        pagerAdapter.setDatas(headDatas);
    }

    private void onBindNoSubmitItemViewHolder(ItemViewHolder viewHolder, int position) {
        // datas is non-null here, because getItemCount produces item rows only when it is.
        final HomeworkDetailBean.ResultBean resultBean = datas.get(position);
        viewHolder.tvName.setText(resultBean.getChildName());
        viewHolder.tvTime.setText(resultBean.getSubTime());
        Glide.with(context).load(resultBean.getBabyHeadImg())
                .error(R.drawable.default_icon_baby_small)
                .into(viewHolder.ivHead);

        // The correction block appears only when a flower count is present. "4" gives four stars;
        // a value that fails to parse, such as "x", leaves the default of 5.
        if (resultBean.getRedFlowerNum() != null && !resultBean.getRedFlowerNum().isEmpty()) {
            viewHolder.layoutCorrect.setVisibility(View.VISIBLE);
            viewHolder.tvCorrectContent.setText("批改："+resultBean.getContent());
            int flower = 5;
            try{
                flower = Integer.parseInt(resultBean.getRedFlowerNum());
            }catch (Exception e){
                e.printStackTrace();
            }
            viewHolder.ratingbar.setRating(flower);
        } else {
            viewHolder.layoutCorrect.setVisibility(View.GONE);
        }
        if (resultBean.getSubJobContent() != null && !resultBean.getSubJobContent().isEmpty()) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(resultBean.getSubJobContent());
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }
        if (resultBean.getSubJobVideo() != null && !resultBean.getSubJobVideo().isEmpty()) {
            viewHolder.layoutVideo.setVisibility(View.VISIBLE);
            // The cover is centre-cropped and then rounded; a solid colour is shown if loading
            // fails.
            Glide.with(context).load(resultBean.getSubVideoCover()).error(R.color.color_f4)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context))
                    .into(viewHolder.ivVideo);
        } else {
            viewHolder.layoutVideo.setVisibility(View.GONE);
        }
        if (resultBean.getSubJobVoice() != null && !(resultBean.getSubJobVoice()).isEmpty()) {
            viewHolder.layoutRecord.setVisibility(View.VISIBLE);
            viewHolder.tvPlayingTime.setText(resultBean.getVoiceTime());
        } else {
            viewHolder.layoutRecord.setVisibility(View.GONE);
        }
        // Visibility depends on the image string, but the count and the grid read getJobImageList.
        // With 5 images the label reads 共5张; with 3 or fewer it is hidden.
        if (resultBean.getSubJobImag() != null && !(resultBean.getSubJobImag()).isEmpty()) {
            viewHolder.layoutImage.setVisibility(View.VISIBLE);
            if (resultBean.getJobImageList().size() > 3) {
                viewHolder.tvImageCount.setVisibility(View.VISIBLE);
                viewHolder.tvImageCount.setText("共" + resultBean.getJobImageList().size() + "张");
            } else {
                viewHolder.tvImageCount.setVisibility(View.GONE);
            }
            // A new grid adapter and click listener are set on every bind, so a recycled row never
            // shows the previous submission's images.
            viewHolder.gvImages.setAdapter(new HomeworkGridImageAdapter(resultBean.getJobImageList(), context));
            viewHolder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the tapped index together with the whole list, so the detail screen
                    // can open at that image.
                    Intent intent = new Intent(context, ImageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArrayList("images", resultBean.getJobImageList());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.layoutImage.setVisibility(View.GONE);
        }
        // The tags are rewritten on every bind because holders are recycled. The play click reads
        // ivPlayRecord's tag as the voice URL, and the layoutVideo tag reaches clickListener
        // through the clicked view.
        viewHolder.layoutVideo.setTag(resultBean.getSubJobVideo());
        viewHolder.ivPlayRecord.setTag(resultBean.getSubJobVoice());
    }

    @Override
    public int getItemCount() {
        // The header row always exists, so a null list still gives a count of 1.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    /**
     * Holds the header views. The play button fetches jobBean's voice as it stands at click time.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_image)
        ViewPager vpImage;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_image)
        TextView tvImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_play_record)
        ImageView ivPlayRecord;
        @BindView(R.id.sbar_playing_course)
        SeekBar sbarPlayingCourse;
        @BindView(R.id.tv_playing_time)
        TextView tvPlayingTime;
        @BindView(R.id.layout_record)
        LinearLayout layoutRecord;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_submit_count)
        TextView tvSubmitCount;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.layout_head_vp)
        FrameLayout layoutHeadVp;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each click installs callbacks that update this holder's seek bar and label, then
            // starts the fetch.
            ivPlayRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voiceManager = VoiceManager.getInstance(context);
                    voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                        @Override
                        public void voiceTotalLength(long milliseconds, String strTime) {

                            voiceAllTime = (int) milliseconds;
                        }

                        @Override
                        public void playDoing(long currentPosition, String strTime) {
                            voiceCurrentTime = (int) currentPosition;
                            // Progress is the percentage of elapsed time: 3000 of 12000 gives 0.25
                            // × 100 = 25.
                            sbarPlayingCourse.setProgress((int) (((double) voiceCurrentTime / (double) voiceAllTime) * 100));
                            // The label counts down. It shows the remaining amount, total minus
                            // current, prefixed with "-".
                            String newTime = CommonUtils.secendToTime(voiceAllTime - voiceCurrentTime);
                            tvPlayingTime.setText("-" + newTime);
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
                            // On finish, the bar goes back to 0 and the label shows the full
                            // length again.
                            ivPlayRecord.setSelected(false);
                            sbarPlayingCourse.setProgress(0);
                            tvPlayingTime.setText("-" + CommonUtils.secendToTime(voiceAllTime));
                        }
                    });
                    getVoiceFile(jobBean.getJobVoice());
                }
            });
        }
    }

    /**
     * Holds the views of one submission row; the voice URL comes from the tag set during bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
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
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.tv_correct_content)
        TextView tvCorrectContent;
        @BindView(R.id.layout_correct)
        LinearLayout layoutCorrect;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Video taps are handed to the listener given to the adapter's constructor.
            layoutVideo.setOnClickListener(clickListener);
            ivPlayRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL tag was set by onBindNoSubmitItemViewHolder for the row this holder
                    // currently shows.
                    String voicePath = (String) v.getTag();
                    voiceManager = VoiceManager.getInstance(context);
                    voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                        @Override
                        public void voiceTotalLength(long milliseconds, String strTime) {

                            voiceAllTime = (int) milliseconds;
                        }

                        @Override
                        public void playDoing(long currentPosition, String strTime) {
                            voiceCurrentTime = (int) currentPosition;
                            // Same percentage rule as the header row, written to this row's own
                            // seek bar.
                            sbarPlayingCourse.setProgress((int) (((double) voiceCurrentTime / (double) voiceAllTime) * 100));
                            String newTime = CommonUtils.secendToTime(voiceAllTime - voiceCurrentTime);
                            tvPlayingTime.setText("-" + newTime);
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
                            tvPlayingTime.setText("-" + CommonUtils.secendToTime(voiceAllTime));
                        }
                    });
                    getVoiceFile(voicePath);

                }
            });
        }
    }

    /**
     * Maps a voice URL to a cached file named after its last path segment: "dir/clip.amr" gives
     * lastIndex 4 and the name "clip.amr", and a URL with no slash gives lastIndex 0 and keeps the
     * whole string. URLs that share a final segment share one cached file.
     */
    private void getVoiceFile(final String voiceUrl) {
        int lastIndex = voiceUrl.lastIndexOf("/") + 1;
        String voiceName = voiceUrl.substring(lastIndex, voiceUrl.length());
        final File file = new File(Constants.SAVE_VOICE_PATH, voiceName);
        // A cached file is played at once; otherwise the clip is downloaded into the same
        // directory under the same name.
        if (!file.exists()) {
            OkHttpUtils.get().url(voiceUrl).build().execute(new FileCallBack(Constants.SAVE_VOICE_PATH, voiceName) {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    ToastUtil.ShowToast(context, "加载录音中...");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Removing the file stops the exists check above from treating a failed
                    // download as cached, so the next click tries again.
                    file.delete();
                    ToastUtil.ShowToast(context, "录音加载失败");
                }

                @Override
                public void onResponse(File response, int id) {
                    // Playback starts only after the download finishes.
                    playOrStopVoice(response.getAbsolutePath());
                }
            });
        } else {
            playOrStopVoice(file.getAbsolutePath());
        }
    }

    /**
     * Toggles playback: if anything is playing, it stops without comparing paths, so a click on
     * another row while a clip plays only stops it.
     */
    public void playOrStopVoice(String path) {
        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        } else {
            voiceManager.startPlay(path);
        }
    }
}
