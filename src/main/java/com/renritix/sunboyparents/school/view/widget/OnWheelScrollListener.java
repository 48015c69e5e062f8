/*
 * Pair of callbacks marking scroll start and finish, each receiving the wheel.
 */
package com.renritix.sunboyparents.school.view.widget;

public interface OnWheelScrollListener
{
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
