/*
 * Binds IsSubmitedHomeworkKindActivity's annotated fields to the views in its layout and routes
 * back-button taps to its onClick, and it can later undo the binding. Views are found by id in
 * source and type-checked, and binding fails if one is absent. unbind nulls the fields, removes
 * the click listener and releases target. A second call throws.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IsSubmitedHomeworkKindActivity_ViewBinding<T extends IsSubmitedHomeworkKindActivity> implements Unbinder {



    /**
     * The bound activity; cleared by unbind, which is how a repeat call is detected.
     */
    protected T target;

    /**
     * Held so unbind can detach the listener it installed.
     */
    private View commenBackView;

    @UiThread
    public IsSubmitedHomeworkKindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        commenBackView = view;
        // The debouncing listener ignores rapid repeat taps, so finish runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
        target.rvSubmited = Utils.findRequiredViewAsType(source, R.id.rv_submited, "field 'rvSubmited'", PullLoadMoreRecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.commentTitleLayout = null;
        target.rvSubmited = null;

        // Detaching the listener releases the anonymous class's hold on target.
        commenBackView.setOnClickListener(null);
        commenBackView = null;

        this.target = null;
    }

}
