/*
 * Connects the views of the fragment's layout to FragmentParenting's annotated fields and later
 * releases them. The constructor looks up each view by id in source and stores it in the matching
 * field on target; unbind sets those same fields back to null and drops target, so each binding
 * can be unbound only once.
 */
package com.renritix.sunboyparents.main.fragment;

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
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class FragmentParenting_ViewBinding<T extends FragmentParenting> implements Unbinder {
    protected T target;

    /**
     * Each lookup finds the view by id and casts it to the field's type; the quoted text names the
     * field for the error raised when the id is missing.
     */
    @UiThread
    public FragmentParenting_ViewBinding(T target, View source) {
        this.target = target;

        target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        target.commenTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commenTitleLayout'", RelativeLayout.class);
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_parentingw_base, "field 'recyclerLayout'", RecyclerView.class);
        target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefrash_parentingw_base, "field 'swipRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutGone = Utils.findRequiredViewAsType(source, R.id.layout_parenting_gone, "field 'layoutGone'", LinearLayout.class);
        target.tvParentingfragTab1 = Utils.findRequiredViewAsType(source, R.id.tv_parentingfrag_tab1, "field 'tvParentingfragTab1'", TextView.class);
        target.ivParentingfragTabline1 = Utils.findRequiredViewAsType(source, R.id.iv_parentingfrag_tabline1, "field 'ivParentingfragTabline1'", ImageView.class);
        target.tvParentingfragTab2 = Utils.findRequiredViewAsType(source, R.id.tv_parentingfrag_tab2, "field 'tvParentingfragTab2'", TextView.class);
        target.ivParentingfragTabline2 = Utils.findRequiredViewAsType(source, R.id.iv_parentingfrag_tabline2, "field 'ivParentingfragTabline2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.commenTitleLayout = null;
        target.recyclerLayout = null;
        target.swipRefreshLayout = null;
        target.layoutGone = null;
        target.tvParentingfragTab1 = null;
        target.ivParentingfragTabline1 = null;
        target.tvParentingfragTab2 = null;
        target.ivParentingfragTabline2 = null;

        // Clearing target is what makes any later unbind call fail.
        this.target = null;
    }
}
