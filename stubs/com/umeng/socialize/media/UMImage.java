/*
 * Plain stand-in for Umeng share (cloud share to QQ/WeChat, not served by Maven Central and not to be had here): an image to share, by URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
