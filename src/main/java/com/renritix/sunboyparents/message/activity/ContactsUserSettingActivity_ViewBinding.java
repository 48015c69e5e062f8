/*
 * Wires the contact settings screen: it looks up thirteen views by id, stores them in the
 * activity's fields, and sends clicks on nine of them to the activity's single onClick(View). The
 * clickable views are also kept in this binding's own fields so unbind can detach their listeners;
 * the two switches and the two title views get no listener here.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import ch.ielse.view.SwitchView;

public class ContactsUserSettingActivity_ViewBinding<T extends ContactsUserSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps the raw clickable view apart from the typed activity field, so
   * unbind can still remove the listener after the activity's fields are nulled.
   */
  private View commenBackView;

  private View commenRightView;

  private View clearHistoryMessageView;

  private View linAddView;

  private View linDelView;

  private View linAddBlackListView;

  private View linDelBlackListView;

  private View messageAlarmView;

  private View topConversationView;

  /**
   * target is final because the anonymous listeners capture it; they call the activity directly,
   * so clearing this.target alone would not stop them.
   */
  @UiThread
  public ContactsUserSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Two steps per clickable view: findRequiredView fails if the id is missing from the layout,
    // then castView fails if the view is not the expected type; the text names both the field and
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", ImageView.class);
    commenRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history_message, "field 'clearHistoryMessage' and method 'onClick'");
    target.clearHistoryMessage = Utils.castView(view, R.id.clear_history_message, "field 'clearHistoryMessage'", TextView.class);
    clearHistoryMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAdd, "field 'linAdd' and method 'onClick'");
    target.linAdd = Utils.castView(view, R.id.linAdd, "field 'linAdd'", LinearLayout.class);
    linAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDel, "field 'linDel' and method 'onClick'");
    target.linDel = Utils.castView(view, R.id.linDel, "field 'linDel'", LinearLayout.class);
    linDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAddBlackList, "field 'linAddBlackList' and method 'onClick'");
    target.linAddBlackList = Utils.castView(view, R.id.linAddBlackList, "field 'linAddBlackList'", LinearLayout.class);
    linAddBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDelBlackList, "field 'linDelBlackList' and method 'onClick'");
    target.linDelBlackList = Utils.castView(view, R.id.linDelBlackList, "field 'linDelBlackList'", LinearLayout.class);
    linDelBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both switches are bound for their state only; a tap on them does not pass through this
    // binding.
    target.newMessageAlarm = Utils.findRequiredViewAsType(source, R.id.new_message_alarm, "field 'newMessageAlarm'", SwitchView.class);
    target.topConversition = Utils.findRequiredViewAsType(source, R.id.top_conversition, "field 'topConversition'", SwitchView.class);
    // messageAlarm and topConversation are text views wired to onClick; topConversation differs in
    // spelling from the switch field topConversition, which is a separate view with its own id.
    view = Utils.findRequiredView(source, R.id.message_alarm, "field 'messageAlarm' and method 'onClick'");
    target.messageAlarm = Utils.castView(view, R.id.message_alarm, "field 'messageAlarm'", TextView.class);
    messageAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_conversation, "field 'topConversation' and method 'onClick'");
    target.topConversation = Utils.castView(view, R.id.top_conversation, "field 'topConversation'", TextView.class);
    topConversationView = view;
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
    // Read into a local first so the null check and all the clearing act on one reference.
    T target = this.target;
    // A second unbind throws instead of passing silently, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenRight = null;
    target.commenTitle = null;
    target.commentTitleLayout = null;
    target.clearHistoryMessage = null;
    target.linAdd = null;
    target.linDel = null;
    target.linAddBlackList = null;
    target.linDelBlackList = null;
    target.newMessageAlarm = null;
    target.topConversition = null;
    target.messageAlarm = null;
    target.topConversation = null;

    // Listeners are removed through the saved views, not the activity fields, which were nulled
    // just above and would throw here.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    commenRightView.setOnClickListener(null);
    commenRightView = null;
    clearHistoryMessageView.setOnClickListener(null);
    clearHistoryMessageView = null;
    linAddView.setOnClickListener(null);
    linAddView = null;
    linDelView.setOnClickListener(null);
    linDelView = null;
    linAddBlackListView.setOnClickListener(null);
    linAddBlackListView = null;
    linDelBlackListView.setOnClickListener(null);
    linDelBlackListView = null;
    messageAlarmView.setOnClickListener(null);
    messageAlarmView = null;
    topConversationView.setOnClickListener(null);
    topConversationView = null;

    // Cleared last, so an exception earlier in unbind leaves the binding still marked as bound.
    this.target = null;
  }
}
