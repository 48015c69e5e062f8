/*
 * Fills the three view fields of SubmitHomeworkKindAdapter.ItemViewHolder from a submit grid cell
 * and clears them on unbind. Each lookup needs its id in the cell layout and the expected view
 * type, and throws an exception naming the field otherwise.
 */
package com.renritix.sunboyparents.homework.kindergarten.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.view.SquareImageView;

public class SubmitHomeworkKindAdapter$ItemViewHolder_ViewBinding<T extends SubmitHomeworkKindAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Null after unbind; the null marks this binding as released.
   */
  protected T target;

  @UiThread
  public SubmitHomeworkKindAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", SquareImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.layoutSubmit = Utils.findRequiredViewAsType(source, R.id.layout_submit, "field 'layoutSubmit'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContent = null;
    target.ivDelete = null;
    target.layoutSubmit = null;

    this.target = null;
  }
}
