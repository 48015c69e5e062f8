/*
 * Connects the dialog's view fields to the views in its layout and later disconnects them. The
 * constructor looks up each id in the given root view and stores the view in the matching field of
 * target; unbind then sets those fields, and the stored target, to null.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class VideoTimeDialog_ViewBinding <T extends VideoTimeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public VideoTimeDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mondayTime = Utils.findRequiredViewAsType(source, R.id.monday_time, "field 'mondayTime'", TextView.class);
        target.tuesdayTime = Utils.findRequiredViewAsType(source, R.id.tuesday_time, "field 'tuesdayTime'", TextView.class);
        target.wednesdayTime = Utils.findRequiredViewAsType(source, R.id.wednesday_time, "field 'wednesdayTime'", TextView.class);
        target.thursdayTime = Utils.findRequiredViewAsType(source, R.id.thursday_time, "field 'thursdayTime'", TextView.class);
        target.fridayTime = Utils.findRequiredViewAsType(source, R.id.friday_time, "field 'fridayTime'", TextView.class);
        target.saturdayTime = Utils.findRequiredViewAsType(source, R.id.saturday_time, "field 'saturdayTime'", TextView.class);
        target.sundayTime = Utils.findRequiredViewAsType(source, R.id.sunday_time, "field 'sundayTime'", TextView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mondayTime = null;
        target.tuesdayTime = null;
        target.wednesdayTime = null;
        target.thursdayTime = null;
        target.fridayTime = null;
        target.saturdayTime = null;
        target.sundayTime = null;
        target.videoLayout = null;

        this.target = null;
    }
}
