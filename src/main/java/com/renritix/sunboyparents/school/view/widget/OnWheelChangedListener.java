/*
 * Callback given a wheel plus its old and new integer values.
 */
package com.renritix.sunboyparents.school.view.widget;

public interface OnWheelChangedListener
{
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
