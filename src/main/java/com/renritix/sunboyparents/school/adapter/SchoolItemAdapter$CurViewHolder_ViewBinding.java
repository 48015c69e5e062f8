/*
 * Binds a school item holder's picture and name views by id from the item view when constructed.
 * unbind clears both fields and the stored target, so the holder stops referencing those views.
 */
package com.renritix.sunboyparents.school.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class SchoolItemAdapter$CurViewHolder_ViewBinding<T extends SchoolItemAdapter.CurViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SchoolItemAdapter$CurViewHolder_ViewBinding(T t, View source) {
        this.target = t;
        t.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", ImageView.class);
        t.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.itemPic = null;
            t.itemName = null;
            this.target = null;
        }
    }
}
