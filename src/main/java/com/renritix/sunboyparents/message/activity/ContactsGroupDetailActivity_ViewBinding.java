/*
 * Connects ContactsGroupDetailActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each field's view by id in the source view, failing if one is
 * missing or of another type. It gives the back button, the member count label and the
 * clear-history row a listener that forwards to the activity's onClick. unbind clears all nine
 * fields and the three listeners, and may run only once.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.jinanyouer.com.R;

public class ContactsGroupDetailActivity_ViewBinding<T extends ContactsGroupDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove the listeners set on them.
   */
  private View commenBackView;

  private View allMemberCountView;

  private View clearHistoryMessageView;

  @UiThread
  public ContactsGroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // Each listener passes the clicked view on, so onClick can tell the three sources apart by id.
    // The debouncing base ignores quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.groupUserItem = Utils.findRequiredViewAsType(source, R.id.group_user_item, "field 'groupUserItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_member_count, "field 'allMemberCount' and method 'onClick'");
    target.allMemberCount = Utils.castView(view, R.id.all_member_count, "field 'allMemberCount'", TextView.class);
    allMemberCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches are bound as plain fields; the activity attaches their change listeners in
    // setListener.
    target.messageNotAlarm = Utils.findRequiredViewAsType(source, R.id.message_not_alarm, "field 'messageNotAlarm'", SwitchView.class);
    target.topConversition = Utils.findRequiredViewAsType(source, R.id.top_conversition, "field 'topConversition'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.clear_history_message, "field 'clearHistoryMessage' and method 'onClick'");
    target.clearHistoryMessage = Utils.castView(view, R.id.clear_history_message, "field 'clearHistoryMessage'", LinearLayout.class);
    clearHistoryMessageView = view;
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
    // Once target is cleared, a repeated unbind throws rather than touching views that are no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.groupUserItem = null;
    target.allMemberCount = null;
    target.messageNotAlarm = null;
    target.topConversition = null;
    target.clearHistoryMessage = null;

    // Removing the listeners drops the views' references to the activity, and the target reference
    // is cleared last.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    allMemberCountView.setOnClickListener(null);
    allMemberCountView = null;
    clearHistoryMessageView.setOnClickListener(null);
    clearHistoryMessageView = null;

    this.target = null;
  }
}
