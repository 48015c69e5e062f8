/*
 * Every change of current item goes through setCurrentItem, which calls rebuild and then the
 * changing listeners; setViewAdapter also rebuilds but starts at item 0 and tells no listener.
 * rebuild replaces the three child rows, handing the adapter the old children to reuse. The wheel
 * takes all touches for itself and turns them into setCurrentItem calls.
 */
package com.renritix.sunboyparents.school.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renritix.sunboyparents.school.view.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: three rows, the current item in the middle between its neighbours. Dragging up or down moves the
 * current item one row per row height dragged; tapping a neighbour makes it current. Changing listeners hear of each
 * change.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Resets to item 0 silently, so callers that show the choice read it themselves, as
        // DateChooseWheelViewDialog does.
        currentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item at index current (ignored outside the adapter's range) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        // The index == currentItem check keeps listeners from hearing of non-changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cached.add(getChildAt(i));
        }
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            // Row 1 is the current item: with currentItem 0 the rows ask for -1, 0 and 1, and -1
            // gets the adapter's empty item.
            int index = currentItem + row - VISIBLE_ITEMS / 2;
            View old = row < cached.size() ? cached.get(row) : null;
            View item = index >= 0 && index < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(index, old, this) : viewAdapter.getEmptyItem(old, this);
            item.setAlpha(index == currentItem ? 1f : 0.4f);
            // Zero height with weight 1 splits the wheel's height equally among the three rows.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event keeps touches from reaching the row views, so onTouchEvent sees whole
        // gestures.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At least 1 so that a wheel not yet laid out, with height 0, does not divide by zero.
        float rowHeight = Math.max(1, getHeight() / (float) VISIBLE_ITEMS);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((event.getY() - lastY) / rowHeight);
                if (steps != 0 && viewAdapter != null) {
                    dragged = true;
                    // Moves lastY by the whole rows used and keeps the remainder: rowHeight 40 and
                    // a 95-pixel drag down give 2 steps, lastY moves 80 and item 5 becomes 3.
                    lastY += steps * rowHeight;
                    setCurrentItem(Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem - steps)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && viewAdapter != null) {
                    // A tap picks by row: with rowHeight 40, y 10 is row 0 and gives currentItem -
                    // 1, y 100 is row 2 and gives + 1, and the middle row changes nothing; indices
                    // out of range are ignored.
                    setCurrentItem(currentItem + (int) (event.getY() / rowHeight) - VISIBLE_ITEMS / 2);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
