/*
 * Assessment screen made of a tab strip over a view pager. Tab titles come from a string array
 * resource, and the adapter is built with the same array. The strip then follows the pager.
 */
package com.velsatia.zgdj.examine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.examine.adapter.ExamineFragmentAdapter;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

/**
 * 考核
 */
public class ExamineFragment extends BaseFragment {
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    /**
     * Created in initWidget and shared by the pager for all tabs.
     */
    private ExamineFragmentAdapter mFragmentAdapter;

    @Override
    public void initWidget() {
        String[] tabTitles = getResources().getStringArray(R.array.examine_tab_title);
        mFragmentAdapter = new ExamineFragmentAdapter(getChildFragmentManager(), tabTitles);
        vpContext.setAdapter(mFragmentAdapter);
        // Setting the limit to the tab count keeps every tab's page alive, so switching tabs never
        // recreates a page or reloads its data.
        vpContext.setOffscreenPageLimit(tabTitles.length);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
