/*
 * Binds the gift screen's tab strip and view pager to pagerTabs and vpContext by resource id,
 * failing if either id is absent; unbind nulls both fields.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import com.velsatia.zgdj.R;

public class MallGiftActivity$$ViewBinder<T extends com.velsatia.zgdj.mall.MallGiftActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context, "field 'vpContext'");
  }

  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
