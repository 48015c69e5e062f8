/*
 * Binds the holder's three row views by id in the constructor and clears them in unbind, which may
 * run only once per binding.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.view.SquareImageView;

public class SubmitHomeworkPriAdapter$ItemViewHolder_ViewBinding<T extends SubmitHomeworkPriAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitHomeworkPriAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the row or the view has another class; the quoted field name
    // goes into that error.
    target.ivUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'ivUploading'", SquareImageView.class);
    target.ivUploadingSuccess = Utils.findRequiredViewAsType(source, R.id.iv_uploading_success, "field 'ivUploadingSuccess'", SquareImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so reaching here with null means unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUploading = null;
    target.ivUploadingSuccess = null;
    target.ivCancel = null;

    this.target = null;
  }
}
