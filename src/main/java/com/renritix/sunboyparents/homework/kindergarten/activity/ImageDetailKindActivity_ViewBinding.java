/*
 * Connects ImageDetailKindActivity's pager and count text to their views by id when constructed.
 * Construction fails if either view is absent or of another type. unbind clears both fields, and a
 * second unbind throws because the target is already null.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ImageDetailKindActivity_ViewBinding<T extends ImageDetailKindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ImageDetailKindActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the view is missing.
        target.vpImageDetail = Utils.findRequiredViewAsType(source, R.id.vp_image_detail, "field 'vpImageDetail'", ViewPager.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpImageDetail = null;
        target.tvCount = null;

        this.target = null;
    }
}
