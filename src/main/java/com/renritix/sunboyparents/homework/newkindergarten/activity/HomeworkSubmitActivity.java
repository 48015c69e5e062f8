/*
 * Lets the user build a homework submission from text, up to 12 images, one short video and one
 * voice recording, uploads the media to Qiniu, and then posts the submission to the submit
 * endpoint. Media are added through a bottom dialog (camera recorder or album). The recorded voice
 * comes from VoiceManager callbacks, which also drive the record and playback rows. submit()
 * starts one upload per pending item, and each upload completion posts a message to mHandler.
 * mHandler updates the shared counters on the thread that created the activity and calls
 * publishJob() once every item has reported. Items that already succeeded keep a flag, so a retry
 * after a failure re-uploads only the failed ones.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.newkindergarten.adapter.HomeworkSubmitAdapter;
import com.renritix.sunboyparents.homework.newkindergarten.bean.SubmitImageBean;
import com.renritix.sunboyparents.homework.newkindergarten.voice.Voice;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceLineView;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceManager;
import com.renritix.sunboyparents.homework.progress.UPProgressDialog;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.QiNiuUploadUtil;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.BaseMediaBitrateConfig;
import mabeijianxi.camera.model.CBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;
import mabeijianxi.camera.util.DeviceUtils;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the title bar, the record controls, the chooser dialog rows
 * and the grid tiles, whose views are routed back here by the adapter.
 */
public class HomeworkSubmitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.iv_add_record)
    ImageView ivAddRecord;
    @BindView(R.id.layout_play_record)
    LinearLayout layoutPlayRecord;
    @BindView(R.id.iv_play_record)
    ImageView ivPlayRecord;
    @BindView(R.id.tv_playing_time)
    TextView tvPlayingTime;
    @BindView(R.id.iv_delete_record)
    ImageView ivDeleteRecord;
    @BindView(R.id.sbar_playing_course)
    SeekBar sbarPlayingCourse;
    @BindView(R.id.layout_record_cancel)
    FrameLayout layoutRecordCancel;
    @BindView(R.id.tv_sign_record)
    TextView tvSignRecord;
    @BindView(R.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R.id.layout_record)
    LinearLayout layoutRecord;
    @BindView(R.id.layout_scroll)
    LinearLayout layoutScroll;
    @BindView(R.id.tv_uploading)
    TextView tvUploading;
    @BindView(R.id.sv_homework_submit)
    NestedScrollView svHomeworkSubmit;
    @BindView(R.id.voice_line)
    VoiceLineView voiceLine;

    /**
     * REQUEST_IMAGE tags the album selector result; REQUEST_READWRITE_EXTERNAL_STORAGE must stay
     * 2, because the permission proxy dispatches on that value.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_READWRITE_EXTERNAL_STORAGE = 2;


    /**
     * Message codes handled by mHandler: each finished image, video or voice upload posts exactly
     * one success or failure code.
     */
    private static final int UP_IMAGE_SUCC = 16;
    private static final int UP_IMAGE_FAIL = 17;
    private static final int UP_VIDEO_SUCC = 18;
    private static final int UP_VIDEO_FAIL = 19;
    private static final int UP_RECORD_SUCC = 20;
    private static final int UP_RECORD_FAIL = 21;


    private HomeworkSubmitAdapter adapter;

    /**
     * Set from the recorder result; a non-null videoScreenshot means a video is attached and
     * shifts every grid position by one, because the video tile takes position 0.
     */
    private String videoUri;
    private String videoScreenshot;
    /**
     * Holds the finished recording; null means no voice is attached, and submit, playback and
     * publishJob all check it.
     */
    private Voice voiceBean;

    private String content;
    private String jobId;
    private String teacherId;

    /**
     * 弹出图片视频选择框
     */
    private Dialog chooseDialog;
    /**
     * 取消选择框
     */
    private AlertDialog cancelDialog;
    private FrameLayout layoutPhone, layoutAlbum;
    /**
     * Image paths kept index-for-index with imageBeans; every add and remove in this class touches
     * both lists together.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * uploadSuccCount counts items uploaded successfully, uploadAllCount counts items that have
     * reported (success or failure) in the current attempt, and allCount is the number of items in
     * the submission.
     */
    private int uploadSuccCount = 0;
    private int uploadAllCount = 0;
    private int allCount = 0;
    /**
     * Set once the video or voice upload succeeds, so a retry skips that item and its earlier
     * success still counts.
     */
    private boolean uploadVideoSuccess = false;
    private boolean uploadRecordSuccess = false;

    private VoiceManager voiceManager;
    private Compressor compressor;

    /**
     * A single-thread executor, so image compressions and upload starts run one at a time, in list
     * order.
     */
    private ExecutorService mFixedThreadExecutor = null;
    private List<SubmitImageBean> imageBeans = new ArrayList<>();

    /**
     * Comma-terminated list of uploaded image keys, for example "k1,k2,", sent as-is to the server
     * and reset when a new album selection replaces the images.
     */
    private String jobimgs = "";
    private int voiceAllTime = 0;
    private int voiceCurrentTime = 0;
    /**
     * 0 = not playing or finished, 1 = playing, 2 = paused; written only by the play callbacks and
     * read by playRecord.
     */
    private int playState = 0;

    /**
     * Stay empty strings until the matching upload succeeds, so publishJob sends empty values for
     * media that were not attached.
     */
    private String videoQiNiuName = "";
    private String videoImageQiNiuName = "";
    private String recordQiNiuName = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_submit;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("提交作业");
        // Must run before the recorder activity is launched, because it sets the recorder's cache
        // directory and initializes its SDK.
        initSmallVideo(this);
        voiceManager = VoiceManager.getInstance(this);
        voiceLine.setPause();

        // The starting intent must carry jobId and teacherId extras; both are sent unchanged in
        // the publish request.
        Bundle bundle = getIntent().getExtras();
        jobId = bundle.getString("jobId");
        teacherId = bundle.getString("teacherId");

        mFixedThreadExecutor = Executors.newSingleThreadExecutor();

        // Images are shrunk to at most 1600x900 at quality 75 into the upload directory before
        // upload; the originals are left untouched.
        compressor = new Compressor.Builder(this)
                .setMaxWidth(1600)
                .setMaxHeight(900)
                .setQuality(75)
                .setDestinationDirectoryPath(Constants.UPLODING_IMG_PATH)
                .build();

        adapter = new HomeworkSubmitAdapter(this);
        // Four tiles per row; the adapter shows the optional video tile, the image tiles and a
        // trailing add tile.
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        rvImage.setItemAnimator(new DefaultItemAnimator());
        rvImage.setAdapter(adapter);
        // Starts with an empty list and no video, so the grid first shows only the add tile.
        adapter.setDatas(imageBeans, videoScreenshot);
    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(this);
        ivAddImage.setOnClickListener(this);
        ivAddRecord.setOnClickListener(this);
        ivDeleteRecord.setOnClickListener(this);
        ivPlayRecord.setOnClickListener(this);
        tvUploading.setOnClickListener(this);
        layoutRecordCancel.setOnClickListener(this);

        // Press-and-hold recording: pressing starts recording into the VoiceManager audio
        // directory, and lifting the finger stops it, which triggers recFinish.
        ivStartRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //开始录音
                        voiceManager.startVoiceRecord(Environment.getExternalStorageDirectory().getPath() + "/VoiceManager/audio");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isCancelled(v, event)) {
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //结束录音
                        voiceManager.pauseOrStartVoiceRecord();
                        voiceManager.stopVoiceRecord();
                        break;
                }
                // Returning true consumes the press, so the MOVE and UP events of the same gesture
                // reach this listener.
                return true;
            }
        });

        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {
            @Override
            public void recDoing(long length, String strLength) {
                /*
                 *正在录音中...
                 *@param length总长度
                 *@param strLengt对应的时间表达式
                 */
                tvSignRecord.setText(strLength);
            }

            @Override
            public void recVoiceGrade(int voiceGrade) {
                //通过音量大小自定义UI
                voiceLine.setVolume(voiceGrade);
            }

            @Override
            public void recStart(boolean isVisible) {
                ivStartRecord.setSelected(true);
                voiceLine.setContinue();
            }

            @Override
            public void recPause(String msg) {
                voiceLine.setPause();
            }

            @Override
            public void recFinish(long length, String strLength, String path) {
                // Stores the recording and switches the screen back from the record panel: the
                // play row appears with the full length, and the bottom padding and submit button
                // are restored.
                voiceBean = new Voice(length, strLength, path);
                layoutPlayRecord.setVisibility(View.VISIBLE);
                String newTime = CommonUtils.secendToTime((int) length);
                tvPlayingTime.setText("-" + newTime);
                ivStartRecord.setSelected(false);
                tvSignRecord.setText("长按按钮开始录音");
                sbarPlayingCourse.setProgress(0);
                tvUploading.setVisibility(View.VISIBLE);
                layoutScroll.setPadding(0,0,0,0);
                layoutRecord.setVisibility(View.GONE);
            }
        });
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override
            public void voiceTotalLength(long length, String strLength) {
                /*
                 *语音总时长
                 *@param length总长度
                 *@param strLengt对应的时间表达式
                 */
                voiceAllTime = (int) length;
            }


            @Override
            public void playDoing(long currentTime, String strCurrentTime) {
                /*
                 *正在播放中...
                 *@param currentTime当前播放时长
                 *@param strCurrentTime对应的时间表达式
                 */
                voiceCurrentTime = (int) currentTime;
                // Converts play position to a percentage of the total length; for example, 15 of
                // 60 gives 25.
                sbarPlayingCourse.setProgress((int) ((double) voiceCurrentTime / voiceAllTime * 100));
                // The time label counts down the remaining time, for example 60 - 15 = 45 seconds
                // shown with a leading minus.
                String newTime = CommonUtils.secendToTime(voiceAllTime - voiceCurrentTime);
                tvPlayingTime.setText("-" + newTime);
            }

            @Override
            public void playPause() {
                /*
                 *播放暂停
                 */
                ivPlayRecord.setSelected(false);
                // Marking the pause lets the next tap on the play button resume rather than
                // restart.
                playState = 2;
            }

            @Override
            public void playStart() {
                /*
                 *开始播放
                 */
                ivPlayRecord.setSelected(true);
                playState = 1;
            }

            @Override
            public void playFinish() {
                /*
                 * 播放结束
                 */
                ivPlayRecord.setSelected(false);
                playState = 0;
                sbarPlayingCourse.setProgress(0);
                tvPlayingTime.setText("-" + CommonUtils.secendToTime(voiceAllTime));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Grid tile clicks arrive with their adapter position stored as a view tag under the
        // tile's own id.
        if (v != null) {
            switch (v.getId()) {
                case R.id.commen_back:
                    hesitate();
                    break;
                case R.id.iv_play_record:
                    playRecord();
                    break;
                case R.id.iv_delete_record:
                    // Dropping voiceBean detaches the recording from the submission; playback is
                    // stopped first so the removed file is not still playing.
                    voiceBean = null;
                    voiceManager.stopPlay();
                    layoutPlayRecord.setVisibility(View.GONE);
                    break;
                case R.id.iv_add_image:
                    showSelectDailog();
                    break;
                case R.id.iv_add_record:
                    tvUploading.setVisibility(View.GONE);
                    // The 200dp bottom padding keeps the form scrollable above the record panel,
                    // and scrollTo brings its end into view.
                    layoutScroll.setPadding(0,0,0, CommonUtils.dip2px(this, 200));
                    layoutRecord.setVisibility(View.VISIBLE);
                    scrollTo();
                    break;
                case R.id.tv_uploading:
                    submit();
                    break;
                case R.id.layout_record_cancel:
                    tvUploading.setVisibility(View.VISIBLE);
                    layoutScroll.setPadding(0,0,0,0);
                    layoutRecord.setVisibility(View.GONE);
                    break;
                // Maps a grid position to an image index. With a video and 3 images, position 0 is
                // the video, 1-3 are images 0-2, and 4 is the add tile; without a video, 0-2 are
                // images and 3 is the add tile.
                case R.id.iv_uploading:
                    int positionUp = (int) v.getTag(R.id.iv_uploading);
                    int positionAdd = 0, positionImage = 0;
                    if (videoScreenshot == null) {
                        positionAdd = images.size();
                        positionImage = positionUp;
                    } else {
                        positionAdd = images.size() + 1;
                        positionImage = positionUp - 1;
                    }
                    // The video tile opens the player rather than the image viewer.
                    if (positionUp == 0 && videoScreenshot != null) {
                        if (videoUri != null) {
                            startActivity(new Intent(HomeworkSubmitActivity.this, VideoPlayerActivity.class).putExtra("path", videoUri));
                        }
                        return;
                    }
                    // The trailing add tile reopens the chooser dialog.
                    if (positionUp == positionAdd) {
                        showSelectDailog();
                        return;
                    }
                    Intent intent = new Intent(HomeworkSubmitActivity.this, ImageDetailActivity.class);
                    /*包装要传递数据*/
                    Bundle budle = new Bundle();
                    budle.putStringArrayList("images", images);
                    budle.putInt("position", positionImage);
                    /*Intent传递数据*/
                    intent.putExtras(budle);
                    startActivity(intent);
                    break;
                // Removes the tapped tile. With a video present, position 0 clears the video and
                // position n removes image n-1; without a video, position n removes image n.
                case R.id.iv_cancel:
                    int positionCancel = (Integer) v.getTag(R.id.iv_cancel);
                    int imagePosition = 0;
                    if (videoScreenshot == null) {
                        imagePosition = positionCancel;
                    } else {
                        imagePosition = positionCancel - 1;
                    }

                    // The video is removed by clearing both its path and its screenshot, which
                    // also shifts the remaining positions back by one.
                    if (positionCancel == 0 && videoScreenshot != null) {
                        videoScreenshot = null;
                        videoUri = null;
                    } else {
                        images.remove(imagePosition);
                        imageBeans.remove(imagePosition);
                    }

                    adapter.setDatas(imageBeans, videoScreenshot);
                    // The large add button returns only when the grid has nothing left to show.
                    if (videoScreenshot == null && imageBeans.size() == 0) {
                        ivAddImage.setVisibility(View.VISIBLE);
                    }

                    break;
                case R.id.layout_phone:
                    shootImageAndVideo();
                    if (chooseDialog != null) {
                        chooseDialog.dismiss();
                    }
                    break;
                case R.id.layout_album:
                    // From Android M on, storage access is requested at run time and the album
                    // opens from requestSDSucess once it is granted; older versions open it
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MPermissions.requestPermissions(HomeworkSubmitActivity.this, REQUEST_READWRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        selectImageAlbum();
                    }
                    if (chooseDialog != null) {
                        chooseDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void submit() {
        content = etContent.getText().toString();
        // Refuses to submit only when text, voice, images and video are all absent; text alone is
        // accepted.
        if ((content == null || content.isEmpty()) && voiceBean == null && images.size() == 0 && videoScreenshot == null) {
            ShowToast("无提交内容");
            return;
        }

        // Starting the finished count at the success count makes items uploaded in an earlier
        // attempt count as already reported. For example, with 3 items and 2 done before, only 1
        // more report is needed.
        uploadAllCount = uploadSuccCount;

        int videoCount = videoScreenshot == null ? 0 : 1;
        int voiceCount = voiceBean == null ? 0 : 1;


        // allCount covers every attached item, including those already uploaded, so the progress
        // reads for example "2/3" right away on a retry.
        allCount = videoCount + imageBeans.size() + voiceCount;
        UPProgressDialog.getInstance().showProgressDialog(this);
        UPProgressDialog.getInstance().setProgressTv(uploadSuccCount + "/" + allCount);
        UPProgressDialog.getInstance().setProgressBarMax(allCount);
        if (videoCount == 1 && !uploadVideoSuccess) {
            uploadingVideoImage();
        }
        if (voiceCount == 1 && !uploadRecordSuccess) {
            uploadingRecord();
        }
        if (imageBeans.size() > 0) {
            uploadingImage();
        }
        // Publishes at once when there is no media, or when every item already succeeded in an
        // earlier attempt; otherwise mHandler publishes after the last upload reports.
        if(allCount == 0 || uploadSuccCount == allCount){
            publishJob();
        }
    }

    /**
     * 上传语音到七牛
     */
    private void uploadingRecord() {
        File file = new File(voiceBean.getFilePath());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateTime = dateFormat.format(System.currentTimeMillis());
        // Names are "jobupload" + a yyyyMMddHHmmss timestamp + a dash-free UUID, so repeated
        // uploads never reuse a key.
        String fileName = "jobupload" + dateTime + UUID.randomUUID().toString().replaceAll("-", "");
        if (file == null) {
            uploadAllCount++;
            ShowToast("录音无效");
        } else {
            // Uses the voice upload token; the completion posts exactly one record message to
            // mHandler.
            QiNiuUploadUtil.getInstance().getUploadManager().put(
                    file, fileName,
                    userInfoManager.getQiNiuJobVoiceToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.d("jobupload", "录音====" + key + "----" + info.isOK() + "----" + fileName);
                            // On success, the returned key is what publishJob sends as
                            // submitJobVoice.
                            if (info.isOK()) {
                                recordQiNiuName = key;
                                uploadRecordSuccess = true;
                                Message msg = new Message();
                                msg.what = UP_RECORD_SUCC;
                                mHandler.sendMessage(msg);
                            } else {
                                System.out.println(info.toString());
                                Message msg = new Message();
                                msg.what = UP_RECORD_FAIL;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }, null);
        }
    }

    /**
     * 上传视频封面到七牛，完成后上传视频
     */
    private void uploadingVideoImage() {
        File imageFile = new File(videoScreenshot);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateTime = dateFormat.format(System.currentTimeMillis());
        // One base name is shared: the cover is stored as base + "cover" and the video as the base
        // itself.
        final String fileName = "jobupload" + dateTime + UUID.randomUUID().toString().replaceAll("-", "");
        if (imageFile == null) {
            uploadAllCount++;
            ShowToast("视频无效");
        } else {
            QiNiuUploadUtil.getInstance().getUploadManager().put(
                    imageFile, fileName + "cover",
                    userInfoManager.getQiNiuJobVideoToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.d("jobupload", "封面===" + key + "----" + info.isOK() + "----" + fileName);
                            if (info.isOK()) {
                                videoImageQiNiuName = key;
                            } else {
                                System.out.println(info.toString());
                            }
                            // The video upload is started after the cover completes, whether or
                            // not the cover succeeded; only the video result is counted, so the
                            // video is one item in allCount.
                            uploadingVideo(fileName);
                        }
                    }, null);
        }
    }

    /**
     * 上传视频到七牛
     */
    private void uploadingVideo(final String fileName) {
        File file = new File(videoUri);
        if (file == null) {
            uploadAllCount++;
            ShowToast("视频无效");
        } else {
            QiNiuUploadUtil.getInstance().getUploadManager().put(
                    file, fileName,
                    userInfoManager.getQiNiuJobVideoToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Log.d("jobupload", "视频===" + key + "----" + info.isOK() + "----" + fileName);
                            // The flag keeps a retry from uploading the video and its cover again.
                            if (info.isOK()) {
                                videoQiNiuName = key;
                                uploadVideoSuccess = true;
                                Message msg = new Message();
                                msg.what = UP_VIDEO_SUCC;
                                mHandler.sendMessage(msg);
                            } else {
                                System.out.println(info.toString());
                                Message msg = new Message();
                                msg.what = UP_VIDEO_FAIL;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }, null);
        }
    }

    /**
     * 上传图片
     */
    private void uploadingImage() {
        if (mFixedThreadExecutor == null) {
        }

        // The loop index is passed along so the result message can mark the right bean as
        // uploaded.
        for (int i = 0; i < imageBeans.size(); i++) {
            SubmitImageBean imagesBean = imageBeans.get(i);
            if (!imagesBean.isUpSuccess()) { // 没有上传过的才上传
                mFixedThreadExecutor.execute(new UpImgThread(imagesBean.getImage(), i));
            }
        }
    }

    private void playRecord() {
        // Plays from the start when idle or finished; otherwise toggles between pause and resume.
        if (playState == 0) {
            voiceManager.startPlay(voiceBean.getFilePath());
        } else {
            voiceManager.continueOrPausePlay();
        }
    }

    /**
     * Reports whether the finger left the record button: outside its left or right edge, or more
     * than 40 px above its top. For example, a button at x 100-300 with its top at y 800 counts x
     * 350 or y 750 as cancelled.
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() ||
                event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * 显示图片、视频选择器
     */
    private void showSelectDailog() {
        // The dialog and its two rows are built once and reused by later calls.
        if (chooseDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_select_image, null);
            chooseDialog = new Dialog(this, R.style.dialog_normal);
            chooseDialog.setCanceledOnTouchOutside(true);
            chooseDialog.setContentView(view);
            layoutPhone = (FrameLayout) view.findViewById(R.id.layout_phone);
            layoutAlbum = (FrameLayout) view.findViewById(R.id.layout_album);
        }
        //屏蔽Dialog的按键事件
        chooseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Swallows every key, including Back, so the dialog closes only by a row choice or
                // a touch outside.
                return true;
            }
        });
        // The rows route back to onClick through layout_phone and layout_album.
        layoutPhone.setOnClickListener(this);
        layoutAlbum.setOnClickListener(this);

        // The width and height are applied after show(), stretching the dialog across the screen
        // and fitting its height to the content.
        chooseDialog.show();
        android.view.WindowManager.LayoutParams p = chooseDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        chooseDialog.getWindow().setAttributes(p); // 设置生效
    }

    private void shootImageAndVideo() {
        BaseMediaBitrateConfig mediaBitrateConfig;
        // Variable bitrate at level 28 is the configuration actually passed to the recorder.
        mediaBitrateConfig = new AutoVBRMode(28);
        new CBRMode(1024, 1024);

        // Recordings last between 1 and 20 seconds at up to 20 frames per second; a thumbnail is
        // taken for the cover.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .doH264Compress(null)
                .setMediaBitrateConfig(mediaBitrateConfig)
                .recordTimeMax(20 * 1000)
                .maxFrameRate(20)
                .captureThumbnailsTime(1)
                /**
                 * 最小拍摄时间
                 */
                .recordTimeMin(1000)
                .build();
        // The recorder returns its result through onActivityResult, as a video path and screenshot
        // or as a photo path.
        MediaRecorderActivity.goSmallVideoRecorder(HomeworkSubmitActivity.this,
                HomeworkSubmitActivity.class.getName(), config);
    }

    //select image album
    private void selectImageAlbum() {
        // Offers at most 12 images and passes the current list as the preselection, so the result
        // replaces the whole image set.
        MultiImageSelector.create(HomeworkSubmitActivity.this)
                .showCamera(false) // show camera or not
                .count(12) // max select image size
                .multi() // multi mode
                .origin(images) // original select data set
                .start(HomeworkSubmitActivity.this, REQUEST_IMAGE);
    }


    /**
     * Sets the recorder cache to DCIM/sunbaby/ under external storage, then enables logging and
     * initializes the recorder SDK.
     */
    public static void initSmallVideo(Context context) {
        // Set up small video save path
        //设置小视频保存路径
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On ZTE devices whose DCIM folder does not exist, the path is moved to the external card;
        // for example, /sdcard/DCIM becomes /sdcard-ext/DCIM/sunbaby/.
        if (DeviceUtils.isZte()) {
            if (f.exists()) {
                VCamera.setVideoCachePath(f + "/sunbaby/");
            } else {
                VCamera.setVideoCachePath(f.getPath().replace("/sdcard/",
                        "/sdcard-ext/") + "/sunbaby/");
            }
        } else {
            VCamera.setVideoCachePath(f + "/sunbaby/");
        }

        // 开启log输出
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK
        VCamera.initialize(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission library receives the result first and dispatches it to the proxy's grant
        // or denied callback.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called through the proxy when the storage request is granted; opens the album selector.
     */
    @PermissionGrant(REQUEST_READWRITE_EXTERNAL_STORAGE)
    public void requestSDSucess() {
        selectImageAlbum();
    }

    @PermissionDenied(REQUEST_READWRITE_EXTERNAL_STORAGE)
    public void requestSDFailed() {
        Toast.makeText(HomeworkSubmitActivity.this, "该权限未被允许", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recorder's video result: the path and screenshot come from the extras, and the grid
        // is redrawn with the video tile first.
        if (requestCode == 21 && resultCode == 53) {
            Bundle bundle = data.getExtras();
            videoUri = data.getStringExtra("video_uri");
            videoScreenshot = bundle.getString("video_screenshot");
            adapter.setDatas(imageBeans, videoScreenshot);
            if (videoScreenshot != null) {
            }

        }
        /*如果请求码和返回码都是对的*/
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The album result replaces all images. Earlier image keys are discarded, and the
            // success count keeps only the video and voice uploads that still apply.
            ArrayList<String> imageList = data.getStringArrayListExtra("select_result");
            imageBeans.clear();
            images.clear();
            jobimgs = "";
            // For example, an uploaded video still attached plus an uploaded recording that was
            // deleted gives 1 + 0 = 1.
            uploadSuccCount = (uploadVideoSuccess && videoScreenshot != null ? 1 : 0)
                    + (uploadRecordSuccess && voiceBean != null ? 1 : 0);
            // A valid selection of up to 12 rebuilds both lists with every image marked as not
            // uploaded.
            if (imageList != null && imageList.size() <= 12) {
                images.addAll(imageList);
                for (int i = 0; i < imageList.size(); i++) {
                    SubmitImageBean imagesBean = new SubmitImageBean();
                    imagesBean.setImage(imageList.get(i));
                    imagesBean.setUpSuccess(false);
                    imageBeans.add(imagesBean);
                }
                adapter.setDatas(imageBeans, videoScreenshot);
            } else if (imageList.size() > 12) {
                Toast.makeText(HomeworkSubmitActivity.this, "最多可传12张图片！", Toast.LENGTH_SHORT).show();
            }
        }

        /*拍照的返回码*/
        if (resultCode == 37) {
            // A photo taken in the recorder is appended to the current images instead of replacing
            // them, up to the 12-image limit.
            String imagePath = data.getStringExtra("media_recorder_phone_key");
            if (imagePath != null) {
                if (images == null) {
                    images = new ArrayList<String>();
                }
                // At 12 images the photo is dropped with a warning and the lists stay unchanged.
                if (images.size() >= 12) {
                    Toast.makeText(HomeworkSubmitActivity.this, "最多可传12张图片！", Toast.LENGTH_SHORT).show();
                } else {
                    SubmitImageBean imagesBean = new SubmitImageBean();
                    imagesBean.setImage(imagePath);
                    imagesBean.setUpSuccess(false);
                    images.add(imagePath);
                    imageBeans.add(imagesBean);
                    adapter.setDatas(imageBeans, videoScreenshot);
                }
            }
        }
        // The large add button is hidden once any media is shown; the grid's add tile takes over
        // that role.
        if (videoScreenshot != null || imageBeans.size() > 0) {
            ivAddImage.setVisibility(View.GONE);
        }
        // The superclass is called after local handling, for every request.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        hesitate();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow discards queued image tasks and interrupts the one running, so no new
        // compression starts after the screen is gone.
        if (mFixedThreadExecutor != null) {
            mFixedThreadExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    private void hesitate() {
        // The confirmation dialog is built and shown once, then shown again on later back presses.
        if (cancelDialog == null) {
            cancelDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage("是否放弃提交本作业？")
                    .setNegativeButton(R.string.action_ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Confirming finishes the screen and discards the unsent
                                    // submission; the other button only closes the dialog.
                                    finish();
                                }
                            }).setPositiveButton(R.string.record_camera_cancel_dialog_no, null)
                    .setCancelable(false).show();
        } else {
            cancelDialog.show();
        }
    }

    /**
     * Compresses one image and uploads it, then reports to mHandler with picIndex, so the result
     * marks the matching entry in imageBeans.
     */
    class UpImgThread implements Runnable {

        private String imgUrl;
        private int picIndex;

        public UpImgThread(String imgUrl, int picIndex) {
            this.imgUrl = imgUrl;
            this.picIndex = picIndex;
        }

        @Override
        public void run() {
            File file = null;
            try {
                // A compression error is logged and handled as a failed upload, so the item is
                // still counted as reported.
                file = compressor.compressToFile(new File(imgUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null) {
                Message msg = new Message();
                msg.what = UP_IMAGE_FAIL;
                msg.obj = picIndex;
                mHandler.sendMessage(msg);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String dateTime = dateFormat.format(System.currentTimeMillis());
                // The key uses the same "jobupload" + timestamp + UUID scheme as the voice and
                // video uploads.
                final String fileName = "jobupload" + dateTime + UUID.randomUUID().toString().replaceAll("-", "");
                QiNiuUploadUtil.getInstance().getUploadManager().put(
                        file, fileName,
                        userInfoManager.getQiNiuJobImageToken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                Log.d("jobupload", "图片===" + key + "----" + info.isOK() + "----" + fileName);
                                if (info.isOK()) {
                                    // Keys are appended in completion order, so their order may
                                    // differ from the grid order.
                                    jobimgs += (key + ",");
                                    Message msg = new Message();
                                    msg.what = UP_IMAGE_SUCC;
                                    msg.obj = picIndex;
                                    mHandler.sendMessage(msg);
                                } else {
                                    System.out.println(info.toString());
                                    Message msg = new Message();
                                    msg.what = UP_IMAGE_FAIL;
                                    msg.obj = picIndex;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        }, null);
            }
        }
    }

    private void scrollTo() {
        // Posting defers the scroll until after the layout change, so the new bottom padding is
        // included.
        svHomeworkSubmit.post(new Runnable() {
            @Override
            public void run() {
                svHomeworkSubmit.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Runs on the thread that created the activity, so every upload callback updates the counters
     * and views in one place, one message at a time.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message counts as reported, whether it means success or failure.
            uploadAllCount++;
            switch (msg.what) {
                case UP_IMAGE_SUCC:
                    // Falls through on purpose: after the bean is marked uploaded, the image is
                    // counted like a video or voice success.
                    int picIndex = (int) msg.obj;
                    imageBeans.get(picIndex).setUpSuccess(true);
                    // 图片成功后继续计入成功数
                case UP_VIDEO_SUCC:
                case UP_RECORD_SUCC:
                    uploadSuccCount++;
                    UPProgressDialog.getInstance().setProgressTv(uploadSuccCount + "/" + allCount);
                    UPProgressDialog.getInstance().setBarProgress(uploadSuccCount);
                    break;
            }

            // Acts only on the last report. For example, with 3 items and 1 failure, 3 reports
            // give 2 successes, so the error path runs and the button offers to publish again.
            if (uploadAllCount == allCount) {
                if (uploadSuccCount == allCount) {
                    System.out.println(jobimgs);
                    publishJob();
                } else {
                    UPProgressDialog.getInstance().closeProgressDialog();
                    ShowToast("上传出错！");
                    // A retry through submit re-uploads only items whose flag or upSuccess is
                    // still false.
                    tvUploading.setText("重新发布");
                    adapter.notifyDataSetChanged();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sends the submission as one POST whose fields are all query parameters: the ids, the media
     * base URLs, the uploaded keys and the encoded text.
     */
    private void publishJob() {
        Log.d("jobupload", "上传作业");
        UPProgressDialog.getInstance().closeProgressDialog();
        String encodedContent;
        try {
            // UTF-8 is always supported, so the fallback to raw text is only there because the
            // checked exception must be caught.
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = content;
        }
        // voiceTime is "-" plus the length formatted by CommonUtils.secendToTime, or "-00:00" when
        // no recording is attached.
        StringBuilder builder = new StringBuilder("http://manage.example/school/");
        builder.append("adminx/json/ajaxJob_submit.action")
                .append("?")
                .append("schoolId=")
                .append(userInfoManager.getCurSchoolId())
                .append("&classId=")
                .append(userInfoManager.getUserCurBabyClassId())
                .append("&parentId=")
                .append(userInfoManager.getUserId())
                .append("&babyId=")
                .append(userInfoManager.getCurBabyId())
                .append("&teacherId=")
                .append(teacherId)
                .append("&jobId=")
                .append(jobId)
                .append("&imageUrl=")
                .append(userInfoManager.getQiNiuJobImageUrl())
                .append("&videoUrl=")
                .append(userInfoManager.getQiNiuJobVideoUrl())
                .append("&voiceUrl=")
                .append(userInfoManager.getQiNiuJobVoiceUrl())
                .append("&submitJobContent=")
                .append(encodedContent)
                .append("&submitJobVideo=")
                .append(videoQiNiuName)
                .append("&videoCover=")
                .append(videoImageQiNiuName)
                .append("&submitJobImag=")
                .append(jobimgs)
                .append("&submitJobVoice=")
                .append(recordQiNiuName)
                .append("&voiceTime=")
                .append(voiceBean == null ? "-00:00" : "-" + CommonUtils.secendToTime((int) voiceBean.getLength()));
        Log.d("jobupload", builder.toString());
        // On success the screen finishes; any failure leaves all upload flags set, so pressing
        // submit again publishes without uploading anything again.
        OkHttpUtils.post()
                .url(builder.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UPProgressDialog.getInstance().closeProgressDialog();
                        ShowToast("发布失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("jobupload", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // The server signals success with the string "true" in its success
                            // field; any other value, or a body that is not JSON, takes the same
                            // path as a network error.
                            if ("true".equals(success)) {
                                UPProgressDialog.getInstance().closeProgressDialog();
                                ToastUtil.ShowToast(HomeworkSubmitActivity.this, "提交成功");
                                finish();
                            } else {
                                // Reuses the error callback, so all failures show the same retry
                                // message.
                                onError(null, null, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(null, null, 0);
                        }
                    }
                });
    }
}
