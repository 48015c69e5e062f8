/*
 * Shows the current baby's daily comments in a pull-to-refresh list, lets the parent like a
 * comment, and plays each comment's voice clip. initView wires up the adapter and fetches the
 * list. Each fetch replaces commentBean, and showData then either passes its list to the adapter
 * or shows the empty view. A play/pause click stores the clicked row's views and builds a callback
 * bound to them. getVoiceFile then reuses a cached audio file or downloads it, and hands it to
 * playOrStopVoice, which decides whether to stop, switch rows or start. The pre* fields name the
 * row that last started playback, and commentBean's list is shared by display, liking and the
 * reset time labels.
 */
package com.renritix.sunboyparents.studentcomments.activity;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceManager;
import com.renritix.sunboyparents.studentcomments.bean.CommentBean;
import com.renritix.sunboyparents.studentcomments.utils.Player;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class CommentListActivity extends BaseActivity implements CommentListAdapter.OnPlayPauseClickListener,
        CommentListAdapter.OnZanClickListener, View.OnClickListener {

    private PullLoadMoreRecyclerView rvCommentList;
    /**
     * Starts empty so that showData and the click handlers can read it before the first response
     * arrives; each successful fetch replaces it as a whole.
     */
    private CommentBean commentBean = new CommentBean();
    private CommentListAdapter commentListAdapter;
    /**
     * Page counter that pull-to-refresh resets to 0 and load-more raises by one.
     */
    private int pageIndex = 0;
    private String babyid;
    private View viewNoData;
    private ImageView preImageView;//记录上一次播放的imageview
    private ImageView backbutton;
    private VoiceManager voiceManager;
    /**
     * Latest total length and position reported by the voice callbacks; playDoing derives the
     * progress percent and the remaining time from them.
     */
    private int voiceCurrentTime, voiceAllTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_comment_list;
    }

    @Override
    public void initView() {
        // The baby id is read once here and reused by every list request and like request.
        babyid = userInfoManager.getCurBabyId();
        rvCommentList = (PullLoadMoreRecyclerView) findViewById(R.id.z_comment_list);
        backbutton = (ImageView) findViewById(R.id.commen_back);
        backbutton.setVisibility(View.VISIBLE);
        backbutton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.commen_title);
        title.setText("宝宝日评");
        commentListAdapter = new CommentListAdapter(this);
        commentListAdapter.setOnPlayPauseClickListener(this);
        commentListAdapter.setOnZanClickListener(this);
        rvCommentList.setLinearLayout();
        rvCommentList.addItemDecoration(new SpaceItemDector());
        rvCommentList.setAdapter(commentListAdapter);
        viewNoData = findViewById(R.id.nodata);

        // The first list is loaded as soon as the views and the adapter exist.
        getCommentList();
    }

    @Override
    public void setListener() {
        rvCommentList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The shown list is cleared before fetching, so if the fetch fails, showData finds
                // it empty and shows the no-data view instead of stale comments.
                if (commentBean.getCommonsList() != null) {
                    commentBean.getCommonsList().clear();
                }
                pageIndex = 0;
                getCommentList();
                // The indicator is dismissed on a timer, not when the request returns.
                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                pageIndex = pageIndex + 1;
                getCommentList();
                refreshCompleted();
            }
        });
    }

    /**
     * Requests the comment list for the current user and baby. On success the parsed bean replaces
     * commentBean, while an error, a null parse or a parse exception keeps the old one. Every path
     * ends in showData.
     */
    private void getCommentList() {
        String isUrl = "http://manage.school.example/portal/ajaxBabyCommentsManager_parentsComments.action?username="
                + userInfoManager.getUserName() + "&babyid=" + babyid;
        OkHttpUtils.get().url(isUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showData();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CommentBean bean = new Gson().fromJson(response, CommentBean.class);
                    // Gson returns null for an empty body, and in that case the previous data is
                    // kept.
                    if (bean != null) {
                        commentBean = bean;
                    }
                    showData();
                } catch (Exception e) {
                    e.printStackTrace();
                    showData();
                }
            }
        });
    }

    /**
     * The list is shown only when it has at least one comment; a null or empty list hides the
     * RecyclerView and shows the no-data view without touching the adapter.
     */
    private void showData() {
        if (commentBean.getCommonsList() != null && commentBean.getCommonsList().size() > 0) {
            viewNoData.setVisibility(View.GONE);
            rvCommentList.setVisibility(View.VISIBLE);
            commentListAdapter.setData(commentBean.getCommonsList());
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            rvCommentList.setVisibility(View.GONE);
        }
    }

    /**
     * The cur* fields hold the views and position from the latest play/pause click. The pre*
     * fields, together with preImageView above, hold the row that most recently started playback,
     * so that a later click can reset it.
     */
    private ImageView curImageView;
    private int curPos;
    private SeekBar curSeekBar;
    private TextView curTime;
    private SeekBar preSeekBar;
    private TextView preTime;
    private int prePos;
    private Player player;
    /**
     * Callback built for the latest click; it is installed on VoiceManager only when playback
     * actually starts, so a stop click leaves the playing row's callback in place.
     */
    private VoiceManager.VoicePlayCallBack pendingPlayCallBack;

    @Override
    public void onPlayPauseClickListener(final ImageView ivPlayPause, int position, SeekBar seekBar, TextView time, String uri) {

        // These are stored before the file is fetched because playOrStopVoice runs later, possibly
        // after a download, and reads these fields.
        this.curSeekBar = seekBar;
        this.curTime = time;
        this.curImageView = ivPlayPause;
        this.curPos = position;

        final String voicePath = uri;
        //播放声音
        voiceManager = VoiceManager.getInstance(this);

        // Captures this row's button, seek bar and time label, so progress updates keep going to
        // the row that started playing even after another row is clicked.
        pendingPlayCallBack = new VoiceManager.VoicePlayCallBack() {
            @Override
            public void voiceTotalLength(long progress, String strTime) {
                voiceAllTime = (int) progress;
            }

            @Override
            public void playDoing(long progress, String strTime) {
                voiceCurrentTime = (int) progress;
                // With voiceAllTime 90 and voiceCurrentTime 30, the bar is set to 33 and the
                // remaining 60 is shown as -01:00. Values are treated as seconds, and minute %= 60
                // drops whole hours, so 3700 remaining shows as -01:40.
                int timeLong = voiceAllTime - voiceCurrentTime;
                Log.e("vvvvvvvvvvvvv", voiceCurrentTime + "");
                Log.e("vvvvvvvvvvvvv", voiceAllTime + "");
                seekBar.setProgress((int) (voiceCurrentTime * 1.0 / voiceAllTime * 100));
                int minute = timeLong / 60;
                int second = timeLong % 60;
                minute %= 60;
                String strRemainTime = String.format("-%02d:%02d", minute, second);
                time.setText(strRemainTime);
            }

            @Override
            public void playPause() {
                ivPlayPause.setImageResource(R.drawable.play);
            }

            @Override
            public void playStart() {
                ivPlayPause.setImageResource(R.drawable.pause);
            }

            @Override
            public void playFinish() {
                ivPlayPause.setImageResource(R.drawable.play);
                // On finish the bar is left full and the label shows zero rather than being reset
                // to the clip length.
                seekBar.setProgress(100);
                seekBar.setSecondaryProgress(0);
                time.setText("-00:00");
            }
        };
        getVoiceFile(voicePath);
    }

    /**
     * Uses the text after the last slash as the file name, so .../voice/a1.amr gives a1.amr, and a
     * path with no slash is used whole. The file is looked up under SAVE_COMMENT_VOICE_PATH; a
     * cached file plays at once, otherwise it is first downloaded there and then played from the
     * saved path.
     */
    private void getVoiceFile(String voicePath) {
        int start = voicePath.lastIndexOf("/");
        String jobVoiceName = voicePath.substring(start + 1, voicePath.length());//获取文件名字
        //检查下，如果本地有文件则直接播放
        final File file = new File(Constants.SAVE_COMMENT_VOICE_PATH, jobVoiceName);
        if (!file.exists()) {
            OkHttpUtils.get().url(voicePath).build().execute(new FileCallBack(
                    Constants.SAVE_COMMENT_VOICE_PATH, jobVoiceName) {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    ToastUtil.ShowToast(CommentListActivity.this, "加载录音中...");
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed download only shows a toast; the row's icon and the playback state
                    // are left unchanged.
                    ToastUtil.ShowToast(CommentListActivity.this, "录音加载失败");
                }

                @Override
                public void onResponse(File response, int id) {
                    playOrStopVoice(response.getAbsolutePath());
                }
            });
        } else {
            playOrStopVoice(file.getAbsolutePath());
        }
    }

    /**
     * There are three cases. If audio is playing and the click is on the row that last started,
     * playback stops and that row resets to its full length. If a different row is clicked, the
     * old row is stopped and reset, then the new row becomes pre* and starts. If nothing is
     * playing, the clicked row becomes pre* and starts. For example, while row 2 plays, clicking
     * row 5 resets row 2 and plays row 5, but clicking row 2 again just stops it.
     */
    public void playOrStopVoice(String voicePath) {
        if (voiceManager.isPlaying()) {
            if (curPos == prePos) {
                voiceManager.stopPlay();
                curImageView.setImageResource(R.drawable.play);
                curSeekBar.setProgress(0);
                curSeekBar.setSecondaryProgress(0);
                // The reset label reads the voice length from commentBean, so curPos must still
                // index the list that is being displayed.
                curTime.setText("-" + commentBean.getCommonsList().get(curPos).getVoiceLength());
            } else {
                voiceManager.stopPlay();
                preImageView.setImageResource(R.drawable.play);
                preSeekBar.setProgress(0);
                preSeekBar.setSecondaryProgress(0);
                preTime.setText("-" + commentBean.getCommonsList().get(prePos).getVoiceLength());

                preImageView = curImageView;
                preSeekBar = curSeekBar;
                preTime = curTime;
                prePos = curPos;

                // The listener is swapped to the new row's callback before the new clip starts, so
                // its updates reach the new row's views.
                voiceManager.setVoicePlayListener(pendingPlayCallBack);
                voiceManager.startPlay(voicePath);
            }
        } else {
            preImageView = curImageView;
            preSeekBar = curSeekBar;
            preTime = curTime;
            prePos = curPos;
            voiceManager.setVoicePlayListener(pendingPlayCallBack);
            voiceManager.startPlay(voicePath);
        }
    }

    private void Play(final ImageView ivPlayPause, SeekBar seekBar, TextView time, final String uri) {
        player = new Player(seekBar, time);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    player.playUrl(ivPlayPause, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(CommentListActivity.this, "声音播放异常");
                    CommentListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            preImageView.setImageResource(R.drawable.play);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 点赞
     *
     * @param position
     */
    @Override
    public void onZanClick(final int position) {
        // A like is sent only when the comment's praise status is not 1; an already liked comment
        // is ignored without a request.
        if (commentBean.getCommonsList().get(position).getPraiseStatus() != 1) {//在没点赞之前进行点赞操作
            String isUrl = "http://manage.school.example/portal/ajaxBabyCommentsManager_parentsPraise.action?username=" + userInfoManager.getUserName() + "&commentid=" + commentBean.getCommonsList().get(position).getId() + "&babyid=" + babyid;
            OkHttpUtils.get().url(isUrl).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.ShowToast(CommentListActivity.this, "点赞失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The reply must be a JSON object with a boolean msg; a missing key or a
                        // non-JSON body throws and is handled as a failure below.
                        boolean msg = jsonObject.getBoolean("msg");
                        if (msg) {
                            ToastUtil.ShowToast(CommentListActivity.this, "点赞成功");
                            // The status is set locally and the same list is passed to the adapter
                            // again, so the row updates without reloading the list.
                            commentBean.getCommonsList().get(position).setPraiseStatus(1);
                            commentListAdapter.setData(commentBean.getCommonsList());
                        } else {
                            ToastUtil.ShowToast(CommentListActivity.this, "点赞失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.ShowToast(CommentListActivity.this, "点赞失败");
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commen_back:
                finish();
                break;

            default:
                break;
        }
    }

    private void refreshCompleted() {
        // new Handler() binds to the calling thread's looper; the indicator is cleared one second
        // later whether or not the fetch has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvCommentList.setPullLoadMoreCompleted();
            }
        }, 1000);
    }

    /**
     * Gives every item 12dp of space above it and 15dp on each side, converted to pixels for the
     * current screen.
     */
    class SpaceItemDector extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = CommonUtils.convertDpToPx(CommentListActivity.this, 12);
            outRect.left = CommonUtils.convertDpToPx(CommentListActivity.this, 15);
            outRect.right = CommonUtils.convertDpToPx(CommentListActivity.this, 15);
        }
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
            } catch (Exception e) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                player.mediaPlayer.seekTo(progress);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops any playback still running when the screen closes; voiceManager is non-null only after
     * a play/pause click has happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player = null;
        }
        if (voiceManager != null) {
            voiceManager.stopPlay();
        }
    }
}
