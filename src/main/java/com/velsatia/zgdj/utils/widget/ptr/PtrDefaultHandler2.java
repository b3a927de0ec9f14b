package com.velsatia.zgdj.utils.widget.ptr;

import android.view.View;
import android.widget.AdapterView;

/**
 * Refresh and load-more callbacks of a PtrFrameLayout, with the default checks of when each may
 * start: refresh when the content cannot scroll further up, load more when a non-empty content
 * cannot scroll further down.
 */
public abstract class PtrDefaultHandler2 {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content) {
        return !content.canScrollVertically(-1);
    }

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content) {
        if (content instanceof AdapterView && ((AdapterView) content).getCount() == 0) {
            return false;
        }
        return !content.canScrollVertically(1);
    }
}
