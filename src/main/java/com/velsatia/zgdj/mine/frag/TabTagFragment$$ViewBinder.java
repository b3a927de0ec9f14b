/*
 * Finds the pager and its tab strip by id in the source, casts each one to its widget type and
 * stores it in the fragment; unbind clears both fields.
 */
package com.velsatia.zgdj.mine.frag;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

public class TabTagFragment$$ViewBinder<T extends TabTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If vp_context is missing or is not a ViewPager, the lookup fails and reports the quoted
    // field name mVpContent.
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContent'");
    target.mVpContent = (ViewPager) finder.castView(view, R.id.vp_context, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mTabTag'");
    target.mTabTag = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_tabs, "field 'mTabTag'");
  }

  @Override
  public void unbind(T target) {
    target.mVpContent = null;
    target.mTabTag = null;
  }
}
