/*
 * Binds the activity's list and refresh-layout fields to the views found by ID in the given source
 * through ButterKnife's Finder, failing if either required view is missing.
 */
package com.velsatia.zgdj.organizeevent;

import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.velsatia.zgdj.R;

public class OrganizeEventListActivity$$ViewBinder<T extends OrganizeEventListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.include_loadmore_lv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulling both fields on unbind drops the activity's references to the views, so they are not
   * held after teardown.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
