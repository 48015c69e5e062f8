/*
 * Connects the fifteen view fields of UserInfoActivity to its layout. Clicks on eight of them go
 * to the activity's onClick: the back icon, the avatar, name, relation, phone and password rows,
 * the logout button and the add-family-member row. Each clickable view is also kept in a private
 * field so that unbind can later remove its listener. unbind nulls all fifteen target fields,
 * detaches the eight listeners, clears target and throws if it is called again.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * One private view per click source, eight in total, held only so unbind can remove the
     * listeners.
     */
    private View view2131755299;

    private View view2131755594;

    private View view2131755596;

    private View view2131755597;

    private View view2131755599;

    private View view2131755601;

    private View view2131755593;

    private View view2131755602;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every clickable view follows the same pattern: look it up, cast it to the field's type,
        // store it and attach a debounced listener that forwards to onClick. Because all eight
        // share onClick, it must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
        target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
        view2131755299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
        // step.
        target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
        target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
        // The field is typed as CircleImageView, so the layout must use that class for user_avatar
        // or the cast fails.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_change_user_avatar, "field 'linearChangeUserAvatar' and method 'onClick'");
        target.linearChangeUserAvatar = Utils.castView(view, R.id.linear_change_user_avatar, "field 'linearChangeUserAvatar'", LinearLayout.class);
        view2131755594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_change_user_name, "field 'linearChangeUserName' and method 'onClick'");
        target.linearChangeUserName = Utils.castView(view, R.id.linear_change_user_name, "field 'linearChangeUserName'", LinearLayout.class);
        view2131755596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relationName = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relationName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_change_relation, "field 'linearChangeRelation' and method 'onClick'");
        target.linearChangeRelation = Utils.castView(view, R.id.linear_change_relation, "field 'linearChangeRelation'", LinearLayout.class);
        view2131755597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_change_phone, "field 'linearChangePhone' and method 'onClick'");
        target.linearChangePhone = Utils.castView(view, R.id.linear_change_phone, "field 'linearChangePhone'", LinearLayout.class);
        view2131755599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the name, relation and phone rows, the password row has no display field bound
        // next to it.
        view = Utils.findRequiredView(source, R.id.linear_change_password, "field 'linearChangePassword' and method 'onClick'");
        target.linearChangePassword = Utils.castView(view, R.id.linear_change_password, "field 'linearChangePassword'", LinearLayout.class);
        view2131755601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // logout is cast to Button, while the other row targets are cast to LinearLayout; castView
        // checks that the type matches.
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
        view2131755593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the reference to the RecyclerView is bound; no listener or adapter is set in this
        // class.
        target.familyMember = Utils.findRequiredViewAsType(source, R.id.family_member, "field 'familyMember'", RecyclerView.class);
        // The last click source. It is stored in view2131755602 for removal in unbind.
        view = Utils.findRequiredView(source, R.id.add_family_member, "field 'addFamilyMember' and method 'onClick'");
        target.addFamilyMember = Utils.castView(view, R.id.add_family_member, "field 'addFamilyMember'", LinearLayout.class);
        view2131755602 = view;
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
        // Guards against a second unbind, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the activity no longer holds its views after unbind.
        target.commenBack = null;
        target.commenTitle = null;
        target.commenRight = null;
        target.userAvatar = null;
        target.linearChangeUserAvatar = null;
        target.userName = null;
        target.linearChangeUserName = null;
        target.relationName = null;
        target.linearChangeRelation = null;
        target.userPhone = null;
        target.linearChangePhone = null;
        target.linearChangePassword = null;
        target.logout = null;
        target.familyMember = null;
        target.addFamilyMember = null;

        // Each listener is removed before its view reference is dropped. This cuts the link from
        // the view back to target through the anonymous listener.
        view2131755299.setOnClickListener(null);
        view2131755299 = null;
        view2131755594.setOnClickListener(null);
        view2131755594 = null;
        view2131755596.setOnClickListener(null);
        view2131755596 = null;
        view2131755597.setOnClickListener(null);
        view2131755597 = null;
        view2131755599.setOnClickListener(null);
        view2131755599 = null;
        view2131755601.setOnClickListener(null);
        view2131755601 = null;
        view2131755593.setOnClickListener(null);
        view2131755593 = null;
        view2131755602.setOnClickListener(null);
        view2131755602 = null;

        // Cleared last, because the null check at the top of unbind relies on it.
        this.target = null;
    }
}
