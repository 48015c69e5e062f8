/*
 * Supplies a wheel's item count, string items by index, and a maximum length.
 */
package com.renritix.sunboyparents.school.view.widget;

public interface WheelAdapter
{
    public int getItemsCount();

    public String getItem(int index);

    public int getMaximumLength();
}
