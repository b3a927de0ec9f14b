/*
 * Connects ExamineFragment's tab strip and view pager fields to their views in the inflated layout
 * and clears them again on unbind.
 */
package com.velsatia.zgdj.examine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

public class ExamineFragment$$ViewBinder<T extends ExamineFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the layout has no view with this
        // id.
        target.pagerTabs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'"), R.id.pager_tabs, "field 'pagerTabs'");
        target.vpContext = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'"), R.id.vp_context, "field 'vpContext'");
    }

    /**
     * Nulls the fields so the fragment does not hold on to destroyed views.
     */
    @Override public void unbind(T target) {
        target.pagerTabs = null;
        target.vpContext = null;
    }
}
