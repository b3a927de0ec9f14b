/*
 * Supplies two pages for a course detail pager: a resource page built with the isDownload flag,
 * and a description page. Each fragment is created in getItem the first time its position is asked
 * for, then kept. The two setters forward course data to those kept instances. A setter called
 * before getItem has created its page does nothing, so data must be pushed only after the pager
 * has requested that position.
 */
package com.velsatia.zgdj.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseExamEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.model.app.train.TrainSurveyEntity;
import com.velsatia.zgdj.study.StudyInfoDescFragment;
import com.velsatia.zgdj.study.StudyInfoResFragment;
import com.velsatia.zgdj.utils.log.MyLog;

import java.util.List;

public class StudyInfoAdapter extends FragmentPagerAdapter {

    private String tabTitle[];

    /**
     * Passed to StudyInfoResFragment.newInstance when page 0 is first built. A page that already
     * exists keeps the value it was given.
     */
    private boolean isDownload = false;

    private StudyInfoResFragment mStudyInfoResFragment;
    private StudyInfoDescFragment mStudyInfoDescFragment;

    public StudyInfoAdapter(FragmentManager fm, String[] tabTitle, boolean isDownload) {
        super(fm);
        this.tabTitle = tabTitle;
        this.isDownload = isDownload;
    }

    @Override
    public Fragment getItem(int position) {

        // Remains null for positions other than 0 and 1, or when creating a fragment throws. The
        // exception is logged under the zh tag.
        Fragment fragment = null;
        try {

            switch (position) {
                case 0:
                    if (mStudyInfoResFragment == null) {
                        mStudyInfoResFragment = StudyInfoResFragment.newInstance(isDownload);
                    }
                    fragment = mStudyInfoResFragment;
                    break;
                case 1:
                    if (mStudyInfoDescFragment == null) {
                        mStudyInfoDescFragment = new StudyInfoDescFragment();
                    }
                    fragment = mStudyInfoDescFragment;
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
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    /**
     * Forwards the course detail, resources, pre and after exams and survey to page 0, but only if
     * that page already exists.
     */
    public void setCourseResEntity(CourseEntity courseDetailEntity, List<CourseResEntity> courseResEntities, CourseExamEntity preExamEntity, CourseExamEntity afterExamEntity, TrainSurveyEntity surveyEntity) {
        if (mStudyInfoResFragment != null) {
            mStudyInfoResFragment.setStudyResExamShow(courseDetailEntity, courseResEntities, preExamEntity, afterExamEntity, surveyEntity);
        }
    }

    /**
     * Same rule for the description page: the entity is dropped if page 1 has not been created
     * yet.
     */
    public void setCourseDescEntity(CourseEntity courseEntity) {
        if (mStudyInfoDescFragment != null) {
            mStudyInfoDescFragment.setCourseDetailEntity(courseEntity);
        }
    }
}
