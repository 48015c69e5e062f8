/*
 * Plain stand-in for Umeng share (cloud share to QQ/WeChat, not served by Maven Central and not to be had here): holds the
 * application context, as the SDK does once loaded (the app reads it for Glide transformations before any share call).
 * UMShareAPI.get(context) and ShareAction(activity) set it too.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfig {

    public static Context context = currentApplication();

    private DeviceConfig() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
