/*
 * Connects AddFamilyMemberActivity's annotated fields to views found in the source layout. It
 * routes taps on the back arrow, the add button and the relation label to target.onClick through
 * DebouncingOnClickListener. Each lookup goes through ButterKnife's Utils, which raises an error
 * naming the field when a required view is missing or has the wrong type. unbind reverses
 * everything: it clears the fields, detaches the three click listeners and drops the target.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class AddFamilyMemberActivity_ViewBinding<T extends AddFamilyMemberActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131755299;

    private View view2131755267;

    private View view2131755266;

    @UiThread
    public AddFamilyMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and it appears in the error
        // raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        view2131755299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so they are looked up and cast in a single step.
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
        target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'userPhoneNumber'", EditText.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add_person, "field 'btnAddPerson' and method 'onClick'");
        target.btnAddPerson = Utils.castView(view, R.id.btn_add_person, "field 'btnAddPerson'", Button.class);
        view2131755267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_relation_name, "field 'chooseRelationName' and method 'onClick'");
        target.chooseRelationName = Utils.castView(view, R.id.choose_relation_name, "field 'chooseRelationName'", TextView.class);
        view2131755266 = view;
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
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.commentTitleLayout = null;
        target.userPhoneNumber = null;
        target.userName = null;
        target.btnAddPerson = null;
        target.chooseRelationName = null;

        // Detaching the listeners keeps the views from holding onto the activity through their
        // click callbacks after unbinding.
        view2131755299.setOnClickListener(null);
        view2131755299 = null;
        view2131755267.setOnClickListener(null);
        view2131755267 = null;
        view2131755266.setOnClickListener(null);
        view2131755266 = null;

        this.target = null;
    }
}
