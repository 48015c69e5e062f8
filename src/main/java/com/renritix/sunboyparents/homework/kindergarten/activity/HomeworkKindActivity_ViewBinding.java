/*
 * Connects HomeworkKindActivity's annotated fields to the views in its layout, wires the back
 * button, and can later undo both. The constructor looks up each view by id in source, checks its
 * type and assigns it to target, and it fails if a view is absent or of another type. unbind
 * clears those fields, detaches the click listener and drops target. It may be called only once.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HomeworkKindActivity_ViewBinding<T extends HomeworkKindActivity> implements Unbinder {



    /**
     * The activity whose fields are bound; null once unbind has run.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View commenBackView;

    @UiThread
    public HomeworkKindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        commenBackView = view;
        // The debouncing listener ignores rapid repeat taps, so the back handler runs once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
        target.rvHomework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rvHomework'", PullLoadMoreRecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.commentTitleLayout = null;
        target.rvHomework = null;
        target.layoutEmpty=null;

        // Removing the listener drops its reference to target along with the view's.
        commenBackView.setOnClickListener(null);
        commenBackView = null;

        this.target = null;
    }

}
