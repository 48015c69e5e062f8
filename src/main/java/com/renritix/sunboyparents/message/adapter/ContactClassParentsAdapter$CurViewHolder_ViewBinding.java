/*
 * Connects the four views of one contact row to the fields of a
 * ContactClassParentsAdapter.CurViewHolder, and later clears them. The constructor finds each view
 * in the row by its id and casts it to the field's type, so a layout without one of these ids, or
 * with another widget type there, fails at that point. unbind nulls the same fields and works once
 * per binding.
 */
package com.renritix.sunboyparents.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class ContactClassParentsAdapter$CurViewHolder_ViewBinding<T extends ContactClassParentsAdapter.CurViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that is how a second
   * unbind call is caught.
   */
  protected T target;

  @UiThread
  public ContactClassParentsAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemMessageUser = Utils.findRequiredViewAsType(source, R.id.item_message_user, "field 'itemMessageUser'", ImageView.class);
    target.itemTelUser = Utils.findRequiredViewAsType(source, R.id.item_tel_user, "field 'itemTelUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIcon = null;
    target.itemName = null;
    target.itemMessageUser = null;
    target.itemTelUser = null;

    this.target = null;
  }
}
