/*
 * Plays the file named by the "path" extra in a JCVideoPlayerStandard view. Back is offered to the
 * player first, and all players are released whenever the screen pauses.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 播放刚拍好的作业小视频（本地文件），extra "path" 为视频路径
 */
public class VideoPlayerActivity extends BaseActivity {

    private JCVideoPlayerStandard videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.video_player);
        // An empty string is passed as the title.
        videoPlayer.setUp(getIntent().getStringExtra("path"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onBackPressed() {
        // A true result means the player consumed Back itself, for instance to leave full screen,
        // so the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
