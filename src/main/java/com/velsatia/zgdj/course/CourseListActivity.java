/*
 * Shows a paged list of courses for one catalog, with refresh and load-more from the base list
 * activity. initData reads the catalog id, title and course type from the intent, builds the
 * adapter over mCourseEntityList and requests the first page. Refresh resets the page counter on
 * StudyActionImpl to 1, and load-more increments it, before each calls requestData. The callback
 * in requestData replaces the list on page 1 and appends to it otherwise.
 */
package com.velsatia.zgdj.course;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.model.api.StudyCourseListApiResponse;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.study.StudyCourseListFragment;
import com.velsatia.zgdj.study.adapter.StudyCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivityWithTopList {

	private StudyActionImpl mStudyAction;
	private List<CourseEntity> mCourseEntityList;
	private StudyCourseListAdapter mAdapter;
	/**
	 * The -1 default is replaced in initData; a missing catalogId extra yields 0.
	 */
	int mCatalogId = -1;
	String mTitle = "课程";


	private String mCourseType = "";//课程类型

	public static final int RESULT_STATE_CODE = 401;

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	public void onWidgetClick(View view) {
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
	public void initData() {
		setTopBarBackText(R.string.main_back);
		mCatalogId = getIntent().getIntExtra("catalogId", 0);
		mTitle = getIntent().getStringExtra("title");
		mCourseType = getIntent().getStringExtra("courseType");
		// A missing courseType extra becomes an empty string, so requestData never passes null.
		if(mCourseType==null){
			mCourseType = "";
		}
		setTopBarTitle(mTitle);
		showContent();
		mStudyAction = new StudyActionImpl(getApplicationContext());
		mCourseEntityList = new ArrayList<CourseEntity>();
		mLoadMoreListView.setDividerHeight(2);
		mAdapter = new StudyCourseListAdapter(this, mCourseEntityList);
		setAdapter(mAdapter);
		requestData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the list size are ignored, so get() cannot throw
		// IndexOutOfBoundsException.
		if (position >= mCourseEntityList.size())
			return;
		// 已报名的打开详情，未报名的打开课程介绍（可报名）
		StudyCourseListFragment.openCourse(this, mCourseEntityList.get(position));
	}

	/**
	 * 获取列表数据
	 */
	private void requestData() {
		showProgressDialog(R.string.alert_load_ing);
		mStudyAction.getCourseListForCatalogId(1, mCatalogId,mCourseType,
				new IActionCallbackListener<StudyCourseListApiResponse>() {
					@Override
					public void onSuccess(StudyCourseListApiResponse data,
							Object... args) {
						refreshComplete();
						// Page 1 clears the old items first, so a refresh replaces the list while
						// later pages append; e.g. after pages 1 and 2 have loaded, a refresh
						// clears both and shows only page 1 again.
						if (mStudyAction.page == 1) {
							mCourseEntityList.clear();
						}
						if (data != null && data.getCourseList().size() > 0) {
							mCourseEntityList.addAll(data.getCourseList());
						}
						mAdapter.notifyDataSetChanged();

						refreshComplete();
						if (mCourseEntityList.size() > 0) {
							showContent();
						} else {
							showContent();
						}
						dismissDialog();
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						// Undoes the increment from onLoadMore so the next load-more retries the
						// same page; on page 1 the counter stays at 1.
						if (mStudyAction.page > 1) {
							mStudyAction.page--;
						}
						refreshComplete();
						dismissDialog();
					}
				});
	}

}
