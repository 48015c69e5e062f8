/*
 * Binds MySettingActivity's views through ButterKnife. The constructor fills the activity's view
 * fields from the layout and sends clicks on the back arrow and the clear-cache row to
 * onClick(View), which branches on the id. unbind undoes both steps by clearing the fields and
 * listeners, and throws if it is called again.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.jinanyouer.com.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
    protected T target;

    private View view2131755299;

    /**
     * The clear-cache row has a handler but no field in the activity, so this reference is the
     * only place it is kept for unbind to detach.
     */
    private View view2131755539;

    @UiThread
    public MySettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        view2131755299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.messageAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.message_alarm_switch, "field 'messageAlarmSwitch'", SwitchView.class);
        target.catchSize = Utils.findRequiredViewAsType(source, R.id.catch_size, "field 'catchSize'", TextView.class);
        // The description names only the method because no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.linear_clear_catch, "method 'onClick'");
        view2131755539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onClick can tell the row from the back arrow by id.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.messageAlarmSwitch = null;
        target.catchSize = null;

        // Both listeners are removed so neither view still calls into the activity.
        view2131755299.setOnClickListener(null);
        view2131755299 = null;
        view2131755539.setOnClickListener(null);
        view2131755539 = null;
        this.target = null;
    }
}
