/*
 * Butter Knife binder for three views: the list, the pull-to-refresh layout and the RecyclerView,
 * each found by id in the source and cast onto the target fragment's field. findRequiredView
 * raises an error naming the field if any id is missing. unbind nulls all three, which the
 * fragment's refreshComplete null check relies on.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class BaseFragmentWithRecycle$$ViewBinder<T extends com.velsatia.zgdj.base.app.BaseFragmentWithRecycle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_rcy, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_rcy, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mLoadMoreListView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
  }
}
