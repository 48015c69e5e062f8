/*
 * Connects a ContactsFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching field of the target, and wires the four tab layouts and
 * add_friends_rela to target.onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.renritix.sunboyparents.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  /**
   * Held until unbind so it can clear the target's fields; null marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's own
   * fields have been nulled.
   */
  private View view2131755794;

  private View view2131755796;

  private View view2131755798;

  private View view2131755800;

  private View view2131755793;

  @UiThread
  public ContactsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message when the layout lacks
    // this id, so a missing view fails at bind time instead of showing up as a later null.
    view = Utils.findRequiredView(source, R.id.linear_class_teacher, "field 'linearClassTeacher' and method 'onClick'");
    target.linearClassTeacher = Utils.castView(view, R.id.linear_class_teacher, "field 'linearClassTeacher'", LinearLayout.class);
    view2131755794 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, then forwards
    // to the fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_class_baby, "field 'linearClassBaby' and method 'onClick'");
    target.linearClassBaby = Utils.castView(view, R.id.linear_class_baby, "field 'linearClassBaby'", LinearLayout.class);
    view2131755796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_group, "field 'linearGroup' and method 'onClick'");
    target.linearGroup = Utils.castView(view, R.id.linear_group, "field 'linearGroup'", LinearLayout.class);
    view2131755798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_friend, "field 'linearMyFriend' and method 'onClick'");
    target.linearMyFriend = Utils.castView(view, R.id.linear_my_friend, "field 'linearMyFriend'", LinearLayout.class);
    view2131755800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in a private
    // field.
    target.contactsRecycleview = Utils.findRequiredViewAsType(source, R.id.contacts_recycleview, "field 'contactsRecycleview'", RecyclerView.class);
    target.teacherTv = Utils.findRequiredViewAsType(source, R.id.teacher_tv, "field 'teacherTv'", TextView.class);
    target.babyTv = Utils.findRequiredViewAsType(source, R.id.baby_tv, "field 'babyTv'", TextView.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'groupTv'", TextView.class);
    target.friendsTv = Utils.findRequiredViewAsType(source, R.id.friends_tv, "field 'friendsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_friends_rela, "field 'addFriendsRela' and method 'onClick'");
    target.addFriendsRela = Utils.castView(view, R.id.add_friends_rela, "field 'addFriendsRela'", RelativeLayout.class);
    view2131755793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of calling into the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearClassTeacher = null;
    target.linearClassBaby = null;
    target.linearGroup = null;
    target.linearMyFriend = null;
    target.contactsRecycleview = null;
    target.teacherTv = null;
    target.babyTv = null;
    target.groupTv = null;
    target.friendsTv = null;
    target.addFriendsRela = null;

    // Removing the listeners means the views no longer hold references back to the fragment after
    // unbinding.
    view2131755794.setOnClickListener(null);
    view2131755794 = null;
    view2131755796.setOnClickListener(null);
    view2131755796 = null;
    view2131755798.setOnClickListener(null);
    view2131755798 = null;
    view2131755800.setOnClickListener(null);
    view2131755800 = null;
    view2131755793.setOnClickListener(null);
    view2131755793 = null;

    // Clearing target last is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
