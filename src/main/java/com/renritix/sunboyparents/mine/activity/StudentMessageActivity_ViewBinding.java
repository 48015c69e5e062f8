/*
 * Connects StudentMessageActivity's annotated view fields to views under a given root view and
 * clears them again in unbind. Six views, the back arrow and layout1Id to layout5Id, get a
 * debouncing click listener. Each listener calls the same target.onClick(View) with the clicked
 * view, so the activity tells the clicks apart by that view. The remaining fields, including
 * layout6Id, are bound without a listener. unbind nulls every field, removes the six listeners and
 * clears target, so calling it twice throws.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentMessageActivity_ViewBinding<T extends StudentMessageActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so that unbind can remove each listener.
   */
  private View view2131755299;

  private View view2131755500;

  private View view2131755502;

  private View view2131755504;

  private View view2131755505;

  private View view2131755555;

  /**
   * The local view is reused for each clickable lookup. Each result is stored in its own field
   * before the next lookup overwrites it; without that, unbind could not reach the earlier views.
   */
  @UiThread
  public StudentMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so one handler serves all six clickable views.
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.headImgId = Utils.findRequiredViewAsType(source, R.id.headImg_id, "field 'headImgId'", CircleImageView.class);
    // A missing layout id throws here with the quoted field and method names in the message.
    view = Utils.findRequiredView(source, R.id.layout1_id, "field 'layout1Id' and method 'onClick'");
    target.layout1Id = Utils.castView(view, R.id.layout1_id, "field 'layout1Id'", RelativeLayout.class);
    view2131755500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'nameId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout2_id, "field 'layout2Id' and method 'onClick'");
    target.layout2Id = Utils.castView(view, R.id.layout2_id, "field 'layout2Id'", RelativeLayout.class);
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexId = Utils.findRequiredViewAsType(source, R.id.sex_id, "field 'sexId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout3_id, "field 'layout3Id' and method 'onClick'");
    target.layout3Id = Utils.castView(view, R.id.layout3_id, "field 'layout3Id'", RelativeLayout.class);
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.birthdayId = Utils.findRequiredViewAsType(source, R.id.birthday_id, "field 'birthdayId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout4_id, "field 'layout4Id' and method 'onClick'");
    target.layout4Id = Utils.castView(view, R.id.layout4_id, "field 'layout4Id'", RelativeLayout.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.heightId = Utils.findRequiredViewAsType(source, R.id.height_id, "field 'heightId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout5_id, "field 'layout5Id' and method 'onClick'");
    target.layout5Id = Utils.castView(view, R.id.layout5_id, "field 'layout5Id'", RelativeLayout.class);
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain RecyclerView. Its adapter and layout are left to the activity.
    target.mFamilyMember = Utils.findRequiredViewAsType(source, R.id.family_member, "field 'mFamilyMember'", RecyclerView.class);
    target.schoolname = Utils.findRequiredViewAsType(source, R.id.schoolname, "field 'schoolname'", TextView.class);
    // Unlike layout1Id to layout5Id, this row gets no click listener.
    target.layout6Id = Utils.findRequiredViewAsType(source, R.id.layout6_id, "field 'layout6Id'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared. Throwing stops a double unbind from
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.headImgId = null;
    target.layout1Id = null;
    target.nameId = null;
    target.layout2Id = null;
    target.sexId = null;
    target.layout3Id = null;
    target.birthdayId = null;
    target.layout4Id = null;
    target.heightId = null;
    target.layout5Id = null;
    target.mFamilyMember = null;
    target.schoolname = null;
    target.layout6Id = null;

    // Each listener is an anonymous class holding the activity, so it is detached before the view
    // reference is dropped. Otherwise the views would keep the activity alive.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755500.setOnClickListener(null);
    view2131755500 = null;
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;

    // Clearing target last is what makes a second unbind hit the guard above.
    this.target = null;
  }
}
