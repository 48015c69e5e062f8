/*
 * Replacement of BadgeView (com.itingchunyu.badgeview, not served by Maven Central): a small count badge laid over
 * the top-right corner of a target view. setBadgeCount returns a helper whose setters style the badge.
 */
package com.itingchunyu.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeTextView extends TextView {

    /** Styles the badge; each setter returns it for chaining. */
    public class Badge {
        public Badge setBackgroundColor(int color) {
            background.setColor(color);
            return this;
        }

        public Badge setmDefaultRadius(int radius) {
            background.setCornerRadius(radius);
            return this;
        }
    }

    private final GradientDrawable background = new GradientDrawable();

    public BadgeTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        background.setColor(Color.RED);
        background.setCornerRadius(20);
        setBackground(background);
    }

    /** Puts the badge over the target: into the target's FrameLayout parent, or into a FrameLayout put in its place. */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        if (parent instanceof FrameLayout) {
            parent.addView(this, lp);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, lp);
        parent.addView(frame, index, targetLp);
    }

    public Badge setBadgeCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        return new Badge();
    }
}
