/*
 * Supplies the two pages of the integral pager, one MineIntegralFragment per page, told apart by
 * the orgLevel argument. Each fragment is created on its first request and cached in a field, so
 * repeated getItem calls for a position return the same instance. Titles and the page count come
 * from the tabTitle array given to the constructor.
 */
package com.velsatia.zgdj.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.mine.frag.MineIntegralFragment;
import com.velsatia.zgdj.model.app.TagEntity;
import com.velsatia.zgdj.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

public class NewMineIntegralAdapter extends FragmentPagerAdapter {

    private String[] tabTitle;
    private MineIntegralFragment mMineCompanyFragment;
    private MineIntegralFragment mMineDepartFragment;
    private List<TagEntity> mTagList;

    public NewMineIntegralAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
        mTagList = new ArrayList<TagEntity>();
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position other than 0 or 1, and also when an exception is caught
        // before assignment. A caught exception is only logged.
        MineIntegralFragment mineIntegralFragment = null;
        try {
            switch (position) {
                case 0:
                    // Position 0 is the department page with orgLevel 2, and position 1 is the
                    // company page with orgLevel 1.
                    if (mMineDepartFragment == null) {
                        mMineDepartFragment = new MineIntegralFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("orgLevel", 2);
                        mMineDepartFragment.setArguments(bundle);
                    }
                    mineIntegralFragment = mMineDepartFragment;
                    break;
                case 1:
                    if (mMineCompanyFragment == null) {
                        mMineCompanyFragment = new MineIntegralFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("orgLevel", 1);
                        mMineCompanyFragment.setArguments(bundle);
                    }
                    mineIntegralFragment = mMineCompanyFragment;
                    break;
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
        return mineIntegralFragment;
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
