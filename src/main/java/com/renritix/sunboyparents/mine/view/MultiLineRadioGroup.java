/*
 * Lays out its children in rows that wrap at the available width, and makes the buttons added
 * through addButtons mutually exclusive. The exclusion lives in each button's change listener, not
 * in the layout. Checking one button unchecks every other tracked button, and only a check, never
 * an uncheck, reaches the group listener. onMeasure and onLayout walk the children in the same
 * order with the same spacing and wrap rule, so the rows measured are the rows placed. Views added
 * with plain addView are laid out but are not part of the exclusion.
 */
package com.renritix.sunboyparents.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of radio buttons laid out left to right over as many lines as they need; one button at a time is
 * checked, and the listener hears of each newly checked one.
 */
public class MultiLineRadioGroup extends ViewGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ViewGroup group, RadioButton checkedButton);
    }

    /**
     * Only buttons passed to addButtons; the exclusion loop walks this list.
     */
    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    /**
     * 10 dp in pixels, used both between buttons in a row and between rows, e.g. density 2.0 gives
     * 20 px.
     */
    private final int spacing;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void addButtons(final RadioButton button) {
        buttons.add(button);
        // Replaces any change listener the button already had.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks made by the loop below come back here with false and stop, so they
                // neither recurse nor notify.
                if (!isChecked) {
                    return;
                }
                for (RadioButton other : buttons) {
                    if (other != button && other.isChecked()) {
                        other.setChecked(false);
                    }
                }
                // Fires after the others are cleared, so at callback time this is the only checked
                // tracked button.
                if (listener != null) {
                    listener.onCheckedChanged(MultiLineRadioGroup.this, button);
                }
            }
        });
        // Plain ViewGroup params, which measureChild accepts; no margins are involved.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width maxWidth has no meaning, so every button goes on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the line already holds a button, so a button wider than the line
            // gets a line to itself and no empty line is made.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Spacing is added after each button and taken back when recording width, so buttons
            // of 80 and 60 px with 20 px spacing make a 160 px line, not 180.
            lineWidth += w + spacing;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, lineWidth - spacing);
        }
        // Adds the last line, which no wrap closed; with no visible children the height stays 0.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in this view's own coordinates, since children are placed relative to
        // it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, but checked against the laid-out width rather than the
            // measured limit.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
