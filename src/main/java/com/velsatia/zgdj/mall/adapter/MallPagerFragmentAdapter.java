package com.velsatia.zgdj.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.mall.frag.MallGoodsFragment;

/**
 * 商城: one goods list per type; titles and types come from mall_frag_arr and mall_frag_type in the
 * same order.
 */
public class MallPagerFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private String[] types;

    public MallPagerFragmentAdapter(FragmentManager fm, String[] titles, String[] types) {
        super(fm);
        this.titles = titles;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return MallGoodsFragment.newInstance(types[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
