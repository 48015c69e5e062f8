/*
 * Shows a centred, cancellable dialog with a title and a button text, sized from the screen. The
 * constructor sets the content layout and sizes its container to 20% of the display height and 80%
 * of its width. It then finds the two text views that the setters and getyes use.
 */
package com.renritix.sunboyparents.timetable.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jinanyouer.com.R;

public class DetailDialog extends Dialog {

    private Context context;
    private LinearLayout linBanben;
    private TextView yes,title;

    public DetailDialog(Context context) {
        super(context,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        // With a transparent window background, only the layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_detail);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        this.context = context;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        linBanben = (LinearLayout) this.findViewById(R.id.linBanben);
        ViewGroup.LayoutParams params = linBanben.getLayoutParams();
        getWindow().setGravity(Gravity.CENTER);
        // Example: on a 1920 by 1080 display, the height becomes (int)(1920 * 0.2) = 384 and the
        // width (int)(1080 * 0.8) = 864. Both are written into the existing params object.
        params.height = (int) (height * 0.2);
        params.width = (int) (width * 0.8);
        title = (TextView) this.findViewById(R.id.title);
        yes = (TextView) this.findViewById(R.id.yes);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setyes(String msg) {
        yes.setText(msg);
    }
    public void settitle(String msg) {
        title.setText(msg);
    }
    /**
     * Hands out the button view so the caller can attach click handling. The dialog sets no
     * listener on it itself.
     */
    public TextView getyes() {
        return yes;
    }
}
