/*
 * Connects AddFriendActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id in the source view and assigns it to the target's field,
 * failing if a required view is missing or of the wrong type. The back button and the result panel
 * also get a click listener that forwards to the activity's onClick. unbind reverses all of this
 * and may run only once.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept only so that unbind can remove the listeners it installed.
   */
  private View commenBackView;

  private View searchedUserView;

  @UiThread
  public AddFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searched_user, "field 'searchedUser' and method 'onClick'");
    target.searchedUser = Utils.castView(view, R.id.searched_user, "field 'searchedUser'", LinearLayout.class);
    searchedUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.searchEdit = null;
    target.userIcon = null;
    target.userNick = null;
    target.searchedUser = null;
    target.commenRight = null;
    target.commentTitleLayout = null;

    // Detaching the listeners drops their references to the activity, so the activity cannot be
    // reached through these views after unbinding.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    searchedUserView.setOnClickListener(null);
    searchedUserView = null;

    this.target = null;
  }
}
