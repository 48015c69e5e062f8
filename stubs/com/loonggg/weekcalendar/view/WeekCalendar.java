/*
 * Replacement of WeekCalendar (com.loonggg, not served by Maven Central): a row of the seven days of the current
 * week (Sunday first), each a TextView tagged with its date "yyyy-MM-dd". Today starts selected; a tap selects a day
 * and reports its date; the dates given to setSelectDates carry a red dot. The month listener is told the year and
 * month of today when it is set.
 */
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeekCalendar extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClick(String time);
    }

    public interface OnCurrentMonthDateListener {
        void onCallbackMonthDate(String year, String month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final List<TextView> days = new ArrayList<>();
    private final List<String> marked = new ArrayList<>();
    private final Calendar today = Calendar.getInstance();
    private String selected;
    private OnDateClickListener onDateClickListener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        selected = format.format(today.getTime());
        Calendar day = (Calendar) today.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 8, 0, 8);
            tv.setTag(format.format(day.getTime()));
            tv.setText(WEEK[i] + "\n" + day.get(Calendar.DAY_OF_MONTH));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = (String) v.getTag();
                    refresh();
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(selected);
                    }
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            days.add(tv);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnCurrentMonthDateListener(OnCurrentMonthDateListener listener) {
        if (listener != null) {
            listener.onCallbackMonthDate(String.valueOf(today.get(Calendar.YEAR)), String.valueOf(today.get(Calendar.MONTH) + 1));
        }
    }

    /** Marks these dates ("yyyy-MM-dd") with a dot; the ones not given lose theirs. */
    public void setSelectDates(List<String> dates) {
        marked.clear();
        if (dates != null) {
            marked.addAll(dates);
        }
        refresh();
    }

    private void refresh() {
        for (TextView tv : days) {
            String date = (String) tv.getTag();
            String text = tv.getText().toString();
            int dot = text.indexOf(" •");
            if (dot >= 0) {
                text = text.substring(0, dot);
            }
            tv.setText(marked.contains(date) ? text + " •" : text);
            tv.setTextColor(date.equals(selected) ? Color.WHITE : marked.contains(date) ? Color.RED : Color.DKGRAY);
            tv.setBackgroundColor(date.equals(selected) ? Color.parseColor("#FF9800") : Color.TRANSPARENT);
        }
    }
}
