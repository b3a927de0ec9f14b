package com.velsatia.zgdj.utils.widget.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DynamicGridView, which shows it in columnCount columns. It keeps its own copy of
 * the items, which the grid reorders while an item is dragged; subclasses write getView.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final List<Object> mItems = new ArrayList<>();
    private final int mColumnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        mColumnCount = columnCount;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Moves the item at from to to, shifting the items between. */
    void reorderItems(int from, int to) {
        mItems.add(to, mItems.remove(from));
        notifyDataSetChanged();
    }
}
