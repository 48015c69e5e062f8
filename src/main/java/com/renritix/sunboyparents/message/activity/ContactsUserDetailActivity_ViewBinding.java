/*
 * Connects ContactsUserDetailActivity's annotated fields to the views found under source by id,
 * and routes clicks on the five clickable views to the activity's onClick. The constructor must
 * run on the UI thread before the activity touches any bound field. unbind then nulls every field
 * and detaches the listeners, so the activity no longer holds the views and the views no longer
 * call back into the activity.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsUserDetailActivity_ViewBinding<T extends ContactsUserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These five views keep references that the target's fields alone do not give here, so unbind
   * can remove their click listeners.
   */
  private View backIvView;

  private View addFriendView;

  private View viewHisActivitiesView;

  private View chatWithHimView;

  private View telWithHimView;

  /**
   * findRequiredView throws IllegalStateException, naming the field, if an id is missing from the
   * inflated layout, so a layout change that drops one of these ids fails when the screen opens.
   */
  @UiThread
  public ContactsUserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // A debouncing listener ignores a second tap that comes while an earlier click is still being
    // handled, so a fast double tap on add_friend does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the view's type and throws if, for example, user_icon is
    // not a CircleImageView.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onClick'");
    target.addFriend = Utils.castView(view, R.id.add_friend, "field 'addFriend'", ImageView.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.userMobileNum = Utils.findRequiredViewAsType(source, R.id.user_mobile_num, "field 'userMobileNum'", TextView.class);
    target.userRole = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'userRole'", TextView.class);
    target.userClassBlong = Utils.findRequiredViewAsType(source, R.id.user_class_blong, "field 'userClassBlong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_his_activities, "field 'viewHisActivities' and method 'onClick'");
    target.viewHisActivities = Utils.castView(view, R.id.view_his_activities, "field 'viewHisActivities'", LinearLayout.class);
    viewHisActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_with_him, "field 'chatWithHim' and method 'onClick'");
    target.chatWithHim = Utils.castView(view, R.id.chat_with_him, "field 'chatWithHim'", ImageView.class);
    chatWithHimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_with_him, "field 'telWithHim' and method 'onClick'");
    target.telWithHim = Utils.castView(view, R.id.tel_with_him, "field 'telWithHim'", ImageView.class);
    telWithHimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dealLinear = Utils.findRequiredViewAsType(source, R.id.deal_linear, "field 'dealLinear'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails at once, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.userIcon = null;
    target.userName = null;
    target.addFriend = null;
    target.textView = null;
    target.userMobileNum = null;
    target.userRole = null;
    target.userClassBlong = null;
    target.viewHisActivities = null;
    target.chatWithHim = null;
    target.telWithHim = null;
    target.dealLinear = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding can no longer call onClick on the destroyed activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    viewHisActivitiesView.setOnClickListener(null);
    viewHisActivitiesView = null;
    chatWithHimView.setOnClickListener(null);
    chatWithHimView = null;
    telWithHimView.setOnClickListener(null);
    telWithHimView = null;

    this.target = null;
  }
}
