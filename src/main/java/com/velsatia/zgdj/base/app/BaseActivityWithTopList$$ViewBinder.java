/*
 * Binds the two list widgets of a BaseActivityWithTopList into its fields and clears them again.
 * bind finds each view by id in source, where a missing id makes the finder fail with a message
 * naming the field, then casts the view to the field's type; unbind sets both fields back to null.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class BaseActivityWithTopList$$ViewBinder<T extends com.velsatia.zgdj.base.app.BaseActivityWithTopList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mLoadMoreListView = null;
    target.mPtrFrameLayout = null;
  }
}
