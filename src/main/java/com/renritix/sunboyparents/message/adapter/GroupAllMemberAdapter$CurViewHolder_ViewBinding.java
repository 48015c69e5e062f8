/*
 * Connects the avatar, name and mute-label fields of GroupAllMemberAdapter's row holder to the
 * views of an inflated row. The constructor looks up each view by id and assigns it to the holder
 * with its type. A missing or mistyped view fails there. unbind sets those fields and the stored
 * target to null, so it can run only once per binding.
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

public class GroupAllMemberAdapter$CurViewHolder_ViewBinding<T extends GroupAllMemberAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupAllMemberAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", CircleImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'memberName'", TextView.class);
    target.distrubState = Utils.findRequiredViewAsType(source, R.id.distrub_state, "field 'distrubState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberIcon = null;
    target.memberName = null;
    target.distrubState = null;

    this.target = null;
  }
}
