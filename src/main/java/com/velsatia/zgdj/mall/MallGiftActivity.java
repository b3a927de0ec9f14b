/*
 * Shows the gift list as tabbed pages under a top bar. initWidget sets the title, builds a
 * MallGiftAdapter from the gift tab titles, gives it to the pager and links the tab strip.
 * initData and onWidgetClick do nothing.
 */
package com.velsatia.zgdj.mall;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.mall.adapter.MallGiftAdapter;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

/**
 * 礼品单页面
 */
public class MallGiftActivity extends BaseActivityWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private MallGiftAdapter mFragmentAdapter;

    /**
     * 获得顶部工具栏布局ID，由子类实现，比如：R.layout.include_topbar_center
     *
     * @return
     */
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    /**
     * [必须实现，不需要的方法套个花括号]
     */
    @Override
    public void initWidget() {
        registerEventBus();

        setTopBarTitle(R.string.mall_gift_title);

        // 初始化tab
        String[] titles = getResources().getStringArray(R.array.mall_gift_tab_arr);
        mFragmentAdapter = new MallGiftAdapter(getSupportFragmentManager(), titles);
        vpContext.setAdapter(mFragmentAdapter);
        // An offscreen limit equal to the tab count keeps every tab's page in memory once it has
        // been created.
        vpContext.setOffscreenPageLimit(titles.length);
        // setViewPager reads the pager's adapter, so the adapter has to be set first.
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    /**
     * OnWidgetClick
     *
     * @param view
     */
    @Override
    public void onWidgetClick(View view) {
    }

}
