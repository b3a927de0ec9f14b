/*
 * Supplies the tabbed pages of a ViewPager, one MineAttentionFragment per tab, each created from
 * the matching string in fragments and titled from tabTitle.
 */
package com.velsatia.zgdj.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.mine.frag.MineAttentionFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    private List<String> fragments;
    /**
     * Caches created fragments by position, so a repeated getItem for the same position returns
     * the same instance.
     */
    private Map<Integer,Fragment> fragmentMap;

    public MineFragmentPagerAdapter(FragmentManager fm, String[] title
            , List<String> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentMap = new HashMap<>();
        this.tabTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = null;
        if(fragmentMap.containsKey(position)){
            mFragment = fragmentMap.get(position);
        }
        // The page count follows tabTitle, so a position past the end of fragments returns null.
        if (mFragment == null && position < fragments.size()) {
            mFragment = MineAttentionFragment.newInstance("",fragments.get(position));
            fragmentMap.put(position,mFragment);
        }
        return mFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

}
