/*
 * Lets ButterKnife fill LiveDialog's seven weekday TextViews and the shipin container from a
 * source view, and null them all again on unbind. It uses the same ids that LiveDialog's
 * constructor looks up with findViewById.
 */
package com.renritix.sunboyparents.schoollive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class LiveDialog_ViewBinding<T extends LiveDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the given class; the
    // string names the field in that error.
    target.zhouyi = Utils.findRequiredViewAsType(source, R.id.zhouyi, "field 'zhouyi'", TextView.class);
    target.zhouer = Utils.findRequiredViewAsType(source, R.id.zhouer, "field 'zhouer'", TextView.class);
    target.zhousan = Utils.findRequiredViewAsType(source, R.id.zhousan, "field 'zhousan'", TextView.class);
    target.zhousi = Utils.findRequiredViewAsType(source, R.id.zhousi, "field 'zhousi'", TextView.class);
    target.zhouwu = Utils.findRequiredViewAsType(source, R.id.zhouwu, "field 'zhouwu'", TextView.class);
    target.zhouliu = Utils.findRequiredViewAsType(source, R.id.zhouliu, "field 'zhouliu'", TextView.class);
    target.zhouri = Utils.findRequiredViewAsType(source, R.id.zhouri, "field 'zhouri'", TextView.class);
    target.shipin = Utils.findRequiredViewAsType(source, R.id.shipin, "field 'shipin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.zhouyi = null;
    target.zhouer = null;
    target.zhousan = null;
    target.zhousi = null;
    target.zhouwu = null;
    target.zhouliu = null;
    target.zhouri = null;
    target.shipin = null;

    this.target = null;
  }
}
