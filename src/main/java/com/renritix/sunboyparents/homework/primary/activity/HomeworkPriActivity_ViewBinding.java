/*
 * Connects HomeworkPriActivity's annotated view fields to the views found under the given source
 * view, and routes clicks on the back arrow to the activity's onClick. The constructor must run
 * after the layout is inflated, because every lookup is required and fails if its id is missing.
 * unbind reverses the work: it nulls every field and removes the click listener. It may run only
 * once per binding.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class HomeworkPriActivity_ViewBinding<T extends HomeworkPriActivity> implements Unbinder {
    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    protected T target;

    /**
     * Holds the back arrow view so unbind can still remove its listener after the activity's field
     * is set to null.
     */
    private View view2131755299;

    @UiThread
    public HomeworkPriActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted description if the id is absent, and the cast checks
        // that the view is an ImageView.
        target.commenBack = (ImageView) Utils.castView(view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'"), R.id.commen_back, "field 'commenBack'", ImageView.class);
        view2131755299 = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so the
        // activity is not finished twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
        target.rvHomework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rvHomework'", RecyclerView.class);
        target.swipeHomework = Utils.findRequiredViewAsType(source, R.id.swipe_homework, "field 'swipeHomework'", SwipeRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here instead of running against an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.commentTitleLayout = null;
        target.rvHomework = null;
        target.swipeHomework = null;
        target.layoutEmpty = null;

        // Removing the listener drops the view's reference to the activity.
        view2131755299.setOnClickListener(null);
        view2131755299 = null;

        this.target = null;
    }
}
