/*
 * Connects the icon and name views of one group row to the fields of a
 * ContactMyGroupAdapter.CurViewHolder. Each view is found by id and cast to its field's type,
 * failing in the constructor if absent or of another type. unbind nulls both fields and the
 * target, and throws if called again.
 */
package com.renritix.sunboyparents.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class ContactMyGroupAdapter$CurViewHolder_ViewBinding<T extends ContactMyGroupAdapter.CurViewHolder> implements Unbinder {
  /**
   * Bound holder; unbind sets it to null to mark the binding cleared.
   */
  protected T target;

  @UiThread
  public ContactMyGroupAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", CircleImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupIcon = null;
    target.groupName = null;

    this.target = null;
  }
}
