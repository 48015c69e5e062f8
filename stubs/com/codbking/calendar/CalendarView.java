/*
 * Replacement of the month calendar of com.codbking.calendar (not served by Maven Central): one month page, a grid
 * of 6 weeks x 7 days (Sunday first, 42 cells) whose cell views the CaledarAdapter makes; a tap on a cell view is
 * reported with its position (0-41) and its day.
 */
package com.codbking.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Calendar;

public class CalendarView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private final CalendarBean[] beans = new CalendarBean[42];
    private final FrameLayout[] cells = new FrameLayout[42];
    private CaledarAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /** month is 1-12. */
    public CalendarView(Context context, int year, int month) {
        super(context);
        setOrientation(VERTICAL);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                int i = row * 7 + col;
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH) + 1;
                beans[i] = new CalendarBean(y, m, c.get(Calendar.DAY_OF_MONTH));
                beans[i].mothFlag = y * 12 + m < year * 12 + month ? -1 : y * 12 + m > year * 12 + month ? 1 : 0;
                cells[i] = new FrameLayout(context);
                line.addView(cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public CalendarBean getBean(int position) {
        return beans[position];
    }

    public View getCell(int position) {
        return cells[position];
    }

    /** Asks the adapter for every cell view again. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < 42; i++) {
            final int position = i;
            FrameLayout cell = cells[i];
            View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            View v = adapter.getView(old, cell, beans[i]);
            if (v != old) {
                cell.removeAllViews();
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                cell.addView(v, new FrameLayout.LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                        lp != null ? lp.height : LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position, beans[position]);
                    }
                }
            });
        }
    }
}
