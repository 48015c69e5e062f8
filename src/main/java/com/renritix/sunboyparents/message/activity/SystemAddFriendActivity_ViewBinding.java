/*
 * Binds the SystemAddFriendActivity layout into the target's fields and sends clicks on the linYes
 * and linNo rows and on the back view to the target's onClick. The constructor resolves every view
 * eagerly. unbind nulls the twelve fields, detaches the three listeners and can be called only
 * once.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SystemAddFriendActivity_ViewBinding<T extends SystemAddFriendActivity> implements Unbinder {
  protected T target;

  private View linYesView;

  private View linNoView;

  /**
   * Holds the commen_back view, which is bound only for its click and has no field on the target.
   * This is the only reference unbind can use to detach its listener.
   */
  private View view2131755299;

  /**
   * Must run on the main thread. Each required lookup throws if its id is missing from source or
   * if the view has the wrong class.
   */
  @UiThread
  public SystemAddFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back_iv is bound only as a field and gets no click listener. The clickable back view is
    // commen_back, further down.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userRole = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'userRole'", TextView.class);
    target.babyParentList = Utils.findRequiredViewAsType(source, R.id.baby_parent_list, "field 'babyParentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linYes, "field 'linYes' and method 'onClick'");
    target.linYes = Utils.castView(view, R.id.linYes, "field 'linYes'", LinearLayout.class);
    linYesView = view;
    // Debounced so that a rapid second tap on the row is dropped. linNo below uses the same
    // handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linNo, "field 'linNo' and method 'onClick'");
    target.linNo = Utils.castView(view, R.id.linNo, "field 'linNo'", LinearLayout.class);
    linNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linParents = Utils.findRequiredViewAsType(source, R.id.linParents, "field 'linParents'", LinearLayout.class);
    target.linType = Utils.findRequiredViewAsType(source, R.id.linType, "field 'linType'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.tvUsertypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_usertype_info, "field 'tvUsertypeInfo'", TextView.class);
    target.tvDeatilInfo = Utils.findRequiredViewAsType(source, R.id.tv_deatil_info, "field 'tvDeatilInfo'", TextView.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.commen_back, "method 'onClick'");
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target and the saved views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.userIcon = null;
    target.userName = null;
    target.userRole = null;
    target.babyParentList = null;
    target.linYes = null;
    target.linNo = null;
    target.linParents = null;
    target.linType = null;
    target.tvLine = null;
    target.tvUsertypeInfo = null;
    target.tvDeatilInfo = null;

    // Listeners are removed so that the views no longer reference target through the anonymous
    // classes.
    linYesView.setOnClickListener(null);
    linYesView = null;
    linNoView.setOnClickListener(null);
    linNoView = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;

    this.target = null;
  }
}
