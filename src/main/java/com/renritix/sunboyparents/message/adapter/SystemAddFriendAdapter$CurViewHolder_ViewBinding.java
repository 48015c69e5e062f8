/*
 * Binds SystemAddFriendAdapter's row holder to the icon and name views of an inflated row by id,
 * failing on a missing or mistyped view. On unbind it sets both fields and the target to null.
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

public class SystemAddFriendAdapter$CurViewHolder_ViewBinding<T extends SystemAddFriendAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemAddFriendAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", CircleImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupIcon = null;
    target.groupName = null;

    this.target = null;
  }
}
