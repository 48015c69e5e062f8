/*
 * Shows a centred, cancelable dialog built from the dialog_back layout on a transparent window. It
 * sizes its linBanben container from the display, at 80% of the width and 20% of the height. All
 * setup happens in the constructor, so the title, yes and no views exist as soon as the object is
 * made; the setters only change their text, and the getters hand out the yes and no views
 * themselves.
 */
package com.renritix.sunboyparents.schoolnoticebaby.activity;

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
    private LinearLayout linBanben;
    private TextView no;
    private TextView title;
    private TextView yes;

    
    public BackDialog(Context ctx) {
        super(ctx, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        // A transparent window background lets the layout's own drawables show instead of the
        // theme's dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_back);
        // The dialog closes on a touch outside it or on the back key.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        context=ctx;
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        int height=wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();

        linBanben = (LinearLayout)findViewById(R.id.linBanben);
        ViewGroup.LayoutParams layoutParams = linBanben.getLayoutParams();

        getWindow().setGravity(Gravity.CENTER);
        // For a 1080 by 1920 display the container becomes 384 px high and 864 px wide; the int
        // casts truncate any fraction.
        layoutParams.height =(int)(0.2* height);
        layoutParams.width = (int)(0.8* width);

        title = (TextView)findViewById(R.id.title);
        yes = (TextView)findViewById(R.id.yes);
        no = (TextView)findViewById(R.id.no);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public TextView getno() {
        return no;
    }

    public void setno(String up) {
        this.no.setText(up);
    }
    public void setyes(String down) {
        this.yes.setText(down);
    }
    public void settitle(String title) {
        this.title.setText(title);
    }

    public TextView getyes() {
        return yes;
    }

}
