/*
 * Binds each view field of GroupListSearchFragment to its layout view by id, and clears those
 * fields again. bind looks up each id in source with findRequiredView, which fails with the quoted
 * field text when the view is absent, then casts the view to the field's type with castView.
 * unbind sets the same seven fields back to null so that the fragment no longer holds views once
 * they are released.
 */
package com.velsatia.zgdj.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgdj.utils.widget.swipemenu.SwipeListView;

public class GroupListSearchFragment$$ViewBinder<T extends GroupListSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only names the field in the error raised when the lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = (SwipeListView) finder.castView(view, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.topbar_ll_title, "field 'mRlTitle'");
    target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.topbar_ll_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'mTvTitleBack'");
    target.mTvTitleBack = (TextView) finder.castView(view, R.id.topbar_tv_left, "field 'mTvTitleBack'");
    view = finder.findRequiredView(source, R.id.topbar_tv_title, "field 'mTvTitleName'");
    target.mTvTitleName = (TextView) finder.castView(view, R.id.topbar_tv_title, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right1, "field 'mIvTitleRight1'");
    target.mIvTitleRight1 = (TextView) finder.castView(view, R.id.topbar_tv_right1, "field 'mIvTitleRight1'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right2, "field 'mIvTitleRight2'");
    target.mIvTitleRight2 = (TextView) finder.castView(view, R.id.topbar_tv_right2, "field 'mIvTitleRight2'");
  }

  /**
   * Must clear exactly the fields that bind set; any field added to bind should also be nulled
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mRlTitle = null;
    target.mTvTitleBack = null;
    target.mTvTitleName = null;
    target.mIvTitleRight1 = null;
    target.mIvTitleRight2 = null;
  }
}
