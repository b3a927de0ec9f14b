/*
 * Supplies the examine tabs to a pager: position 0 builds an ExamineTestFragment and every other
 * position an ExamineSurveyFragment. The titles and the page count come from the array given to
 * the constructor.
 */
package com.velsatia.zgdj.examine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.examine.ExamineSurveyFragment;
import com.velsatia.zgdj.examine.ExamineTestFragment;

/**
 * 考核 tabs: 0 the exam list, 1 the questionnaires.
 */
public class ExamineFragmentAdapter extends FragmentPagerAdapter {

    private String tabTitle[];

    public ExamineFragmentAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a survey fragment, so a longer title array would add more
        // survey pages.
        return position == 0 ? new ExamineTestFragment() : new ExamineSurveyFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        // The title array alone decides how many pages exist.
        return tabTitle.length;
    }
}
