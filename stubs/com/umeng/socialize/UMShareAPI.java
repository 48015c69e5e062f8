/*
 * Plain stand-in for Umeng share (cloud share to QQ/WeChat, not served by Maven Central and not to be had here): the share API; it keeps the application
 * context in DeviceConfig.context. No share screen is ever opened, so there is no result to take.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        if (context != null) {
            DeviceConfig.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
