/*
 * Wires ClientServiceActivity's views through ButterKnife. The constructor looks up each view by
 * id in the source layout, stores it in the activity's fields and attaches click listeners that
 * forward to the activity's handlers. Views with click handlers are also kept in private fields so
 * unbind can detach their listeners later. unbind clears the activity's fields, removes those
 * listeners and drops the target; it works once per instance, and a second call throws.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

/**
 * Generic over subclasses of the activity, so the same binder also serves a subclass that reuses
 * these fields.
 */
public class ClientServiceActivity_ViewBinding<T extends ClientServiceActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back arrow so unbind can remove its listener; the next three fields do the same
     * for the phone, instructions and instruction rows.
     */
    private View view2131755299;

    private View view2131755357;

    private View view2131755358;

    private View view2131755359;

    @UiThread
    public ClientServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id. The description string
        // names the field and method that needed it, so the error message points at them.
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        view2131755299 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap runs the handler once, for example placing a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are found and cast in one step and are not kept here, since
        // there is no listener to remove later.
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.serverPic = Utils.findRequiredViewAsType(source, R.id.server_pic, "field 'serverPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.free_server_tel, "field 'freeServerTel' and method 'onClick'");
        target.freeServerTel = Utils.castView(view, R.id.free_server_tel, "field 'freeServerTel'", LinearLayout.class);
        view2131755357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_instructions, "field 'linearInstructions' and method 'onClick'");
        target.linearInstructions = Utils.castView(view, R.id.linear_instructions, "field 'linearInstructions'", LinearLayout.class);
        view2131755358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.instruction_id, "field 'instructionId' and method 'onClick'");
        target.instructionId = Utils.castView(view, R.id.instruction_id, "field 'instructionId'", LinearLayout.class);
        view2131755359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This view maps to the no-argument onClick overload, which opens
                // QuestionActivity; the other three go to onClick(View).
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.serverPic = null;
        target.freeServerTel = null;
        target.linearInstructions = null;
        target.instructionId = null;

        // Removing the listeners means the views no longer refer to the activity through them.
        view2131755299.setOnClickListener(null);
        view2131755299 = null;
        view2131755357.setOnClickListener(null);
        view2131755357 = null;
        view2131755358.setOnClickListener(null);
        view2131755358 = null;
        view2131755359.setOnClickListener(null);
        view2131755359 = null;
        this.target = null;
    }
}
