/*
 * Replacement of the month calendar of com.codbking.calendar (not served by Maven Central): the calendar part that
 * tells where its selected cell is and when its layout changes.
 */
package com.codbking.calendar;

public interface CalendarTopView {

    /** Left, top, right, bottom of the selected cell in the month page. */
    int[] getCurrentSelectPositon();

    int getItemHeight();

    void setCaledarTopViewChangeListener(CaledarTopViewChangeListener listener);
}
