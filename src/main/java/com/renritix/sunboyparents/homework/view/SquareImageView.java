/*
 * Makes an image view whose height always equals its measured width.
 */
package com.renritix.sunboyparents.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形的 ImageView：高度始终等于测得的宽度（作业图片网格用）
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the parent's measure so the width is known; the height spec is ignored, so a
        // view measured 300 px wide becomes 300 by 300 even in a shorter slot.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
