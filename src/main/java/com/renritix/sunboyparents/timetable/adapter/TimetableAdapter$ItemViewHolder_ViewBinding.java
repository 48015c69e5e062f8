/*
 * Binds the four view fields of a timetable item holder from an inflated row view, and clears them
 * again. The constructor finds each view by id in the source view and checks the type of the three
 * text views. unbind nulls the fields and then drops the holder reference, so a second call fails.
 */
package com.renritix.sunboyparents.timetable.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class TimetableAdapter$ItemViewHolder_ViewBinding<T extends TimetableAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimetableAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so a layout without this id fails with an error that
    // points at it.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;
    target.tvCourseTime = null;
    target.tvCourseName = null;
    target.tvCourseTeacher = null;

    this.target = null;
  }
}
