/*
 * Butter Knife binder that finds the grid and pull-to-refresh views by id in the source and stores
 * them on the target fragment. findRequiredView raises an error naming the field if either id is
 * absent. unbind nulls both fields, which is why the fragment's refreshComplete checks for null.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class BaseFragmentWithGrid$$ViewBinder<T extends com.velsatia.zgdj.base.app.BaseFragmentWithGrid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_more_grid_view, "field 'mLoadMoreGridView'");
    target.mLoadMoreGridView = finder.castView(view, R.id.load_more_grid_view, "field 'mLoadMoreGridView'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mLoadMoreGridView = null;
    target.mPtrFrameLayout = null;
  }
}
