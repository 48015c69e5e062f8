/*
 * A centred, cancellable dialog with a transparent window background, inflated from dialog_back.
 * Its linBanben box is sized from the display: 80% of the width and 20% of the height. Callers set
 * the title and button texts, then use getyes/getno to attach their own click handlers. The dialog
 * sets no listeners of its own, and a tap outside or the back key dismisses it.
 */
package com.renritix.sunboyparents.schoolnotice.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jinanyouer.com.R;

public class BackDialog extends Dialog {
    private Context context;
    private TextView title;
    private TextView yes;
    private TextView no;
    private LinearLayout linBanben;

    public BackDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_back);
        // 点击外部可以消失
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.context = context;
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // On a 1080×1920 display the box gets width (int)(1080*0.8)=864 and height
        // (int)(1920*0.2)=384. The params object returned by getLayoutParams is edited in place
        // below.
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        linBanben = (LinearLayout) findViewById(R.id.linBanben);
        ViewGroup.LayoutParams param = linBanben.getLayoutParams();
        getWindow().setGravity(Gravity.CENTER);   //此处可以设置dialog显示的位置
        param.height = (int) (height * 0.2);
        param.width = (int) (width * 0.8);
        title = (TextView) findViewById(R.id.title);
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The button views are exposed so that callers can set click listeners.
     */
    public TextView getno() {
        return no;
    }

    public void setno(String s) {
        no.setText(s);
    }

    public void setyes(String s) {
        yes.setText(s);
    }

    public void settitle(String s) {
        title.setText(s);
    }

    public TextView getyes() {
        return yes;
    }
}
