/*
 * Plays one voice comment from a URL and keeps a seek bar and a remaining-time label in step with
 * it. playUrl builds a new MediaPlayer and prepares it before starting it. It then runs a
 * main-thread loop every 500 ms that updates both views until playback stops. Completion fills the
 * bar and shows -00:00. stop cancels pending updates and releases the player.
 */
package com.renritix.sunboyparents.studentcomments.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jinanyouer.com.R;

import java.io.IOException;

/**
 * 评语语音的网络播放：进度条和剩余时间跟着播放走
 */
public class Player {

    /**
     * Null before playUrl and after stop; the update loop checks for null, so stopping ends the
     * loop.
     */
    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final TextView time;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Player(SeekBar seekBar, TextView time) {
        this.seekBar = seekBar;
        this.time = time;
    }

    public void playUrl(final ImageView playPause, String url) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(url);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playPause.setImageResource(R.drawable.play);
                        seekBar.setProgress(seekBar.getMax());
                        time.setText("-00:00");
                    }
                });
            }
        });
        mediaPlayer.prepare();
        mediaPlayer.start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                playPause.setImageResource(R.drawable.pause);
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    return;
                }
                int duration = mediaPlayer.getDuration();
                int position = mediaPlayer.getCurrentPosition();
                if (duration > 0) {
                    // Scales elapsed time to the bar's range: with max 100, position 30000 of
                    // 120000 ms gives 25. It is skipped while the duration is 0 or less.
                    seekBar.setProgress(seekBar.getMax() * position / duration);
                }
                // Whole seconds left, e.g. 125000 ms left gives 125 s, shown as -02:05.
                int left = (duration - position) / 1000;
                time.setText(String.format("-%02d:%02d", left / 60, left % 60));
                handler.postDelayed(this, 500);
            }
        });
    }

    public void stop() {
        // The null token removes every pending callback, ending the loop before the player is
        // released.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
