/*
 * Drives one live stream through the `VMSNetSDK` singleton. `setLiveParams` stores the url and
 * credentials, and must come before `startLive`. `startLive` opens playback onto the
 * `SurfaceView`'s holder. `capture` saves the current frame as a JPEG file. `stop` closes the
 * stream and returns to idle. `liveState` and `playHandle` change only under this object's lock,
 * so two threads cannot both start a stream.
 */
package com.renritix.sunboyparents.schoollive.utils;

import android.view.SurfaceView;

import com.hikvision.vmsnetsdk.VMSNetSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 一路监控直播：按播放地址和账号通过视频 SDK 把画面播到 SurfaceView 上，停止，抓拍当前画面存成文件。
 * 状态 0 空闲，1 正在打开，2 正在播放；结果经 LiveCallBack 以消息号回报（10001 开启播放失败，10002 播放成功）。
 */
public class LiveControl {

    private static final int LIVE_INIT = 0;
    private static final int LIVE_STREAM = 1;
    private static final int LIVE_PLAY = 2;

    private static final int MSG_START_FAIL = 10001;
    private static final int MSG_PLAY_SUCCESS = 10002;

    private LiveCallBack liveCallBack;
    private String url;
    private String username;
    private String password;
    private int liveState = LIVE_INIT;
    /**
     * -1 means no open stream. Every value from 0 up is an SDK handle that `stop` must release.
     */
    private int playHandle = -1;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        this.liveCallBack = liveCallBack;
    }

    public synchronized void setLiveParams(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public synchronized int getLiveState() {
        return liveState;
    }

    /** 空闲时开始播放；未空闲时不做事 */
    public void startLive(SurfaceView surfaceView) {
        int handle;
        // The state check and the SDK open share one lock, so a second `startLive` while opening
        // or playing returns at once.
        synchronized (this) {
            if (liveState != LIVE_INIT) {
                return;
            }
            liveState = LIVE_STREAM;
            handle = VMSNetSDK.getInstance().startRealPlay(url, username, password, surfaceView.getHolder());
            playHandle = handle;
            // A negative handle means the SDK could not open the stream. The state falls back to 0
            // so that `startLive` can be retried, and `stop` skips the negative handle.
            liveState = handle < 0 ? LIVE_INIT : LIVE_PLAY;
        }
        // The callback runs after the lock is released, on the thread that called `startLive`. For
        // example, handle -1 reports 10001 and handle 3 reports 10002.
        if (liveCallBack != null) {
            liveCallBack.onMessageCallback(handle < 0 ? MSG_START_FAIL : MSG_PLAY_SUCCESS);
        }
    }

    public synchronized void stop() {
        // Callable in any state. With a handle of -1 it only resets the fields, so repeated `stop`
        // calls do nothing more.
        if (playHandle >= 0) {
            VMSNetSDK.getInstance().stopRealPlay(playHandle);
        }
        playHandle = -1;
        liveState = LIVE_INIT;
    }

    /** 把正在播放的画面存为 dir 下的 name（JPEG），成功返回 true；没在播放或写不了文件时返回 false */
    public synchronized boolean capture(String dir, String name) {
        // A frame is taken only in state 2. While idle or opening, `capture` reports false.
        if (liveState != LIVE_PLAY) {
            return false;
        }
        // `null` from the SDK means no frame could be taken, and no file is created.
        byte[] jpeg = VMSNetSDK.getInstance().getPictureJPEG(playHandle);
        if (jpeg == null) {
            return false;
        }
        File folder = new File(dir);
        // A missing folder is created together with its parents. If that fails, nothing is
        // written.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // `FileOutputStream` replaces any existing file of the same name.
            out = new FileOutputStream(new File(folder, name));
            out.write(jpeg);
            return true;
        } catch (IOException e) {
            // A write error reports false, but a partly written file may remain on disk.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
