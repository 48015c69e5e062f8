/*
 * Holds one ProgressDialog in a lazily made, process-wide instance. showProgressDialog replaces
 * whatever dialog it holds with a new one for the given context, and closeProgressDialog dismisses
 * and forgets it.
 */
package com.renritix.sunboyparents.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的进度框（保存图片、支付时）
 */
public class ProgressDialogUtil {

    private static ProgressDialogUtil instance;
    private ProgressDialog progressDialog;

    public static synchronized ProgressDialogUtil getInstance() {
        if (instance == null) {
            instance = new ProgressDialogUtil();
        }
        return instance;
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        // Closing first means a second show call replaces the dialog instead of stacking another
        // one.
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("请稍候...");
        // cancelable decides only whether the back key closes it; a touch outside never does.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Set to null even when the dialog was not showing, so a dialog that is already gone is
        // not held.
        progressDialog = null;
    }
}
