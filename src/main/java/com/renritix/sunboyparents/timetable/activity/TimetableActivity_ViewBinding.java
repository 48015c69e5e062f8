/*
 * Connects each @BindView field of TimetableActivity to its view in the inflated layout and later
 * clears those references. The constructor looks up every id under source and casts the view to
 * the field's type, failing with the quoted field name if a view is absent or of another type.
 * unbind sets the same fields to null and then drops the target, so a second call throws. A new
 * @BindView field in the activity needs a matching line in both the constructor and unbind.
 */
package com.renritix.sunboyparents.timetable.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

/**
 * Holds the activity until unbind. The type parameter T lets subclasses of TimetableActivity be
 * bound through the same fields.
 */
public class TimetableActivity_ViewBinding<T extends TimetableActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimetableActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    target.layoutMonday = Utils.findRequiredViewAsType(source, R.id.layout_monday, "field 'layoutMonday'", FrameLayout.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    target.layoutTuesday = Utils.findRequiredViewAsType(source, R.id.layout_tuesday, "field 'layoutTuesday'", FrameLayout.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    target.layoutWednesday = Utils.findRequiredViewAsType(source, R.id.layout_wednesday, "field 'layoutWednesday'", FrameLayout.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    target.layoutThursday = Utils.findRequiredViewAsType(source, R.id.layout_thursday, "field 'layoutThursday'", FrameLayout.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    target.layoutFriday = Utils.findRequiredViewAsType(source, R.id.layout_friday, "field 'layoutFriday'", FrameLayout.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    target.layoutSaturday = Utils.findRequiredViewAsType(source, R.id.layout_saturday, "field 'layoutSaturday'", FrameLayout.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    target.layoutSunday = Utils.findRequiredViewAsType(source, R.id.layout_sunday, "field 'layoutSunday'", FrameLayout.class);
    target.rvTimetableM = Utils.findRequiredViewAsType(source, R.id.rv_timetable_moring, "field 'rvTimetableM'", RecyclerView.class);
    target.rvTimetableA = Utils.findRequiredViewAsType(source, R.id.rv_timetable_afternoon, "field 'rvTimetableA'", RecyclerView.class);
    target.swipeRefreshTimetable = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_timetable, "field 'swipeRefreshTimetable'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.tvTime = null;
    target.tvMonday = null;
    target.layoutMonday = null;
    target.tvTuesday = null;
    target.layoutTuesday = null;
    target.tvWednesday = null;
    target.layoutWednesday = null;
    target.tvThursday = null;
    target.layoutThursday = null;
    target.tvFriday = null;
    target.layoutFriday = null;
    target.tvSaturday = null;
    target.layoutSaturday = null;
    target.tvSunday = null;
    target.layoutSunday = null;
    target.rvTimetableM = null;
    target.rvTimetableA = null;
    target.swipeRefreshTimetable = null;

    // Cleared last so that the check above catches any later call.
    this.target = null;
  }
}
