/*
 * Binds the view pager and its tab strip into the activity's fields and clears them on unbind. The
 * activity connects the two in initPageView once both fields are set.
 */
package com.velsatia.zgdj.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

public class NewMineIntegralActivity$$ViewBinder<T extends NewMineIntegralActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by its id and then cast to the type of its field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_content_top_train, "field 'mVpContentFind'");
        target.mVpContentFind = finder.castView(view, R.id.vp_content_top_train, "field 'mVpContentFind'");
        view = finder.findRequiredView(source, R.id.tab_pager_top_train, "field 'mTabPagerTrain'");
        target.mTabPagerTrain = finder.castView(view, R.id.tab_pager_top_train, "field 'mTabPagerTrain'");
    }

    /**
     * Both references are set to null so the views can be released.
     */
    @Override public void unbind(T target) {
        target.mVpContentFind = null;
        target.mTabPagerTrain = null;
    }
}
