/*
 * Shows a modal loading dialog built in code, a spinner over a "加载中..." text. The static
 * showDialog and dismissDialog share one static field, so at most one dialog opened through them
 * is showing at a time.
 */
package com.renritix.sunboyparents.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jinanyouer.com.R;

/**
 * 加载中对话框（切换孩子时显示一下）
 */
public class MyDialog extends Dialog {

    /**
     * The dialog that showDialog last opened; null after dismissDialog.
     */
    private static MyDialog dialog;

    public MyDialog(Context context) {
        super(context, R.style.dialog_normal);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
        // Touches outside do not close it; cancelable is left at its default, so the back key
        // still can.
        setCanceledOnTouchOutside(false);
    }

    public static MyDialog showDialog(Context context) {
        // Any dialog still open is closed first, so two showDialog calls in a row leave a single
        // dialog, not two stacked.
        dismissDialog();
        dialog = new MyDialog(context);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog() {
        // The field is cleared before dismissing, so a second dismissDialog call finds null and
        // does nothing.
        MyDialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }
}
