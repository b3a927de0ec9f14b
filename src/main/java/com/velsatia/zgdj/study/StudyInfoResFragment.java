/*
 * Shows the study tab of a course or training class as a list of typed rows and handles taps on
 * them. initData and initWidget set up the lists, the study action and the click listener. The
 * host then calls setStudyResExamShow (course mode) or setTrainResOrSurvey (training mode), and
 * either call rebuilds mStudyInfoList and attaches a new adapter. Tapping a resource records
 * attendance, then opens the resource, and onResume later reports viewing time from the returned
 * start timestamp. Exam rows open the test detail screen. The survey row starts or loads a paper
 * through ExamineActionImpl, and an EventBus event keeps the survey's history id current.
 */
package com.velsatia.zgdj.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.download.DownloadTaskManager;
import com.velsatia.zgdj.core.examine.ExamineActionImpl;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.examine.ExamineTestAnswerActivity;
import com.velsatia.zgdj.examine.ExamineTestDetailActivity;
import com.velsatia.zgdj.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgdj.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgdj.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseExamEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.model.app.train.TrainSurveyEntity;
import com.velsatia.zgdj.study.adapter.StudyInfoResAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.JumpPermissionUtil;
import com.velsatia.zgdj.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgdj.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程信息选项卡-学习
 */
public class StudyInfoResFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;

	private CourseEntity mCourseEntity;
	private CourseExamEntity mCoursePREntity;
	private List<CourseResEntity> mResourceEntityList;
	private CourseExamEntity mCourseAFEntity;
	/**
	 * courseId and actAttId come from whichever setter ran last, and they are sent with every
	 * attendance and study-period save.
	 */
	private int courseId;
	private int actAttId;
	private TrainClassDetailApiResponse mTrainClassDetailApiResponse;
	private TrainSurveyEntity mTrainSurveyEntity;
	/**
	 * Selects course or training mode; the two setters set it, and updateListView and the click
	 * listener read it.
	 */
	private boolean mIsCourse = true;

	/**
	 * Row types (the StudyInfoResAdapter TYPE_ constants): 0/1 are the pre-course exam title and
	 * item, 2/3 the post-course exam, 4/5 the resource title and items, and 6/7 the survey.
	 */
	private List<StudyInfoResAdapter.StudyInfoEntity> mStudyInfoList;
	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * 批量下载资源
	 */
	private List<CourseResEntity> mVideoResList;
	/**
	 * Read from the arguments in initData. When true, resources open directly, with no attendance
	 * save and no period report.
	 */
	private boolean isDownload = false;
	private StudyInfoResAdapter mStudyInfoResAdapter;
	/**
	 * The resource tapped last. The attendance callback, startResource and onResume all act on it,
	 * so it must be set before saveResourceAttendance runs.
	 */
	private CourseResEntity clickResEntity;
	/**
	 * Built in initWidget and handed to each new adapter in updateListView.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private StudyActionImpl mStudyAction;
	private ExamineActionImpl mExamineActionImpl;
	/**
	 * 保存资源浏览情况回调
	 */
	private IActionCallbackListener mActionCallbackListener = new IActionCallbackListener<StudyResAttendanceApiResponse>() {
		@Override
		public void onSuccess(StudyResAttendanceApiResponse response, Object... args) {
			// The start timestamp is kept on the tapped resource so onResume can report viewing
			// time after the resource screen closes.
			clickResEntity.setStartTimestamp(response.getStartTimestamp());
			startResource();
			dismissDialog();
		}

		@Override
		public void onFailure(String errorCode, String errorMessage) {
			// On failure the resource is not opened.
			dismissDialog();
		}
	};

	/**
	 * The flag is only stored in the arguments; initData reads it.
	 */
	public static StudyInfoResFragment newInstance(boolean isDownload) {
		StudyInfoResFragment fragment = new StudyInfoResFragment();
		Bundle args = new Bundle();
		args.putBoolean("isDownload", isDownload);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 0 marks the resource tab
		EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(0));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.study_frag_infores1;
	}

	@Override
	public void initWidget() {
		// Registering here lets onApiMsgEventUpdate receive survey history updates.
		registerEventBus();
		showContent();
		mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

		recyclerview.setLayoutManager(mLayoutManager);

		// 列表选项点击监听
		mOnItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In course mode all four content row types respond. In training mode a survey row
				// still takes this branch, and the else branch handles resource rows, so only
				// those two respond. Title rows match neither switch and do nothing.
				if (mIsCourse || mStudyInfoList.get(position).mType == StudyInfoResAdapter.TYPE_SURVEY_CONTENT) {
					int type = mStudyInfoList.get(position).mType;
					switch (type) {
					case StudyInfoResAdapter.TYPE_PREXAM_CONTENT:
						// 课前考试
						Intent intent = new Intent(getContext(), ExamineTestDetailActivity.class);
						intent.putExtra("moduleId", mCoursePREntity.getModuleId());
						getContext().startActivity(intent);
						break;
					case StudyInfoResAdapter.TYPE_RES_CONENT:
						// 课程资源
						clickResEntity = mStudyInfoList.get(position).mCourseResEntity;
						saveResourceAttendance();
						break;
					case StudyInfoResAdapter.TYPE_AFEXAM_CONTENT:
						// 课后考试
						Intent intentTest = new Intent(getContext(), ExamineTestDetailActivity.class);
						intentTest.putExtra("moduleId", mCourseAFEntity.getModuleId());
						getContext().startActivity(intentTest);
						break;
					case StudyInfoResAdapter.TYPE_SURVEY_CONTENT:// 满意度调查
						// If allowEnter is 1 and the history id is 0 or less, the server is first
						// asked to start the test. With a positive history id, the answers are
						// loaded straight away and no start entity is passed. Otherwise the
						// survey's error text is shown.
						if (mTrainSurveyEntity.getAllowEnter() == 1) {
							if (mTrainSurveyEntity.getActTestHistoryId() <= 0) {
								// 根据ModuleId获得ActTestId,准备试卷
								requestAccessTest(mTrainSurveyEntity.getModuleId());
							} else {
								requestAnswerData(mTrainSurveyEntity.getModuleId(),
										mTrainSurveyEntity.getActTestHistoryId(), null);
							}
						} else {
							ToastUtil.showToast(getContext().getApplicationContext(),
									mTrainSurveyEntity.getErrorInfo());
						}
						break;
					}
				} else {
					int type = mStudyInfoList.get(position).mType;
					switch (type) {
					case StudyInfoResAdapter.TYPE_RES_CONENT:
						// 培训资源
						clickResEntity = mStudyInfoList.get(position).mCourseResEntity;
						saveResourceAttendance();
						break;
					}
				}
			}
		};
	}

	private void requestAccessTest(final int moduleId) {
		// The action object is created lazily and shared with requestAnswerData. A module id of -1
		// returns before any dialog is shown.
		if (mExamineActionImpl == null) {
			mExamineActionImpl = new ExamineActionImpl(getContext());
		}
		if(moduleId == -1) {
			return;
		}
		showProgressDialog(R.string.alert_load_ing);
		mExamineActionImpl.startTest(moduleId, new IApiCallbackListener<ExamineStartTestApiResponse>() {
			@Override
			public void onSuccess(ExamineStartTestApiResponse response) {
				// The dialog is dismissed in every case. Only code 0 with an entity that allows
				// testing goes on to load the paper, and a refusal shows its tip when one is
				// present.
				if (response.getCode() == 0) {
					ExamineStartTestEntity mExamActivityEntity = response.getExamActivityEntity();
					if (mExamActivityEntity != null) {
						if (mExamActivityEntity.isAllowTest()) {
							requestAnswerData(mExamActivityEntity.getModuleId(), mExamActivityEntity.getActTestHistoryId(), mExamActivityEntity);
						} else {
							String tip = mExamActivityEntity.getTip();
							if(!StrUtil.isEmpty(tip)) {
								ToastUtil.showToast(getContext(), tip);
							}
						}
					}
				}
				dismissDialog();
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				dismissDialog();
			}
		});
	}

	/**
	 * 获得试卷数据
	 * 
	 * @param moduleId
	 * @param actTestId
	 * @param entity 
	 */
	private void requestAnswerData(int moduleId, final int actTestId, final ExamineStartTestEntity entity) {
		if (mExamineActionImpl == null) {
			mExamineActionImpl = new ExamineActionImpl(getContext());
		}
		showProgressDialog(R.string.alert_load_ing);
		mExamineActionImpl.getAnswerList(moduleId, actTestId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {

			@Override
			public void onSuccess(ExamineTestAnswerApiResponse response) {
				dismissDialog();
				if (response.getCode() == 0) {
					Intent intent = new Intent(getContext(), ExamineTestAnswerActivity.class);
					// The answer screen gets isTest true only for a history id of 0, and any other
					// id also sets isSurvey. For example, history id 0 from the start-test
					// response opens a fresh test, while a survey tapped with history id 5 opens
					// with isTest false and isSurvey true.
					intent.putExtra("isTest", actTestId == 0);
					intent.putExtra("isTrain", true);
					intent.putExtra("testAnswer", response);
					intent.putExtra("actTestHistoryId", actTestId);
					if(actTestId != 0) {
						intent.putExtra("isSurvey", true);
					}
					// Null when the survey row loads answers directly with an existing history id.
					intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				dismissDialog();
			}
		});
	}

	@Override
	public void initData() {
		// Without arguments isDownload stays false.
		if (getArguments() != null) {
			isDownload = getArguments().getBoolean("isDownload");
		}
		mStudyAction = new StudyActionImpl(getContext());
		// These lists must exist before either setter runs, because updateListView clears them.
		mStudyInfoList = new ArrayList<>();
		mVideoResList = new ArrayList<>();
	}

	/**
	 * 设置课程数据
	 * 
	 * @param courseEntity
	 * @param mResourceEntityList
	 * @param coursePREntity
	 * @param courseAFEntity
	 * @param mTrainSurveyEntity
	 */
	public void setStudyResExamShow(CourseEntity courseEntity, List<CourseResEntity> mResourceEntityList,
									CourseExamEntity coursePREntity, CourseExamEntity courseAFEntity, TrainSurveyEntity mTrainSurveyEntity) {
		this.mCourseEntity = courseEntity;
		this.mResourceEntityList = mResourceEntityList;
		this.mCoursePREntity = coursePREntity;
		this.mCourseAFEntity = courseAFEntity;
		this.mTrainSurveyEntity = mTrainSurveyEntity;
		// courseEntity must be non-null here. The exam and survey entities may be null, and then
		// their rows are skipped.
		courseId = this.mCourseEntity.getCourseId();
		actAttId = this.mCourseEntity.getActAttId();
		mIsCourse = true;
		updateListView();
	}

	/**
	 * 培训资源或有满意度调查的情况
	 * 
	 * @param entity
	 */
	public void setTrainResOrSurvey(TrainClassDetailApiResponse entity) {
		mTrainClassDetailApiResponse = entity;
		mResourceEntityList = mTrainClassDetailApiResponse.getResourceList();
		mTrainSurveyEntity = mTrainClassDetailApiResponse.getSurveyEntity();
		courseId = mTrainClassDetailApiResponse.getCourseId();
		actAttId = mTrainClassDetailApiResponse.getActAttId();
		// Exam entities from an earlier course call stay in their fields, but updateListView
		// ignores them while mIsCourse is false.
		mIsCourse = false;
		updateListView();
	}

	/**
	 * Initialize the appearance of the table
	 */
	private void updateListView() {
		// A null resource list becomes empty, so only the resource title row is added.
		if (mResourceEntityList == null) {
			mResourceEntityList = new ArrayList<CourseResEntity>();
		}
		mStudyInfoList.clear();
		mVideoResList.clear();
		// Course mode rows go pre-course exam, resources, post-course exam, survey. Training mode
		// builds resource and survey rows.
		if (mIsCourse) {
			updatePRTestView();
			updateResView();
			updateAFTestView();
			updateSurveyView();
			// A new adapter is built on every call, and only course mode passes it the video list
			// gathered in updateResView.
			mStudyInfoResAdapter = new StudyInfoResAdapter(getContext(),mCourseEntity, mStudyInfoList, mVideoResList);
		} else {
			updateResView();
			updateSurveyView();
			mStudyInfoResAdapter = new StudyInfoResAdapter(getContext(),mTrainSurveyEntity, mStudyInfoList);
		}
		mStudyInfoResAdapter.setOnItemClickListener(mOnItemClickListener);
		// Must run after initWidget, because recyclerview is used here.
		recyclerview.setAdapter(mStudyInfoResAdapter);
	}

	/**
	 * 课程资源
	 */
	private void updateResView() {
		// The resource title row is added even when there are no resources.
		StudyInfoResAdapter.StudyInfoEntity resTitle = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_RES_TITLE);
		mStudyInfoList.add(resTitle);
		for (CourseResEntity resourceEntity : mResourceEntityList) {
			StudyInfoResAdapter.StudyInfoEntity resInfo = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_RES_CONENT);
			resInfo.mCourseResEntity = resourceEntity;
			mStudyInfoList.add(resInfo);

			// The comparison is exact and case-sensitive, so only a type of exactly VIDEO is
			// collected.
			if ("VIDEO".equals(resourceEntity.getResType())) {
				mVideoResList.add(resourceEntity);
			}
		}
	}

	/**
	 * 课前考试
	 */
	private void updatePRTestView() {
		// A module id of 0 or less means no pre-course exam, and neither its title nor its item
		// row is added. The post-course exam and survey below follow the same rule.
		if (mCoursePREntity != null && mCoursePREntity.getModuleId() > 0) {
			StudyInfoResAdapter.StudyInfoEntity testTitle = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_PREXAM_TITLE);
			StudyInfoResAdapter.StudyInfoEntity testInfo = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_PREXAM_CONTENT);
			testInfo.mCourseExamEntity = mCoursePREntity;
			mStudyInfoList.add(testTitle);
			mStudyInfoList.add(testInfo);
		}
	}

	/**
	 * 课后考试
	 */
	private void updateAFTestView() {
		if (mCourseAFEntity != null && mCourseAFEntity.getModuleId() > 0) {
			StudyInfoResAdapter.StudyInfoEntity testTitle = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_AFEXAM_TITLE);
			StudyInfoResAdapter.StudyInfoEntity testInfo = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_AFEXAM_CONTENT);
			testInfo.mCourseExamEntity = mCourseAFEntity;
			mStudyInfoList.add(testTitle);
			mStudyInfoList.add(testInfo);
		}
	}

	/**
	 * 满意度考试
	 */
	private void updateSurveyView() {
		if (mTrainSurveyEntity != null && mTrainSurveyEntity.getModuleId() > 0) {
			StudyInfoResAdapter.StudyInfoEntity testTitle = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_SURVEY_TITLE);
			StudyInfoResAdapter.StudyInfoEntity testInfo = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_SURVEY_CONTENT);
			testInfo.mTrainSurveyEntity = mTrainSurveyEntity;
			mStudyInfoList.add(testTitle);
			mStudyInfoList.add(testInfo);
		}
	}

	/**
	 * 保存资源
	 */
	private void saveResourceAttendance() {
		// The dialog is dismissed on the permission branch and in the attendance callback. On the
		// download branch it stays open until onResume.
		showProgressDialog(R.string.alert_load_ing);
		if (isDownload) {
			// 直接打开资源
			startResource();
		} else if (JumpPermissionUtil.getStudyResEnterPermission(clickResEntity.getAllowEnter())) {
			// 无权限进入资源
			ToastUtil.showToast(getContext(), R.string.study_res_permission);
			dismissDialog();
		} else {
			// 保存资源浏览
			mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId,
					mActionCallbackListener);
		}
	}

	/**
	 * 资源打开浏览
	 */
	private void startResource() {
		// A video with no stored path but with a URL takes the URL as its path. A finished
		// download plays from its local path (flag true); otherwise the path is streamed (flag
		// false). Other types go to the resource viewer with their content.
		if ("VIDEO".equals(clickResEntity.getResType())) {
			if (StrUtil.isEmpty(clickResEntity.getResPath()) && !StrUtil.isEmpty(clickResEntity.getResUrl())) {
				clickResEntity.setResPath(clickResEntity.getResUrl());
			}
			if (DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
				// 播放SD视频
				IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(),
						clickResEntity.getLocalPath(), true);
			} else {
				// 播放网络视频
				IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(),
						clickResEntity.getResPath(), false);
			}
		} else {
			IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(), clickResEntity.getResContent(),
					clickResEntity);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on the resume after a resource was opened (its attendance gave a start timestamp),
		// once: it reports the time since that start.
		if (!isDownload && clickResEntity != null && clickResEntity.getStartTimestamp() != null) {
			// 保存资源浏览时长
			mStudyAction.saveStudyPeriod(clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId,
					clickResEntity.getStartTimestamp(), new IActionCallbackListener() {

						@Override
						public void onSuccess(Object data, Object... args) {
						}

						@Override
						public void onFailure(String errorCode, String errorMessage) {

						}
					});
			clickResEntity.setStartTimestamp(null);
		}
		// Also closes any progress dialog left open when a resource was opened directly in
		// download mode.
		dismissDialog();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter's resource listener is removed before ButterKnife.unbind, which sets
		// recyclerview to null.
		if(mStudyInfoResAdapter != null) {
			mStudyInfoResAdapter.removeResListener();
		}
		ButterKnife.unbind(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiMsgEventUpdate(ExamineUpdateData examineEvent) {
		// Storing the new history id means the next survey tap skips the start-test request and
		// loads the answers directly whenever the id is above 0.
		int actTestId = examineEvent.getActTestHistoryId();
		if (this.mTrainSurveyEntity != null) {
			this.mTrainSurveyEntity.setActTestHistoryId(actTestId);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onWidgetClick(View view) {

	}

}
