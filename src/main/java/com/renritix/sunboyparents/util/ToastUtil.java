/*
 * Shows a message in a short Android toast for the given context.
 */
package com.renritix.sunboyparents.util;

import android.content.Context;
import android.widget.Toast;

/**
 *
 * Toast显示类
 *
 */
public class ToastUtil {

    public static void ShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
