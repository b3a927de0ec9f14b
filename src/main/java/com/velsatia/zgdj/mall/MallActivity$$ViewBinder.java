/*
 * Binds the mall screen's views to MallActivity's fields. bind looks up each of six views by
 * resource id in the given source and casts it to the field's type. unbind nulls the same six
 * fields so the activity no longer holds the views. ButterKnife finds this class from the
 * activity's class name plus the $$ViewBinder suffix.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import com.velsatia.zgdj.R;

public class MallActivity$$ViewBinder<T extends com.velsatia.zgdj.mall.MallActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when a required id is
    // missing from the layout, so binding fails at once instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mPagerTabs'");
    target.mPagerTabs = finder.castView(view, R.id.pager_tabs, "field 'mPagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContext'");
    target.mVpContext = finder.castView(view, R.id.vp_context, "field 'mVpContext'");
    view = finder.findRequiredView(source, R.id.include_title_rl, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.include_title_rl, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.include_title_back, "field 'mTvTitleBack'");
    target.mTvTitleBack = finder.castView(view, R.id.include_title_back, "field 'mTvTitleBack'");
    view = finder.findRequiredView(source, R.id.include_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.include_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.include_title_iv, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.include_title_iv, "field 'mIvTitleRight'");
  }

  @Override public void unbind(T target) {
    target.mPagerTabs = null;
    target.mVpContext = null;
    target.mRlTitle = null;
    target.mTvTitleBack = null;
    target.mTvTitleName = null;
    target.mIvTitleRight = null;
  }
}
