/*
 * Assigns the five view fields of a MailAdapter.ItemViewHolder from an item view and releases
 * them. Each id is looked up inside source, and findRequiredViewAsType throws with the quoted
 * field name when a view is missing or has another type. unbind sets every field and the target to
 * null, so calling it twice throws IllegalStateException.
 */
package com.renritix.sunboyparents.principalletter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class MailAdapter$ItemViewHolder_ViewBinding<T extends MailAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // The id readnoread goes to the field read, and flag goes to eye.
    target.read = Utils.findRequiredViewAsType(source, R.id.readnoread, "field 'read'", TextView.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.flag, "field 'eye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.date = null;
    target.content = null;
    target.delete = null;
    target.read = null;
    target.eye = null;

    this.target = null;
  }
}
