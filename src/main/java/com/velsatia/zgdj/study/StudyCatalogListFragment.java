/*
 * Shows one list in which the selected project's top-level catalogs come first and their courses
 * follow, both filled by a single StudyActionImpl request. Refresh sets the action's page counter
 * to 1 and load-more raises it. The success handler replaces both lists on page 1 and appends on
 * later pages, and a failed later page steps the counter back. Tapping a catalog row opens
 * CourseListActivity for that catalog, and tapping a row below the catalogs opens that course
 * through StudyCourseListFragment.openCourse.
 */
package com.velsatia.zgdj.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.course.CourseListActivity;
import com.velsatia.zgdj.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgdj.model.app.study.CatalogEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.study.adapter.StudyCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录：目录在上、课程在下；目录打开它的课程列表
 */
public class StudyCatalogListFragment extends BaseFragmentWithList {

    private List<CatalogEntity> mCatalogList;
    private List<CourseEntity> mCourseList;
    private StudyCourseListAdapter mAdapter;
    private StudyActionImpl mStudyAction;

    @Override
    public void initData() {
        mCatalogList = new ArrayList<>();
        mCourseList = new ArrayList<>();
        // Both lists are filled in place after this point, and the rows are refreshed through
        // notifyDataSetChanged rather than by handing over new lists.
        mAdapter = new StudyCourseListAdapter(getContext(), mCourseList, mCatalogList);
        setAdapter(mAdapter);
        mStudyAction = new StudyActionImpl(this);
        requestData();
    }

    private void requestData() {
        // 发送的是 projectId 和 catalogId（0 为顶层目录）
        mStudyAction.getCourseListForCatalog(StudyCourseListFragment.getProjectId(), 0,
                new IActionCallbackListener<StudyCatalogListApiResponse>() {
                    @Override
                    public void onSuccess(StudyCatalogListApiResponse data, Object... args) {
                        refreshComplete();
                        // Page 1 comes from the first load or a refresh and replaces all content;
                        // later pages append to it.
                        if (mStudyAction.page == 1) {
                            mCatalogList.clear();
                            mCourseList.clear();
                        }
                        mCatalogList.addAll(data.getCatalogList());
                        if (data.getCourseList() != null) {
                            mCourseList.addAll(data.getCourseList());
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; a failure on page 1 leaves the counter at 1.
                        if (mStudyAction.page > 1) {
                            mStudyAction.page--;
                        }
                        refreshComplete();
                    }
                });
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are indexed catalogs first. With 3 catalogs, position 2 is the last catalog and
        // position 4 is the course at index 1.
        int catalogSize = mAdapter.getCatalogSize();
        if (position < catalogSize) {
            CatalogEntity catalog = mCatalogList.get(position);
            Intent intent = new Intent(getContext(), CourseListActivity.class);
            intent.putExtra("catalogId", catalog.getCatalogId());
            intent.putExtra("title", catalog.getCatalogName());
            startActivity(intent);
        } else if (position - catalogSize < mCourseList.size()) {
            StudyCourseListFragment.openCourse(getContext(), mCourseList.get(position - catalogSize));
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
