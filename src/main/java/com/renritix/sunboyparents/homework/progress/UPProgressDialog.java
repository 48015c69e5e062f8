/*
 * Keeps one shared upload progress dialog for the whole app. showProgressDialog builds and shows
 * it, the three setters update its text and bar, and closeProgressDialog or any dismissal clears
 * it so the next show builds a new one. The text and bar views are assigned only inside
 * showProgressDialog, so the setters need a dialog to have been shown first.
 */
package com.renritix.sunboyparents.homework.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.CommonUtils;

public class UPProgressDialog {
    private static UPProgressDialog UPProgressDialog;
    public ProgressDialog progressDialog;
    public TextView progress_tv;
public ProgressBar progress_bar;

    private UPProgressDialog() {}

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static UPProgressDialog getInstance() {
        if (UPProgressDialog == null) {
            synchronized (UPProgressDialog.class) {
                if (UPProgressDialog == null) {
                    UPProgressDialog = new UPProgressDialog();
                }
            }
        }
        return UPProgressDialog;
    }

    public void showProgressDialog(Context context) {

        // While a dialog is already up, a second call does nothing, even when it passes a
        // different context.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
            Window window = progressDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 90% of what getScreenW returns, truncated to an int: 1080 gives 972.
            lp.width = (int) (CommonUtils.getScreenW(context) * 0.9); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            window.setAttributes(lp);
            View view = LayoutInflater.from(context).inflate(R.layout.homework_uploading_progress_dialog, null);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progress_tv = (TextView)view.findViewById(R.id.progress_tv);
            progress_bar = (ProgressBar)view.findViewById(R.id.progress_bar);
            //dialog消失时的回调函数
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field on any dismissal, not only through closeProgressDialog,
                    // lets the null check above build a fresh dialog next time.
                    progressDialog = null;
                }
            });
        }
    }


    public void setProgressTv(String Progress_tv){
        progress_tv.setText(Progress_tv);
    }
    public void setProgressBarMax(int max){
        progress_bar.setMax(max);
    }
    public void setBarProgress(int currentProgress){
        progress_bar.setProgress(currentProgress);
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
