/*
 * Shows the user's study history as a paged list with pull-to-refresh and load-more. initData
 * binds an empty list to the adapter and fetches the first page. Every fetch uses
 * mActionImpl.page, which onRefresh resets to 1 and onLoadMore raises by one. A successful page 1
 * replaces the rows, later pages append, and tapping a row opens that course.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.model.api.MineStudyApiResponse;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.study.StudyInfoActivity;
import com.velsatia.zgdj.study.adapter.StudyCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * 【学习历史】
 * <p>
 */
public class MineStudyHistoryActivity extends BaseActivityWithTopList {

    /**
     * The adapter holds this same list object, so it is cleared and filled in place and never
     * replaced.
     */
    private List<CourseEntity> mCourseEntityList;
    private StudyCourseListAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_study_title);

        mActionImpl = new IMineActionImpl(getApplicationContext());
        mCourseEntityList = new ArrayList<CourseEntity>();
        mAdapter = new StudyCourseListAdapter(this, mCourseEntityList);
        setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getStudyHistoryList(new IApiCallbackListener<MineStudyApiResponse>() {
            @Override
            public void onSuccess(MineStudyApiResponse response) {
                refreshComplete(); //完成刷新

                if (response.getCode() == 0) {
                    // Page 1 clears before adding, so a refresh replaces the rows; for example,
                    // refreshing after three loaded pages leaves only page 1's rows.
                    if (mActionImpl.page == 1) {
                        mCourseEntityList.clear();
                    }

                    List<CourseEntity> courseList = response.getCourseList();
                    if (courseList != null && courseList.size() > 0) {
                        mCourseEntityList.addAll(courseList);
                    }

                    // Content is shown on any zero code, even when the list ends up empty.
                    showContent(); //显示内容

                    // 刷新列表
                    mAdapter.notifyDataSetChanged();
                } else if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // Same step-back on failure; for example, page 3 failing returns page to 2, and
                // the next load-more retries 3.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                dismissDialog();
                refreshComplete(); //完成刷新
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stepped back if the request fails or returns a non-zero code.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the end of the data list are ignored.
        if (position >= mCourseEntityList.size()) {
            return;
        }

        CourseEntity entity = mCourseEntityList.get(position);
        Intent intent = new Intent(getApplicationContext(), StudyInfoActivity.class);
        // The whole entity is sent under the key Course, so CourseEntity must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("Course", entity);
        startActivity(intent);
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
