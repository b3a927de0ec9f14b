/*
 * Binds the home fragment's tab strip and page pager fields from its layout, and clears both on
 * unbind. ButterKnife's findRequiredView fails binding when an id is absent, and castView fails on
 * a wrong view type, each naming the quoted field in its message.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.NoSlidingViewPager;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

public class NewHomeFragment$$ViewBinder<T extends com.velsatia.zgdj.main.NewHomeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs_home, "field 'pagerTabs'");
    target.pagerTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_tabs_home, "field 'pagerTabs'");

    view = finder.findRequiredView(source, R.id.vp_context_home, "field 'vpContext'");
    target.vpContext = (NoSlidingViewPager) finder.castView(view, R.id.vp_context_home, "field 'vpContext'");
  }

    /**
     * Nulling both fields stops the fragment from holding views that no longer exist.
     */
    @Override public void unbind(T target) {
        target.pagerTabs = null;
        target.vpContext = null;
    }
}
