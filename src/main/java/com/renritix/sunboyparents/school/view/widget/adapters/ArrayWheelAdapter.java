/*
 * Builds the rows of a wheel from a list of strings. Both `getItem` and `getEmptyItem` get their
 * view from `textView`, so real rows and blank rows share one look. `getItemsCount` is the list
 * size, so the valid indexes run from 0 to size-1.
 */
package com.renritix.sunboyparents.school.view.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel items from a list of texts, one centred TextView per item; the empty item (above the first and below the last)
 * is a blank TextView of the same size.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final List<String> items;
    private final DataSetObservable observers = new DataSetObservable();

    public ArrayWheelAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // `textView` reuses the cached view or builds a new one; then only the text changes.
        TextView text = textView(cachedView);
        // `items.get` throws `IndexOutOfBoundsException` for an index outside 0 to
        // `getItemsCount()`-1. For example, with three items, index 3 fails.
        text.setText(items.get(index));
        return text;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView text = textView(cachedView);
        // Setting empty text on the same kind of view keeps the blank row as tall as a text row.
        text.setText("");
        return text;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    private TextView textView(View cachedView) {
        // A null cached view, or one that is not a `TextView`, falls through to a new `TextView`.
        // A reused `TextView` keeps the gravity and padding it already has.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView text = new TextView(context);
        // `setTextSize(float)` counts in scaled pixels. `setPadding` counts in pixels, so the 12
        // top and bottom do not scale with screen density.
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setPadding(0, 12, 0, 12);
        return text;
    }
}
