/*
 * Records microphone audio to AMR files and plays local audio files, with one recorder and one
 * player held by a single shared instance. Starting a recording stops playback, and starting
 * playback stops any earlier one. Progress comes from two Runnables posted every 200 ms on a
 * main-looper Handler; each stops rescheduling itself once paused or released. Recording length is
 * the sum of finished segments in recordedMs plus the live segment since recordResumeAt, so paused
 * time is left out.
 */
package com.renritix.sunboyparents.homework.newkindergarten.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.Locale;

/**
 * 录音与播放（一个实例）：MediaRecorder 录成 .amr 文件，MediaPlayer 播放本地文件。
 * 回调都在主线程，时长和进度以秒为单位，文字形式为 mm:ss。
 */
public class VoiceManager {

    private static final String TAG = "VoiceManager";
    private static final int TICK_MS = 200;

    private static VoiceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private VoiceRecordCallBack recordCallBack;
    private VoicePlayCallBack playCallBack;

    private MediaRecorder recorder;
    private String recordPath;
    private boolean recordPaused;
    /**
     * Holds the milliseconds from segments that ended in a pause. recordResumeAt is the
     * elapsedRealtime of the latest start or resume.
     */
    private long recordedMs;
    private long recordResumeAt;

    private MediaPlayer player;
    private boolean playPaused;

    /**
     * recStart fires on start and on resume, and recPause on pause. recDoing and recVoiceGrade
     * fire on every tick. recFinish fires once on stop, with the seconds, the mm:ss text and the
     * file path.
     */
    public interface VoiceRecordCallBack {
        void recDoing(long length, String strLength);

        void recVoiceGrade(int voiceGrade);

        void recStart(boolean isVisible);

        void recPause(String msg);

        void recFinish(long length, String strLength, String path);
    }

    /**
     * voiceTotalLength and then playStart fire when playback begins. playStart fires again on
     * resume and playPause on pause. playDoing fires each tick, and playFinish fires on stop or
     * completion.
     */
    public interface VoicePlayCallBack {
        void voiceTotalLength(long length, String strLength);

        void playDoing(long currentTime, String strCurrentTime);

        void playPause();

        void playStart();

        void playFinish();
    }

    private VoiceManager(Context context) {
    }

    public static synchronized VoiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setVoiceRecordListener(VoiceRecordCallBack callBack) {
        this.recordCallBack = callBack;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        this.playCallBack = callBack;
    }

    private static String format(long seconds) {
        // Example: 125 seconds gives "02:05". Minutes are not capped, so 6000 seconds gives
        // "100:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------------------------------------------------------- 录音

    /**
     * 在目录 dirPath 下开始录一个新文件，正在录或播时先停掉
     */
    public void startVoiceRecord(String dirPath) {
        // releaseRecorder uses recorder without a null check, so it is only called when a recorder
        // exists.
        if (recorder != null) {
            releaseRecorder();
        }
        stopPlay();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recordPath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder and file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "录音启动失败", e);
            releaseRecorder();
            return;
        }
        // Counters are reset only after start succeeds; on failure no callback fires.
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        recordedMs = 0;
        recordPaused = false;
        recordResumeAt = SystemClock.elapsedRealtime();
        if (recordCallBack != null) {
            recordCallBack.recStart(true);
        }
        handler.post(recordTick);
    }

    /**
     * 录音中则暂停，已暂停则继续
     */
    public void pauseOrStartVoiceRecord() {
        if (recorder == null) {
            return;
        }
        if (!recordPaused) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return; // MediaRecorder.pause() 需要 Android 7.0 及以上，低版本不暂停
            }
            // Folds the running segment into recordedMs before setting the flag, because
            // recordedSeconds adds the live segment only while not paused. Example: start at 1000,
            // pause at 4500, resume at 10000 and stop at 12000 give 3500 + 2000 = 5500 ms,
            // reported as 5 seconds.
            recordedMs += SystemClock.elapsedRealtime() - recordResumeAt;
            recordPaused = true;
            recorder.pause();
            handler.removeCallbacks(recordTick);
            if (recordCallBack != null) {
                recordCallBack.recPause("录音暂停");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recorder.resume();
            }
            recordPaused = false;
            recordResumeAt = SystemClock.elapsedRealtime();
            if (recordCallBack != null) {
                recordCallBack.recStart(true);
            }
            handler.post(recordTick);
        }
    }

    /**
     * 结束录音，回调 recFinish(时长, 时长文字, 文件路径)
     */
    public void stopVoiceRecord() {
        if (recorder == null) {
            return;
        }
        // Read before releaseRecorder nulls the recorder. Time is truncated to whole seconds, so a
        // 999 ms recording reports "00:00".
        long seconds = recordedSeconds();
        String path = recordPath;
        releaseRecorder();
        if (recordCallBack != null) {
            recordCallBack.recFinish(seconds, format(seconds), path);
        }
    }

    private long recordedSeconds() {
        long ms = recordedMs + (recordPaused ? 0 : SystemClock.elapsedRealtime() - recordResumeAt);
        return ms / 1000;
    }

    private void releaseRecorder() {
        handler.removeCallbacks(recordTick);
        try {
            // stop throws a RuntimeException when no valid audio was captured, such as right after
            // start; catching it lets release still run.
            recorder.stop();
        } catch (Exception e) {
            Log.w(TAG, "录音太短或未开始", e);
        }
        recorder.release();
        recorder = null;
    }

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting is what ends the tick loop after a pause or a release.
            if (recorder == null || recordPaused) {
                return;
            }
            long seconds = recordedSeconds();
            if (recordCallBack != null) {
                recordCallBack.recDoing(seconds, format(seconds));
                // getMaxAmplitude returns the peak since its previous call, so each tick reports
                // the loudest point of roughly the last 200 ms.
                int amplitude = recorder.getMaxAmplitude(); // 0..32767
                // Amplitude 100 gives 40, 1000 gives 60 and 32767 gives about 90. Values of 0 and
                // 1 give 0, which also keeps log10 away from zero.
                int grade = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0; // 约 0..90 dB
                recordCallBack.recVoiceGrade(grade);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    // ---------------------------------------------------------------- 播放

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 从头播放本地文件 path
     */
    public void startPlay(String path) {
        // Stopping first fires playFinish for any earlier playback before the new one starts.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous. On failure the player is released and no callback fires.
            player.prepare();
        } catch (Exception e) {
            Log.e(TAG, "无法播放 " + path, e);
            player.release();
            player = null;
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        // Duration is in milliseconds and is truncated, so 2900 ms reports 2 seconds.
        long total = player.getDuration() / 1000;
        if (playCallBack != null) {
            playCallBack.voiceTotalLength(total, format(total));
        }
        player.start();
        playPaused = false;
        if (playCallBack != null) {
            playCallBack.playStart();
        }
        handler.post(playTick);
    }

    /**
     * 播放中则暂停，已暂停则继续
     */
    public void continueOrPausePlay() {
        if (player == null) {
            return;
        }
        if (!playPaused) {
            player.pause();
            playPaused = true;
            handler.removeCallbacks(playTick);
            if (playCallBack != null) {
                playCallBack.playPause();
            }
        } else {
            player.start();
            playPaused = false;
            if (playCallBack != null) {
                playCallBack.playStart();
            }
            handler.post(playTick);
        }
    }

    /**
     * 停止播放（播放中或暂停中），回调 playFinish
     */
    public void stopPlay() {
        // The tick is removed even when there is no player, but playFinish fires only when a
        // player existed.
        handler.removeCallbacks(playTick);
        if (player == null) {
            return;
        }
        try {
            // stop can throw IllegalStateException in some player states. It is caught so that
            // release and the callback still happen.
            player.stop();
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop", e);
        }
        player.release();
        player = null;
        playPaused = false;
        if (playCallBack != null) {
            playCallBack.playFinish();
        }
    }

    private final Runnable playTick = new Runnable() {
        @Override
        public void run() {
            if (player == null || playPaused) {
                return;
            }
            long seconds = player.getCurrentPosition() / 1000;
            if (playCallBack != null) {
                playCallBack.playDoing(seconds, format(seconds));
            }
            handler.postDelayed(this, TICK_MS);
        }
    };
}
