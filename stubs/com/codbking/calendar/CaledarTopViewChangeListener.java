/*
 * Replacement of the month calendar of com.codbking.calendar (not served by Maven Central): told when the month
 * page or the selected cell changes.
 */
package com.codbking.calendar;

public interface CaledarTopViewChangeListener {

    void onLayoutChange(CalendarTopView topView);
}
