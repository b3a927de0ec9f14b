/*
 * Shows a screen of integral-rank pages in a view pager with a sliding tab strip above it. The tab
 * titles come from a string array resource, and initData builds the fragment adapter, gives it to
 * the pager and then attaches the strip to the pager.
 */
package com.velsatia.zgdj.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.mine.adapter.NewMineIntegralAdapter;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

public class NewMineIntegralActivity extends BaseActivityWithTop {

    @Bind(R.id.vp_content_top_train)
    ViewPager mVpContentFind;
    @Bind(R.id.tab_pager_top_train)
    PagerSlidingTabStrip mTabPagerTrain;

    private NewMineIntegralAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.newmine_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.mine_integral_rank);
    }

    @Override
    public void initData() {
        initPageView();
    }

    private void initPageView() {
        // The adapter receives the fragment manager and the tab titles from the string array, so
        // the tab labels can be changed in resources.
        mAdapter = new NewMineIntegralAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.integral_tabs));
        mVpContentFind.setAdapter(mAdapter);
        // An offscreen limit of 2 keeps two pages on each side of the current one alive, so
        // switching between nearby tabs does not rebuild them.
        mVpContentFind.setOffscreenPageLimit(2);
        mTabPagerTrain.setViewPager(mVpContentFind);

        // The content is shown straight away because nothing here waits for network data.
        showContent();

    }

    @Override
    public void onWidgetClick(View v) {

    }
}
