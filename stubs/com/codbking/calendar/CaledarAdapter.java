/*
 * Replacement of the month calendar of com.codbking.calendar (not served by Maven Central): makes the view of one
 * day cell.
 */
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {

    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
