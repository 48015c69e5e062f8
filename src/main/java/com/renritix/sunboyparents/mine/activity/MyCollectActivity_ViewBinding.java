/*
 * Binds MyCollectActivity's views through ButterKnife. The constructor finds each required view by
 * id, casts it into the activity's field and routes the back arrow's clicks to the activity's
 * onClick. unbind clears those fields, detaches the one listener it registered and drops the
 * target, so it may run only once per instance.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back arrow's listener; it is the only view here with a
     * click handler.
     */
    private View view2131755299;

    @UiThread
    public MyCollectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming this field and method if the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        view2131755299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onClick, which finishes the activity.
                target.onClick();
            }
        });
        // Views without handlers are found and type-checked in one call, which throws if the view
        // is missing or has another class.
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
        target.rvMycollect = Utils.findRequiredViewAsType(source, R.id.rv_mycollect, "field 'rvMycollect'", RecyclerView.class);
        target.refreshMycollect = Utils.findRequiredViewAsType(source, R.id.refresh_mycollect, "field 'refreshMycollect'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.commentTitleLayout = null;
        target.rvMycollect = null;
        target.refreshMycollect = null;

        // Detaching the listener removes the view's reference back to the activity.
        view2131755299.setOnClickListener(null);
        view2131755299 = null;
        this.target = null;
    }
}
