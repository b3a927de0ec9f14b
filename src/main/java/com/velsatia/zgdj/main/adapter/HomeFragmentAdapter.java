/*
 * An adapter that reports zero rows, so any list it is set on stays empty; its other methods only
 * return neutral values (a null item, the position as id, the passed-in view).
 */
package com.velsatia.zgdj.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 旧首页的占位适配器: no rows; HomeFragment sets it before its announcement adapter.
 */
public class HomeFragmentAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
