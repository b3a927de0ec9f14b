/*
 * Supplies the four pages of a study tab pager. Three are StudyCourseListFragment pages built with
 * the read, required and recommend constants, and the fourth is a StudyCatalogListFragment. Each
 * fragment is created on the first getItem call for its position and cached in a field, so later
 * calls return the same instance. Titles and page count both come from tabTitle, so the array's
 * length and order must match the positions handled in getItem.
 */
package com.velsatia.zgdj.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.study.StudyCatalogListFragment;
import com.velsatia.zgdj.study.StudyCourseListFragment;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.log.MyLog;

public class StudyFragmentAdapter extends FragmentPagerAdapter {

    private String tabTitle[];

    private StudyCourseListFragment mStudyReadFragment;
    private StudyCourseListFragment mStudyRequiredFragment;
    private StudyCourseListFragment mStudyRecommendFragment;

    private StudyCatalogListFragment mStudyCatalogFragment;

    public StudyFragmentAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null for any position outside 0 to 3, or when creating a fragment throws. The
        // exception is logged under the zh tag and not rethrown.
        Fragment fragment = null;

        try {
            switch (position) {

                case 0:
                    if (mStudyReadFragment == null) {
                        mStudyReadFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_READ);
                    }
                    fragment = mStudyReadFragment;
                    break;
                case 1:
                    if (mStudyRequiredFragment == null) {
                        mStudyRequiredFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_REQUIRED);
                    }
                    fragment = mStudyRequiredFragment;
                    break;
                case 2:
                    if (mStudyRecommendFragment == null) {
                        mStudyRecommendFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_RECOMMED);
                    }
                    fragment = mStudyRecommendFragment;
                    break;
                case 3:
                    if (mStudyCatalogFragment == null) {
                        mStudyCatalogFragment = new StudyCatalogListFragment();
                    }
                    fragment = mStudyCatalogFragment;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitle directly, so the position must lie within the array.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }
}
