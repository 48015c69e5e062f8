/*
 * Supplies wheel items as Android views, each built from a cached view and a parent, plus an
 * empty-item view, an item count, and DataSetObserver registration.
 */
package com.renritix.sunboyparents.school.view.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter
{
    public View getItem(int index, View cachedView, ViewGroup parent);

    public int getItemsCount();

    public View getEmptyItem(View cachedView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
