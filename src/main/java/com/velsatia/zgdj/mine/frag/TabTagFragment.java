/*
 * Abstract base for a tabbed page: a ViewPager whose pages come from the subclass's
 * getTagFragment, with a tab strip attached to that pager. Tags go into mSiftList through the
 * chainable addSiftList overloads, and initData builds the adapter from that list. Tags are
 * therefore expected to be in place before initData runs.
 */
package com.velsatia.zgdj.mine.frag;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.mine.adapter.TabTagFragmentAdapter;
import com.velsatia.zgdj.model.app.TagEntity;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类Tab标签Fragment基类
 */

public abstract class TabTagFragment extends BaseFragment {

    @Bind(R.id.vp_context)
    ViewPager mVpContent;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mTabTag;

    private List<TagEntity> mSiftList = new ArrayList<>();
    private TabTagFragmentAdapter mAdapter;
    @Override
    public void initWidget() {
        showContent();
    }

    @Override
    public void initData() {
        // The anonymous adapter hands page creation to this fragment's abstract getTagFragment, so
        // each subclass picks the fragment for each tag; the child fragment manager ties those
        // pages to this fragment.
        mAdapter = new TabTagFragmentAdapter(getChildFragmentManager(),mSiftList) {
            @Override
            public Fragment getTagFragment(int position, TagEntity tagEntity) {
                return TabTagFragment.this.getTagFragment(position, tagEntity);
            }
        };
        mVpContent.setAdapter(mAdapter);
        mTabTag.setViewPager(mVpContent);
    }

    public abstract Fragment getTagFragment(int position, TagEntity tagEntity);

    public TabTagFragmentAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * A null list is ignored; the method returns this so calls chain, as in
     * addSiftList(list).addSiftList(tag).
     */
    public TabTagFragment addSiftList(List<TagEntity> list)
    {
        if(list!=null)
            mSiftList.addAll(list);
        return this;
    }

    public TabTagFragment addSiftList(TagEntity tagEntity)
    {
        // Unlike the list overload, this adds its argument without a null check.
        mSiftList.add(tagEntity);
        return this;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain vp_context and pager_tabs, because the binder requires both.
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    public void onWidgetClick(View view) {

    }

}
