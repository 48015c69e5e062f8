/*
 * Wraps `Toast.makeText` with `LENGTH_SHORT`. It must run on a thread with a `Looper`, normally
 * the UI thread.
 */
package com.renritix.sunboyparents.schoollive.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面小工具
 */
public class UIUtil {

    /** 短提示；页面已离开（context 为空）时不提示 */
    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
