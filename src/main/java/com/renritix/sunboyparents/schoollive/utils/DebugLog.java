/*
 * Passes the tag and message straight to `Log.e`, at error priority.
 */
package com.renritix.sunboyparents.schoollive.utils;

import android.util.Log;

/**
 * 日志
 */
public class DebugLog {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
