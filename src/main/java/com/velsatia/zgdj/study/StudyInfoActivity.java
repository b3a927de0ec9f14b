/*
 * Shows one course as a pager with a study tab and an intro tab, plus like, collect and share
 * buttons. The course passed in the "Course" extra supplies the title at once; getCourseDetailById
 * then replaces it with the server's course and keeps the detail. The tabs receive data only after
 * two things have happened: the detail has arrived, and each tab fragment has reported its
 * creation through StudyInfoDownloadMsgEvent. Both paths therefore call showDetail, which fills
 * the tabs the first time both conditions hold. Like and collect change the local course only
 * after the server call succeeds, then redraw the buttons through fillActionView.
 */
package com.velsatia.zgdj.study;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.model.api.CollectApiResponse;
import com.velsatia.zgdj.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.share.ShareActivity;
import com.velsatia.zgdj.study.adapter.StudyInfoAdapter;
import com.velsatia.zgdj.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情：学习（考试、资源、调查）和介绍两个选项卡，可点赞、收藏、分享
 */
public class StudyInfoActivity extends BaseActivityWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;
    @Bind(R.id.study_tv_zan)
    TextView studyTvZan;// 点赞
    @Bind(R.id.study_tv_collect)
    TextView studyTvCollect;// 收藏
    @Bind(R.id.study_tv_share)
    TextView studyTvShare;// 分享

    private String[] mTabTitles;
    private StudyInfoAdapter mAdapter;
    private StudyActionImpl mStudyAction;
    private AppActionImpl mAppAction;
    private CourseEntity mCourseEntity;
    private StudyCourseDetailApiesponse mDetail;
    /**
     * 已创建的选项卡数：StudyInfoAdapter 只把数据交给已创建的选项卡，所以两个都创建后才填数据
     */
    private int mTabsCreated;
    /**
     * Set by showDetail so the tabs are filled only once.
     */
    private boolean mIsShown;

    @Override
    public void initWidget() {
        mTabTitles = getResources().getStringArray(R.array.study_info_tab);
        mAdapter = new StudyInfoAdapter(getSupportFragmentManager(), mTabTitles, false);
        vpContext.setAdapter(mAdapter);
        pagerTabs.setViewPager(vpContext);
        // The activity itself is the listener for these views; onWidgetClick handles their ids.
        studyTvZan.setOnClickListener(this);
        studyTvCollect.setOnClickListener(this);
        studyTvShare.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 课程列表传整个课程，banner和推送只有courseId
        mCourseEntity = (CourseEntity) getIntent().getSerializableExtra("Course");
        // Uses the passed course's name until the detail response replaces the course.
        setTopBarTitle(mCourseEntity.getCourseName());
        mStudyAction = new StudyActionImpl(this);
        mAppAction = new AppActionImpl(this);
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        showProgressDialog(R.string.alert_load_ing);
        mStudyAction.getCourseDetailById(mCourseEntity.getCourseId(), new IActionCallbackListener<StudyCourseDetailApiesponse>() {
            @Override
            public void onSuccess(StudyCourseDetailApiesponse data, Object... args) {
                dismissDialog();
                mDetail = data;
                // From here on, likes, collects and sharing all use the server's course, not the
                // one from the intent.
                mCourseEntity = data.getCourseEntity();
                setTopBarTitle(mCourseEntity.getCourseName());
                fillActionView();
                showDetail();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 资源选项卡和介绍选项卡填数据，只填一次
     */
    private void showDetail() {
        // Returns early until the detail has arrived and the created-tab count has reached the
        // title count; after that, mIsShown stops later tab events from filling again. With 2
        // titles, a detail that arrives after one tab event waits, and the second event does the
        // fill.
        if (mIsShown || mDetail == null || mTabsCreated < mTabTitles.length) {
            return;
        }
        mIsShown = true;
        mAdapter.setCourseResEntity(mCourseEntity, mDetail.getResourceList(), mDetail.getPreCourseEntity(),
                mDetail.getAfterCourseEntity(), mDetail.getSurveyEntity());
        mAdapter.setCourseDescEntity(mCourseEntity);
    }

    /**
     * 选项卡的Fragment创建完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabCreated(StudyInfoDownloadMsgEvent event) {
        // Each tab creation counts once, whether it comes before or after the detail response.
        mTabsCreated++;
        showDetail();
    }

    private void fillActionView() {
        // A value of 1 means the user has already liked or collected; selected state and text
        // follow from that.
        studyTvZan.setSelected(mCourseEntity.getAlreadyZan() == 1);
        studyTvZan.setText(getString(R.string.study_info_zan, mCourseEntity.getZanTotal()));
        studyTvCollect.setSelected(mCourseEntity.getAlreadyCollect() == 1);
        studyTvCollect.setText(mCourseEntity.getAlreadyCollect() == 1 ? R.string.study_info_collected : R.string.study_info_collect);
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.study_tv_zan:// 点赞或取消点赞
                mAppAction.zanCourse(mCourseEntity.getCourseId(), new IActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data, Object... args) {
                        // The new state is the opposite of the local flag, read after the server
                        // has accepted the toggle. A liked course with 5 likes becomes unliked
                        // with 4.
                        boolean zan = mCourseEntity.getAlreadyZan() != 1;
                        mCourseEntity.setAlreadyZan(zan ? 1 : 0);
                        mCourseEntity.setZanTotal(mCourseEntity.getZanTotal() + (zan ? 1 : -1));
                        fillActionView();
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        showToast(message);
                    }
                });
                break;
            case R.id.study_tv_collect:
                // Cancelling needs the collectId that the server returned when the course was
                // collected.
                if (mCourseEntity.getAlreadyCollect() == 1) {// 取消收藏
                    mAppAction.collectCancel(mCourseEntity.getCollectId(), new IActionCallbackListener() {
                        @Override
                        public void onSuccess(Object data, Object... args) {
                            mCourseEntity.setAlreadyCollect(0);
                            fillActionView();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            showToast(message);
                        }
                    });
                } else {// 收藏
                    mAppAction.collectCourse(mCourseEntity.getCourseId(), new IActionCallbackListener<CollectApiResponse>() {
                        @Override
                        public void onSuccess(CollectApiResponse data, Object... args) {
                            // Keeps the new collectId so that a later tap can cancel this collect.
                            mCourseEntity.setCollectId(data.getCollectId());
                            mCourseEntity.setAlreadyCollect(1);
                            fillActionView();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            showToast(message);
                        }
                    });
                }
                break;
            case R.id.study_tv_share:// 分享
                // Passes the course image, name, share link and description to ShareActivity as a
                // course-type share.
                ShareActivity.jumpIntentShare(this, ShareActivity.SHARE_TYP_COURSE, mCourseEntity.getCourseImg(),
                        mCourseEntity.getCourseName(), mStudyAction.getShareUrl(mCourseEntity.getCourseId()),
                        mCourseEntity.getCourseDesc());
                break;
            default:
                break;
        }
    }

    private void showToast(String message) {
        // Empty failure messages show no toast.
        if (!StrUtil.isEmpty(message)) {
            ToastUtil.showToast(getApplicationContext(), message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
