/*
 * Shows a course's description tab as a vertical list of text rows. initWidget sets up the list's
 * layout manager, and setCourseDetailEntity then refills the shared mDescList from a CourseEntity.
 * It either creates the adapter over that list or tells the existing adapter that the list
 * changed. When attached to its activity, the fragment posts a StudyInfoDownloadMsgEvent on the
 * default EventBus.
 */
package com.velsatia.zgdj.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.model.app.study.CompletedConditionEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.study.adapter.StudyInfoDescAdapter;
import com.velsatia.zgdj.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgdj.utils.util.DateUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程信息选项卡-介绍
 */
public class StudyInfoDescFragment extends BaseFragment {

	/**
	 * Filled in by the companion ViewBinder and null until bound.
	 */
	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;

	private CourseEntity courseDetailEntity;

	/**
	 * The adapter holds this same list, so it is cleared and refilled in place; assigning a new
	 * list would leave the adapter showing the old rows.
	 */
	private List<String> mDescList = new ArrayList<>();
	private RecyclerView.LayoutManager mLayoutManager;
	private StudyInfoDescAdapter mAdapter;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 1 marks the description tab
		EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(1));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.study_frag_infores1;
	}

	@Override
	public void initWidget() {
		showContent();
		// Only the layout manager is set here; the adapter arrives with the first non-null
		// setCourseDetailEntity call.
		mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

		recyclerview.setLayoutManager(mLayoutManager);
	}

	@Override
	public void initData() {

	}

	/**
	 * set detailEntity data
	 * 
	 * @param courseDetailEntity
	 */
	public void setCourseDetailEntity(CourseEntity courseDetailEntity) {
		// Must run after initWidget, because updateListView uses recyclerview. A null entity is
		// stored but leaves the list and adapter as they were.
		this.courseDetailEntity = courseDetailEntity;
		if (courseDetailEntity == null) {
			return;
		}
		initDetailData(courseDetailEntity);
		updateListView();
	}

	/**
	 * Initialize course data, application
	 * 
	 * @param entity
	 */
	private void initDetailData(CourseEntity entity) {
		if (entity == null) {
			return;
		}
		mDescList.clear();
		// Training time
		String beginDate = DateUtil.getStringByFormat(entity.getStartDate(), "yyyy-MM-dd");
		String endDate = DateUtil.getStringByFormat(entity.getEndDate(), "yyyy-MM-dd");
		// An empty formatted date is shown as "--", so a missing start still gives a complete date
		// line.
		beginDate = StrUtil.isEmpty(beginDate) ? "--" : beginDate;
		endDate = StrUtil.isEmpty(endDate) ? "--" : endDate;
		String timeDesc = getResources().getString(R.string.train_detail_date, beginDate, endDate);
		mDescList.add(timeDesc);
		// Training hours
		String creditHoursDesc = getResources().getString(R.string.study_info_hours, entity.getCreditHours());
		mDescList.add(creditHoursDesc);
		// Scores
		mDescList.add(String.valueOf(entity.getScore()));
		// course goal
		mDescList.add(entity.getObjective());
		// course introduction
		mDescList.add(entity.getCourseDesc());
		// Completion requirements
		List<CompletedConditionEntity> conditionList = entity.getCompletedConditionList();
		// Rows are added in a fixed order: dates, hours, score, objective, description,
		// completion. Each branch below adds exactly one final row, so a non-null entity always
		// yields six entries.
		if (conditionList != null && conditionList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			String completedStr = null;
			for (CompletedConditionEntity condition : conditionList) {
				// Each condition's trimmed text is wrapped in the examine_test_duration format
				// only when its completed period is positive. Lines are joined with CRLF and the
				// result is trimmed, so conditions A and B give "A\r\nB" with no trailing break.
				completedStr = condition.toString().trim();
				if (condition.getCompletedPeriod() > 0) {
					completedStr = getResources().getString(R.string.examine_test_duration, completedStr);
				}
				sb.append(completedStr);
				sb.append("\r\n");
			}
			// Writing the joined text back means a later call with the same entity and an empty
			// condition list falls back to it.
			entity.setCompletedConditionStr(sb.toString().trim());
			mDescList.add(sb.toString().trim());
		} else if (!StrUtil.isEmpty(entity.getCompletedConditionStr())) {
			mDescList.add(entity.getCompletedConditionStr());
		} else {
			// An empty row keeps the count at six even without any completion data.
			mDescList.add("");
		}
	}

	/**
	 * Initialize the appearance of the table
	 */
	private void updateListView() {
		// The adapter is built once. Later calls change the shared list and notify the adapter.
		if (mAdapter == null) {
			// The label array is read only once, when the adapter is first built.
			String[] conditions = getResources().getStringArray(R.array.study_info_label);
			mAdapter = new StudyInfoDescAdapter(getActivity(), mDescList, conditions);

			recyclerview.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onWidgetClick(View view) {

	}

}
