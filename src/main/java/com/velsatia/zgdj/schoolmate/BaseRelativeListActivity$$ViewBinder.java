/*
 * Fills BaseRelativeListActivity's title-bar, pull-to-refresh, list and root fields from the
 * inflated views, and clears them again on unbind.
 */
package com.velsatia.zgdj.schoolmate;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * Binds the title bar, the list and the root; SchoolmateListActivity's binder extends it.
 */
public class BaseRelativeListActivity$$ViewBinder<T extends BaseRelativeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_title_back, "field 'mTVTitleBack'");
    target.mTVTitleBack = finder.castView(view, R.id.include_title_back, "field 'mTVTitleBack'");
    view = finder.findRequiredView(source, R.id.include_title_name, "field 'mTVTitleName'");
    target.mTVTitleName = finder.castView(view, R.id.include_title_name, "field 'mTVTitleName'");
    view = finder.findRequiredView(source, R.id.include_title_iv, "field 'mIVTitleImg'");
    target.mIVTitleImg = finder.castView(view, R.id.include_title_iv, "field 'mIVTitleImg'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.ll_list_root, "field 'mLinearLayout'");
    target.mLinearLayout = (ViewGroup) view;
  }

  @Override
  public void unbind(T target) {
    target.mTVTitleBack = null;
    target.mTVTitleName = null;
    target.mIVTitleImg = null;
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mLinearLayout = null;
  }
}
