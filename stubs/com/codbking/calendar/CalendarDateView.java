/*
 * Replacement of the month calendar of com.codbking.calendar (not served by Maven Central): a ViewPager of month
 * pages (ten years either side of the current month, which it opens on). Tapping a day selects it (the cell
 * view is set selected), tells the OnItemClickListener, then the CaledarTopViewChangeListener; turning to another
 * month tells the CaledarTopViewChangeListener. getAdapter().notifyDataSetChanged() redraws the pages shown.
 */
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class CalendarDateView extends ViewPager implements CalendarTopView {

    private static final int CENTER = 120;

    private final SparseArray<CalendarView> pages = new SparseArray<>();
    private final Calendar now = Calendar.getInstance();
    private CaledarAdapter caledarAdapter;
    private CalendarView.OnItemClickListener onItemClickListener;
    private CaledarTopViewChangeListener topViewChangeListener;
    private int selYear = now.get(Calendar.YEAR);
    private int selMonth = now.get(Calendar.MONTH) + 1;
    private int selDay = now.get(Calendar.DAY_OF_MONTH);

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CENTER * 2 + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Calendar c = (Calendar) now.clone();
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, position - CENTER);
                CalendarView page = new CalendarView(getContext(), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
                page.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos, CalendarBean bean) {
                        selYear = bean.year;
                        selMonth = bean.moth;
                        selDay = bean.day;
                        markSelected();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, pos, bean);
                        }
                        if (topViewChangeListener != null) {
                            topViewChangeListener.onLayoutChange(CalendarDateView.this);
                        }
                    }
                });
                page.setAdapter(caledarAdapter);
                container.addView(page);
                pages.put(position, page);
                markSelected();
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                for (int i = 0; i < pages.size(); i++) {
                    pages.valueAt(i).refresh();
                }
                markSelected();
            }
        });
        setCurrentItem(CENTER, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (topViewChangeListener != null) {
                    topViewChangeListener.onLayoutChange(CalendarDateView.this);
                }
            }
        });
    }

    public void setAdapter(CaledarAdapter adapter) {
        caledarAdapter = adapter;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setAdapter(adapter);
        }
        markSelected();
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setCaledarTopViewChangeListener(CaledarTopViewChangeListener listener) {
        topViewChangeListener = listener;
    }

    @Override
    public int[] getCurrentSelectPositon() {
        CalendarView page = pages.get(getCurrentItem());
        if (page != null) {
            for (int i = 0; i < 42; i++) {
                if (isSelected(page.getBean(i))) {
                    View cell = page.getCell(i);
                    View row = (View) cell.getParent();
                    return new int[]{cell.getLeft(), row.getTop(), cell.getRight(), row.getBottom()};
                }
            }
        }
        return new int[4];
    }

    @Override
    public int getItemHeight() {
        return getHeight() / 6;
    }

    private boolean isSelected(CalendarBean b) {
        return b.mothFlag == 0 && b.year == selYear && b.moth == selMonth && b.day == selDay;
    }

    private void markSelected() {
        for (int p = 0; p < pages.size(); p++) {
            CalendarView page = pages.valueAt(p);
            for (int i = 0; i < 42; i++) {
                View cell = page.getCell(i);
                boolean sel = isSelected(page.getBean(i));
                cell.setSelected(sel);
                if (((ViewGroup) cell).getChildCount() > 0) {
                    ((ViewGroup) cell).getChildAt(0).setSelected(sel);
                }
            }
        }
    }
}
