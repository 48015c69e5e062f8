/*
 * Each call builds its own `MediaPlayer`, so overlapping calls play together. Each player releases
 * itself when its sound ends.
 */
package com.renritix.sunboyparents.schoollive.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放 res/raw 下的短音效（如拍照声），播完释放
 */
public class UtilAudioPlay {

    public static void playAudioFile(Context context, int rawId) {
        if (context == null) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, rawId);
        // `MediaPlayer.create` returns null when the resource cannot be prepared. In that case
        // nothing plays.
        if (player == null) {
            return;
        }
        // Releasing in `onCompletion` frees the player once its sound ends. No caller keeps a
        // reference to release it otherwise.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
