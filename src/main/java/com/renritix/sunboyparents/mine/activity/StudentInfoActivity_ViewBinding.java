/*
 * Connects StudentInfoActivity's annotated view fields to views found under a given root view,
 * wires the back arrow to the activity's onClick, and undoes all of it in unbind. The constructor
 * looks up each view as required, so a missing id or a wrong view type fails at binding time, with
 * the quoted field name in the error. unbind nulls the fields, detaches the click listener and
 * clears target, so a second call throws.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentInfoActivity_ViewBinding<T extends StudentInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131755299;

  @UiThread
  public StudentInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.babyheadimgId = Utils.findRequiredViewAsType(source, R.id.babyheadimg_id, "field 'babyheadimgId'", CircleImageView.class);
    target.babynameId = Utils.findRequiredViewAsType(source, R.id.babyname_id, "field 'babynameId'", TextView.class);
    target.babysexId = Utils.findRequiredViewAsType(source, R.id.babysex_id, "field 'babysexId'", TextView.class);
    target.babyheightId = Utils.findRequiredViewAsType(source, R.id.babyheight_id, "field 'babyheightId'", TextView.class);
    target.babybirthdayId = Utils.findRequiredViewAsType(source, R.id.babybirthday_id, "field 'babybirthdayId'", TextView.class);
    target.creditmessageId = Utils.findRequiredViewAsType(source, R.id.creditmessage_id, "field 'creditmessageId'", TextView.class);
    target.recyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'recyclerviewId'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Failing loudly here stops a second unbind from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.babyheadimgId = null;
    target.babynameId = null;
    target.babysexId = null;
    target.babyheightId = null;
    target.babybirthdayId = null;
    target.creditmessageId = null;
    target.recyclerviewId = null;

    // The anonymous listener holds the activity, so it is removed to drop the view's reference to
    // it.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;

    this.target = null;
  }
}
