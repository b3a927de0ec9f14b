package com.velsatia.zgdj.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.mall.frag.MallGiftFragment;

/**
 * 礼品单: one order list per tab of mall_gift_tab_arr; the tab's index is the order status asked
 * for (0 全部, 1 待付款, 2 待收货, 3 已完成).
 */
public class MallGiftAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public MallGiftAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MallGiftFragment.newInstance(position);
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
