/*
 * Binds the row views of a HomeworkPriAdapter item holder and releases them again, in the
 * ButterKnife binding style. The constructor looks up each view by id in the row's root view,
 * casts it and stores it in the holder's matching field. unbind() sets those fields back to null
 * and clears the stored holder, so it can succeed only once.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeworkPriAdapter$ItemViewHolder_ViewBinding<T extends HomeworkPriAdapter.ItemViewHolder> implements Unbinder {
  /**
   * The holder being bound. It stays set from construction until unbind(), where null marks the
   * bindings as already cleared.
   */
  protected T target;

  @UiThread
  public HomeworkPriAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. If the
    // view is missing or has another type, it fails, and the quoted text names the field in the
    // error. Each line below follows the same pattern for one field of the holder.
    target.ivLeftLine = Utils.findRequiredViewAsType(source, R.id.iv_left_line, "field 'ivLeftLine'", ImageView.class);
    target.tvNameCourse = Utils.findRequiredViewAsType(source, R.id.tv_name_course, "field 'tvNameCourse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutContentEmpty = Utils.findRequiredViewAsType(source, R.id.layout_content_empty, "field 'layoutContentEmpty'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNameTeacher = Utils.findRequiredViewAsType(source, R.id.tv_name_teacher, "field 'tvNameTeacher'", TextView.class);
    target.ivSubmitNo = Utils.findRequiredViewAsType(source, R.id.iv_submit_no, "field 'ivSubmitNo'", ImageView.class);
    target.tvSubmitNo = Utils.findRequiredViewAsType(source, R.id.tv_submit_no, "field 'tvSubmitNo'", TextView.class);
    target.ivSubmitYes = Utils.findRequiredViewAsType(source, R.id.iv_submit_yes, "field 'ivSubmitYes'", ImageView.class);
    target.tvSubmitYes = Utils.findRequiredViewAsType(source, R.id.tv_submit_yes, "field 'tvSubmitYes'", TextView.class);
    target.layoutSubmit = Utils.findRequiredViewAsType(source, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind() finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field keeps the holder from holding on to the row's views after
    // unbinding.
    target.ivLeftLine = null;
    target.tvNameCourse = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvEmpty = null;
    target.layoutContentEmpty = null;
    target.ivHead = null;
    target.tvNameTeacher = null;
    target.ivSubmitNo = null;
    target.tvSubmitNo = null;
    target.ivSubmitYes = null;
    target.tvSubmitYes = null;
    target.layoutSubmit = null;

    // Clearing the field last is what lets the guard above catch a repeated unbind.
    this.target = null;
  }
}
