/*
 * Supplies one AnnounceListFragment per tab, each told which announcement level to list through
 * the levelId argument. Tab titles set the page count; page 0 uses level 0, and each later page
 * uses the level from announceList one index back.
 */
package com.velsatia.zgdj.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.main.AnnounceListFragment;
import com.velsatia.zgdj.model.app.home.AnnounceLevelEntity;

import java.util.List;

/**
 * 新选项卡式
 */
public class NewHomeFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTabTitle;
    /**
     * Holds only the most recently created fragment.
     */
    private AnnounceListFragment mAnnounce;
    List<AnnounceLevelEntity> mAnnounceList = null;

    public NewHomeFragmentAdapter(FragmentManager fm, String[] Tab, List<AnnounceLevelEntity> announceList) {
        super(fm);
        mTabTitle = Tab;
        mAnnounceList = announceList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }

    @Override
    public int getCount() {
        return mTabTitle.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            mAnnounce = new AnnounceListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("levelId", 0);
            mAnnounce.setArguments(bundle);
            return mAnnounce;

        } else {
            mAnnounce = new AnnounceListFragment();
            Bundle bundle = new Bundle();
            // Example: with titles for three tabs, page 2 reads announceList.get(1), so the list
            // needs at least one entry fewer than the titles.
            bundle.putInt("levelId", mAnnounceList.get(position - 1).getLevelId());
            mAnnounce.setArguments(bundle);
            return mAnnounce;
        }
    }
}
