/*
 * Provides one course list that serves the 选读, 必修 and 推荐 tabs and keyword search. The list type,
 * search text and search-all flag travel in the fragment arguments; initData reads them back, and
 * requestData picks the StudyActionImpl call from the type. Paging runs on the action's page
 * counter, which refresh sets to 1 and load-more raises. StudyCatalogListFragment also uses the
 * static getProjectId and openCourse, so these hold the shared rules for which project is queried
 * and which screen a course opens.
 */
package com.velsatia.zgdj.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.model.api.StudyCourseListApiResponse;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.study.adapter.StudyCourseListAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表：选读、必修、推荐，或按关键字搜索（AppConstants.INTENT_STUDY_*）
 */
public class StudyCourseListFragment extends BaseFragmentWithList {

    private String mListType;
    private String mSearchContent;
    /**
     * 搜索全部项目的课程
     */
    private boolean mSearchAll;
    /**
     * 只有 setSearch(true) 的列表响应 MainSearchMsgEvent
     */
    private boolean isSearch = false;
    private List<CourseEntity> mCourseList;
    private StudyCourseListAdapter mAdapter;
    private StudyActionImpl mStudyAction;

    /**
     * Storing the type in the arguments lets it survive re-creation of the fragment; initData
     * reads it back from there.
     */
    public static StudyCourseListFragment newInstance(String listType) {
        StudyCourseListFragment fragment = new StudyCourseListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.INTENT_STUDY_COURSETYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the search fields to the bundle made by the one-argument factory. A type other than the
     * three tab types sends requestData to the search call.
     */
    public static StudyCourseListFragment newInstance(String listType, String searchContent, boolean searchAll) {
        StudyCourseListFragment fragment = newInstance(listType);
        fragment.getArguments().putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, searchContent);
        fragment.getArguments().putBoolean(AppConstants.INTENT_STUDY_SEARCHALL, searchAll);
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public StudyCourseListFragment setSearch(boolean search) {
        isSearch = search;
        return this;
    }

    /**
     * 当前选择的项目，未选择时为0（全部）
     */
    static int getProjectId() {
        // With no selected project this returns 0, which stands for all projects.
        return AppConstants.selectProjectEntity == null ? 0 : AppConstants.selectProjectEntity.getId();
    }

    /**
     * 已报名的课程打开详情，否则打开课程介绍（可报名）
     */
    public static void openCourse(Context context, CourseEntity course) {
        // Only the TRAIN_ENROLLED status opens StudyInfoActivity; any other status, including
        // null, opens StudyIntroActivity. The whole course goes in the "Course" extra, which
        // StudyInfoActivity reads back.
        Class c = AppConstants.TRAIN_ENROLLED.equals(course.getEnrollStatus()) ? StudyInfoActivity.class : StudyIntroActivity.class;
        Intent intent = new Intent(context, c);
        intent.putExtra("Course", course);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registration lets onUpdateSearch receive MainSearchMsgEvent; isSearch still decides
        // whether the event is acted on.
        registerEventBus();
    }

    @Override
    public void initData() {
        mListType = getArguments().getString(AppConstants.INTENT_STUDY_COURSETYPE);
        mSearchContent = getArguments().getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);
        // Keys the one-argument factory never set leave the search text null and mSearchAll false.
        mSearchAll = getArguments().getBoolean(AppConstants.INTENT_STUDY_SEARCHALL);
        mCourseList = new ArrayList<>();
        mAdapter = new StudyCourseListAdapter(getContext(), mCourseList);
        setAdapter(mAdapter);
        mStudyAction = new StudyActionImpl(this);
        requestData();
    }

    private void requestData() {
        IActionCallbackListener<StudyCourseListApiResponse> listener = new IActionCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse data, Object... args) {
                refreshComplete();
                // 第一页替换，之后追加
                if (mStudyAction.page == 1) {
                    mCourseList.clear();
                }
                if (data.getCourseList() != null) {
                    mCourseList.addAll(data.getCourseList());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Reverts the load-more increment so the failed page is requested again next time;
                // a failed refresh keeps page at 1.
                if (mStudyAction.page > 1) {
                    mStudyAction.page--;
                }
                refreshComplete();
            }
        };
        if (AppConstants.INTENT_STUDY_READ.equals(mListType)) {
            mStudyAction.getCourseListForRead(getProjectId(), listener);
        } else if (AppConstants.INTENT_STUDY_REQUIRED.equals(mListType)) {
            mStudyAction.getCourseListForRequired(getProjectId(), listener);
        } else if (AppConstants.INTENT_STUDY_RECOMMED.equals(mListType)) {
            mStudyAction.getCourseListForRecommed(getProjectId(), listener);
        } else {
            // Search-all sends project 0 in place of the selected project.
            mStudyAction.getCourseListForSearch(mSearchAll ? 0 : getProjectId(), mSearchContent, listener);
        }
    }

    @Override
    public void onRefresh() {
        mStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mStudyAction.page++;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        // Lists created without setSearch(true) ignore the event.
        if (isSearch) {
            // 新关键字从第一页重新搜索
            mSearchContent = event.getSearchContent();
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions past the loaded courses.
        if (position >= mCourseList.size()) {
            return;
        }
        openCourse(getContext(), mCourseList.get(position));
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
