/*
 * Binds the list fragment's RecyclerView and pull-to-refresh layout to its fields by view id, and
 * clears both on unbind.
 */
package com.velsatia.zgdj.secretary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

public class SecretaryListFragment$$ViewBinder<T extends SecretaryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, using the quoted field
    // description in its error. castView then checks the view type.
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = (RecyclerView) finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment's null check in refreshComplete skips the cleared layout.
    target.mLoadMoreListView = null;
    target.mPtrFrameLayout = null;
  }
}
