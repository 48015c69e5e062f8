/*
 * Shows homework items in a RecyclerView. Each row shows the title, the teacher, submissions
 * against class size, time left, optional text and an optional correction block with a flower
 * rating. It also shows either a video cover or a voice clip and/or an image grid.
 * onBindViewHolder stores the row position, the video path and the voice path in view tags, and
 * the click handlers set once per holder read them back at tap time. A row tap opens
 * HomeworkDetailsActivity with that row's bean, and the video tap goes to the listener given to
 * the constructor. A play-icon tap registers progress callbacks with VoiceManager, then downloads
 * the voice file if it is not cached and toggles playback. context is taken from the first parent
 * in onCreateViewHolder, and playOrStopVoice relies on voiceManager having been set by a play-icon
 * tap.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * 已批改集合界面RecyclerView适配器
 */
public class HomeworkCorrectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Stays null until setDatas is called, and getItemCount treats null as an empty list.
     */
    private List<HomeworkListBean.ResultBean> datas;
    /**
     * Assigned on every play-icon tap, and playOrStopVoice reads it, so that method needs a tap
     * first.
     */
    private VoiceManager voiceManager;
    /**
     * Shared by all rows: it holds the total length of the clip that is playing, as reported by
     * voiceTotalLength, and the progress math divides by it.
     */
    private int voiceAllTime;
    private int voiceCurrentTime;
    /**
     * Captured lazily from the RecyclerView's parent so the constructor needs no Context. Binding,
     * click handling and downloads all use it.
     */
    private Context context;
    private View.OnClickListener clickListener;//视频点击监听

    /**
     * The listener only receives taps on the video area, which carries the video path as its tag.
     */
    public HomeworkCorrectedAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setDatas(List<HomeworkListBean.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept for the adapter's lifetime.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Effectively final so that the image-grid click listener below uses this row's image
        // list.
        final HomeworkListBean.ResultBean resultBean = datas.get(position);


//    1、设置数据 ---布局中凡是动态决定的view隐藏后，必须重置该值
        viewHolder.tvName.setText(resultBean.getJobTitle());//标题
        viewHolder.tvTeacherName.setText(resultBean.getNickName());//老师名字
        //提交人数/总人数
        viewHolder.tvSubmitCount.setText(resultBean.getSubCount() + "/" + UserInfoManager.getInstance(context).getCurClassSize());
        // Exactly "0" shows the expired text, and any other value is appended to the remaining
        // prefix, so "3" becomes "还剩3".
        if (resultBean.getOvertTime().equals("0")) {
            viewHolder.tvDays.setText("已过期");
        } else {
            viewHolder.tvDays.setText("还剩" + resultBean.getOvertTime());//还剩多少天
        }

        if (resultBean.getJobContent() != null && !resultBean.getJobContent().isEmpty()) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(resultBean.getJobContent());//内容
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }
        //已经批改的显示评星和评论
        if (resultBean.getRed_flower_num() != null && !resultBean.getRed_flower_num().isEmpty()) {
            viewHolder.layoutCorrect.setVisibility(View.VISIBLE);
            viewHolder.tvCorrectContent.setText("批改：" + resultBean.getContent());
            // If parsing fails, for example on "abc", the rating falls back to 5; "3" gives 3
            // stars.
            int flower = 5;
            try {
                flower = Integer.parseInt(resultBean.getRed_flower_num());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.ratingbar.setRating(flower);
        } else {
            viewHolder.layoutCorrect.setVisibility(View.GONE);
        }
        //判断是视频还是录音还是图片
        if (resultBean.getJobVideo() != null && !resultBean.getJobVideo().isEmpty()) {//视频
            viewHolder.layoutVideo.setVisibility(View.VISIBLE);
            viewHolder.layoutImage.setVisibility(View.GONE);
            viewHolder.layoutRecord.setVisibility(View.GONE);
            Glide.with(context).load(resultBean.getVideoCover()).error(R.color.color_f4).transform(new CenterCrop(context), new GlideRoundTransform(context)).into(viewHolder.ivVideo);
        } else {//录音和图片选择一个显示
            viewHolder.layoutVideo.setVisibility(View.GONE);
            // The voice and image checks are independent, so a row without video can show both
            // blocks, one of them, or neither.
            if (resultBean.getJobVoice() != null && !resultBean.getJobVoice().isEmpty()) {//录音
                viewHolder.layoutRecord.setVisibility(View.VISIBLE);
                viewHolder.tvPlayingTime.setText(resultBean.getVoiceTime());
                viewHolder.sbarPlayingCourse.setProgress(0);
            } else {
                viewHolder.layoutRecord.setVisibility(View.GONE);
            }
            if (resultBean.getJobImag() != null && !resultBean.getJobImag().isEmpty()) {//图片
                viewHolder.layoutImage.setVisibility(View.VISIBLE);
                // The count label appears only above three images; 5 images show "共5张", while 3 or
                // fewer hide the label.
                if (resultBean.getJobImageList().size() > 3) {
                    viewHolder.tvImageCount.setVisibility(View.VISIBLE);
                    viewHolder.tvImageCount.setText("共" + resultBean.getJobImageList().size() + "张");
                } else {//不超过3张不要显示张数
                    viewHolder.tvImageCount.setVisibility(View.GONE);
                }
                // A new grid adapter is set on every bind, so a recycled grid never keeps the
                // previous row's images.
                viewHolder.gvImages.setAdapter(new HomeworkGridImageAdapter(resultBean.getJobImageList(), context));
                viewHolder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Here position is the tapped image's index in the grid, not the row, and
                        // the viewer receives the full list to start from it.
                        bundle.putInt("position", position);
                        bundle.putStringArrayList("images", resultBean.getJobImageList());
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                });
            } else {
                viewHolder.layoutImage.setVisibility(View.GONE);
            }
        }
//    2、标识tag(此处视频和音频等点击事件设置tag为了区分按钮)
        viewHolder.layoutVideo.setTag(resultBean.getJobVideo());//视频
        viewHolder.ivPlayRecord.setTag(resultBean.getJobVoice());//录音
        //点击进入详情
        viewHolder.itemView.setTag(position);//记录每条的位置


    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so the adapter can be attached before any data arrives.
        return datas == null ? 0 : datas.size();
    }


    @Override
    public void onClick(View v) {//点击跳到详情界面
        // The tag is the row index stored in onBindViewHolder. The bean is passed as a Parcelable
        // under "bean" for the details screen.
        int position = (Integer) v.getTag();
        Intent intent = new Intent(context, HomeworkDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", datas.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * An inner class so that its listeners can use the adapter's context, clickListener, voice
     * fields and the adapter itself as row listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;//视频布局
        @BindView(R.id.iv_play_record)
        ImageView ivPlayRecord;//播放录音
        @BindView(R.id.sbar_playing_course)
        SeekBar sbarPlayingCourse;//录音播放进度
        @BindView(R.id.tv_playing_time)
        TextView tvPlayingTime;//录音时长
        @BindView(R.id.layout_record)
        LinearLayout layoutRecord;//播放录音布局
        @BindView(R.id.gv_images)
        NoScrollGridView gvImages;//显示选择的图片
        @BindView(R.id.tv_image_count)
        TextView tvImageCount;//显示图片数量
        @BindView(R.id.layout_image)
        FrameLayout layoutImage;//图片布局
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_submit_count)
        TextView tvSubmitCount;//已经提交的人数
        @BindView(R.id.tv_days)
        TextView tvDays;//作业还剩多长时间
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;//根据返回显示红花数
        @BindView(R.id.tv_correct_content)
        TextView tvCorrectContent;//批改内容
        @BindView(R.id.layout_correct)
        LinearLayout layoutCorrect;

        /**
         * Listeners are attached once per holder rather than per bind, and the row data they need
         * comes from the tags set in onBindViewHolder.
         */
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            layoutVideo.setOnClickListener(clickListener);//点击视频时跳转到视频播放界面
            // The adapter's onClick handles row taps by reading the position tag.
            itemView.setOnClickListener(HomeworkCorrectedAdapter.this);
            // A tap stops what is playing while the old row's callbacks still listen, then
            // registers this row's callbacks with VoiceManager, so progress goes to this row.
            ivPlayRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read at tap time, so after recycling it is the voice of the row
                    // currently shown.
                    final String voicePath = (String) v.getTag();
                    voiceManager = VoiceManager.getInstance(context);
                    voiceManager.stopPlay();
                    voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                        @Override
                        public void voiceTotalLength(long voiceInitTime, String initTime) {
                            // The length is stored in the shared field so that later playDoing and
                            // playFinish calls can compute progress and remaining time.
                            voiceAllTime = (int) voiceInitTime;
                        }

                        @Override
                        public void playDoing(long doingTime, String surplusTime) {
                            voiceCurrentTime = (int) doingTime;
                            // voicePath is the path captured at tap time. If the holder has since
                            // been rebound to a row with another voice, the bar and label are left
                            // alone, although voiceCurrentTime is still updated.
                            if (!voicePath.equals(ivPlayRecord.getTag())) {
                                return;
                            }
                            // Progress is a percentage of the total: for 15 of 60, 15/60×100 = 25.
                            // A total still at 0 yields NaN or Infinity, which the int cast turns
                            // into 0 or Integer.MAX_VALUE.
                            sbarPlayingCourse.setProgress((int) ((double) voiceCurrentTime / voiceAllTime * 100));//滚动条
                            // The label counts down: it shows the total minus the elapsed time, 60
                            // − 15 = 45, formatted by secendToTime and prefixed with "-".
                            String newTime = CommonUtils.secendToTime(voiceAllTime - voiceCurrentTime);
                            tvPlayingTime.setText("-" + newTime);
                        }

                        @Override
                        public void playPause() {
                            //播放暂停重置播放图标
                            ivPlayRecord.setSelected(false);
                        }

                        @Override
                        public void playStart() {
                            //播放开始
                            ivPlayRecord.setSelected(true);
                        }

                        @Override
                        public void playFinish() {
                            //播放结束，重置图标
                            ivPlayRecord.setSelected(false);
                            // Finishing resets the bar and shows the full clip length again as the
                            // countdown start.
                            sbarPlayingCourse.setProgress(0);
                            tvPlayingTime.setText("-" + CommonUtils.secendToTime(voiceAllTime));
                        }
                    });
                    // The callbacks are registered before fetching, so the playback started by
                    // this fetch reports to this row.
                    getVoiceFile(voicePath);
                }
            });
        }
    }

    /**
     * 录音文件存储文件夹，如果没有录音文件先从网络上下载
     */
    private void getVoiceFile(String voicePath) {
        // The file name is the text after the last slash: in "a/b/c.amr" the slash is at index 3,
        // so the name starts at 4 and is "c.amr". A path with no slash gives −1 + 1 = 0, which
        // keeps the whole string.
        int lastIndexOf = voicePath.lastIndexOf("/") + 1;
        String jobVoiceName = voicePath.substring(lastIndexOf, voicePath.length());
        // Cached voices live in Constants.SAVE_VOICE_PATH, keyed only by the file name, so two
        // paths with the same last segment share one file.
        File file = new File(Constants.SAVE_VOICE_PATH, jobVoiceName);
        if (!file.exists()) {//录音不存在，先从网络加载

            // The download is asynchronous. FileCallBack saves it under the same directory and
            // name checked above, so the next tap finds it cached.
            OkHttpUtils.get()
                    .url(voicePath)
                    .build()
                    .execute(new FileCallBack(Constants.SAVE_VOICE_PATH, jobVoiceName)//文件存放路径、文件名
                    {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            ToastUtil.ShowToast(context, "加载录音中...");
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure only a toast is shown and nothing is played.
                            ToastUtil.ShowToast(context, "录音加载失败");
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // Plays the freshly saved file through the same toggle as the cached
                            // case.
                            playOrStopVoice(response.getAbsolutePath());
                        }
                    });

        } else {
            playOrStopVoice(file.getAbsolutePath());
        }
    }

    /**
     * 开始、停止播放当前录音
     */
    public void playOrStopVoice(String voicePath) {
        // A toggle on the manager's current state: if something is playing it only stops, and
        // otherwise it starts the given file.
        if (voiceManager.isPlaying()) {//播放时
            voiceManager.stopPlay();
        } else {//暂停时
            voiceManager.startPlay(voicePath);
        }
    }
}
