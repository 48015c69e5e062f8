/*
 * Connects ContactsTeacherActivity's view fields to the views in source and routes back-button
 * clicks to onViewClicked. The constructor looks up each required id, casts it to the field's type
 * and keeps the back view so unbind can detach its listener. unbind clears every bound field and
 * that listener, then drops the target, so a second call throws IllegalStateException.
 */
package com.renritix.sunboyparents.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ContactsTeacherActivity_ViewBinding<T extends ContactsTeacherActivity> implements Unbinder {
  protected T target;

  private View commenBackView;

  @UiThread
  public ContactsTeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onViewClicked'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered again by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.searchStr = Utils.findRequiredViewAsType(source, R.id.search_str, "field 'searchStr'", EditText.class);
    target.searchRemind = Utils.findRequiredViewAsType(source, R.id.search_remind, "field 'searchRemind'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    target.contactsList = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contactsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.searchStr = null;
    target.searchRemind = null;
    target.className = null;
    target.contactsList = null;

    commenBackView.setOnClickListener(null);
    commenBackView = null;

    this.target = null;
  }
}
