/*
 * Hosts the course tabs in a ViewPager driven by a tab strip, with titles from the study_tab_title
 * array. The top-right button switches between that pager and a course-system list held in a
 * separate frame. The frame's visibility is the only state of that toggle, and the listener from
 * getTopRight1Listener reads and flips it.
 */
package com.velsatia.zgdj.study;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.study.adapter.StudyFragmentAdapter;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

/**
 * 课程学习：选读、必修、推荐、目录选项卡；右上角切换到课程体系
 */
public class StudyActivity extends BaseActivityWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;
    @Bind(R.id.study_fl_system)
    FrameLayout studyFlSystem;// 课程体系

    @Override
    public void initWidget() {
        String[] tabTitles = getResources().getStringArray(R.array.study_tab_title);
        vpContext.setAdapter(new StudyFragmentAdapter(getSupportFragmentManager(), tabTitles));
        // Keeps every tab page alive once it is built, so switching tabs never rebuilds a page.
        // With 4 titles, for example, up to 4 pages on each side of the current one are retained.
        vpContext.setOffscreenPageLimit(tabTitles.length);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.study_title);
        setTopRight1Text(R.string.study_system_title);
        setTopRight1Visible(true);
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                boolean showSystem = studyFlSystem.getVisibility() != View.VISIBLE;
                // The system fragment is added only on its first show and is found by container id
                // after that, so repeated toggles never add a second copy.
                if (showSystem && getSupportFragmentManager().findFragmentById(R.id.study_fl_system) == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.study_fl_system, new StudySystemListFragment()).commit();
                }
                studyFlSystem.setVisibility(showSystem ? View.VISIBLE : View.GONE);
                // The button text names what the next click will show.
                setTopRight1Text(showSystem ? R.string.study_course_title : R.string.study_system_title);
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_main;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
}
