/*
 * Connects the four notice-row TextViews of the adapter's view holder to views found by id in the
 * row, and clears them again on unbind. The constructor fills the holder's fields. The unbind
 * method nulls those fields and drops the target.
 */
package com.renritix.sunboyparents.schoolnotice_baby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class SchoolNoticeBabyFragment$MyRecyclerviewAdapter$MyViewHolder_ViewBinding<T extends SchoolNoticeBabyFragment.MyRecyclerviewAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolNoticeBabyFragment$MyRecyclerviewAdapter$MyViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, each lookup fails with an error that
    // names the field given in the string.
    target.mNoticetypeId = Utils.findRequiredViewAsType(source, R.id.noticetype_id, "field 'mNoticetypeId'", TextView.class);
    target.mDateId = Utils.findRequiredViewAsType(source, R.id.date_id, "field 'mDateId'", TextView.class);
    target.mNoticecontentId = Utils.findRequiredViewAsType(source, R.id.noticecontent_id, "field 'mNoticecontentId'", TextView.class);
    target.mNoticefromId = Utils.findRequiredViewAsType(source, R.id.noticefrom_id, "field 'mNoticefromId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder stop referring to its row views.
    target.mNoticetypeId = null;
    target.mDateId = null;
    target.mNoticecontentId = null;
    target.mNoticefromId = null;

    this.target = null;
  }
}
