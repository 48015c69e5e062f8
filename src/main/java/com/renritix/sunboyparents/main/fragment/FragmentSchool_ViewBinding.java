/*
 * Connects FragmentSchool's layout views to its fields and routes clicks on the parent avatar to
 * the fragment's onClick. The constructor finds each view by id in source and stores it on target;
 * unbind nulls those fields, removes the avatar's click listener and drops target, and throws if
 * run a second time.
 */
package com.renritix.sunboyparents.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentSchool_ViewBinding<T extends FragmentSchool> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still reach the avatar and detach its click listener after target's field
     * has been cleared.
     */
    private View  parentavatarIdView ;

    @UiThread
    public FragmentSchool_ViewBinding(final T target, View source) {
        this.target = target;

        target.schoolItem = Utils.findRequiredViewAsType(source, R.id.school_item, "field 'schoolItem'", RecyclerView.class);
        target.vipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vipFlag'", ImageView.class);
        target.mChildlayoutId = Utils.findRequiredViewAsType(source, R.id.childlayout_id, "field 'mChildlayoutId'", LinearLayout.class);
        // The avatar is found as a plain View first and then cast, because the same view needs
        // both the typed field and a click listener.
        View view = Utils.findRequiredView(source, R.id.parentavatar_id, "field 'mParentavatarId' and method 'onClick'");
        target.mParentavatarId = Utils.castView(view, R.id.parentavatar_id, "field 'mParentavatarId'", CircleImageView.class);
        parentavatarIdView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable step, so a rapid double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mParentnameId = Utils.findRequiredViewAsType(source, R.id.parentname_id, "field 'mParentnameId'", TextView.class);
        target.mStudentageId = Utils.findRequiredViewAsType(source, R.id.studentage_id, "field 'mStudentageId'", TextView.class);
        target.mCommenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'mCommenTitle'", TextView.class);
        target.mChildrecyclervewId = Utils.findRequiredViewAsType(source, R.id.childrecyclervew_id, "field 'mChildrecyclervewId'", RecyclerView.class);
        target.mFragmentSchoolId = Utils.findRequiredViewAsType(source, R.id.fragment_school_id, "field 'mFragmentSchoolId'", LinearLayout.class);
        target.mChildFlagIcon = Utils.findRequiredViewAsType(source, R.id.child_flag_icon, "field 'mChildFlagIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.schoolItem = null;
        target.vipFlag = null;
        target.mChildlayoutId = null;
        target.mParentavatarId = null;
        target.mParentnameId = null;
        target.mStudentageId = null;
        target.mCommenTitle = null;
        target.mChildrecyclervewId = null;
        target.mFragmentSchoolId = null;
        target.mChildFlagIcon = null;

        // The listener captures target, so removing it leaves the avatar view holding no reference
        // to the fragment.
        parentavatarIdView.setOnClickListener(null);
        parentavatarIdView = null;
        this.target = null;
    }
}
