/*
 * Callback given a wheel and the index of its clicked item.
 */
package com.renritix.sunboyparents.school.view.widget;

public interface OnWheelClickedListener
{
    void onItemClicked(WheelView wheel, int itemIndex);
}
