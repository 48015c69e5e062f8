/*
 * Plain stand-in for the Hikvision VMS network SDK (vendor SDK with native libraries; the video server and cameras
 * cannot be had here): the SDK entry point the app fetches, and a player of live streams. A stream opens when it
 * has a play URL and an account (no video server is asked); it "plays" until stopped and hands out a grey frame as
 * its current picture.
 */
package com.hikvision.vmsnetsdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

public class VMSNetSDK {

    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    private final Set<Integer> playing = new HashSet<>();
    private int nextHandle = 1;

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    /** Opens a live stream into the surface; returns its play handle, or -1 when URL or account are missing. */
    public synchronized int startRealPlay(String url, String username, String password, SurfaceHolder holder) {
        if (isEmpty(url) || isEmpty(username) || password == null) {
            return -1;
        }
        int handle = nextHandle++;
        playing.add(handle);
        return handle;
    }

    public synchronized void stopRealPlay(int handle) {
        playing.remove(handle);
    }

    /** The current frame of a playing stream as JPEG bytes (704x576), or null when the handle does not play. */
    public synchronized byte[] getPictureJPEG(int handle) {
        if (!playing.contains(handle)) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(704, 576, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        frame.recycle();
        return out.toByteArray();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
