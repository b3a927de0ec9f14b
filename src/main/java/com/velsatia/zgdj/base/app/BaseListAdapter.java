/*
 * Base adapter for ListView rows backed by a List: subclasses give the row layout, build a holder
 * from a new row and fill that holder for each item. getView inflates a row and stores its holder
 * in the tag only when no recycled view is passed, and takes the holder back from the tag
 * otherwise.
 */
package com.velsatia.zgdj.base.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 子类给出行布局、ViewHolder 和绑定数据的方法.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mList;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * 行布局
     */
    protected abstract int getLayout();

    protected abstract ViewHolder getViewHolder(View view);

    protected abstract void initializeViews(T item, ViewHolder holder, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayout(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so initializeViews must set every view it touches;
        // otherwise a recycled row keeps values from an earlier item.
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    public static class ViewHolder {
        public ViewHolder() {
        }
    }
}
