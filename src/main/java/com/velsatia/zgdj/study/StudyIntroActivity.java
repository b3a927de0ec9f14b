/*
 * Shows one course's details and lets the user enroll in it. initWidget reads the CourseEntity
 * passed under the "Course" extra. requestData then asks StudyActionImpl for the full course and
 * swaps the entity for the response before fillView draws it. The enroll button's label, selected
 * state and click action all follow the entity's enroll status. ENROLLED opens StudyInfoActivity,
 * APPROVING and REJECTED do nothing on click, and other statuses send an enroll request whose
 * result updates the status and redraws the screen.
 */
package com.velsatia.zgdj.study;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.model.api.StudyEnrollApiResponse;
import com.velsatia.zgdj.model.api.StudyIntroApiResponse;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.utils.util.StrUtil;

/**
 * 课程介绍
 */
public class StudyIntroActivity extends BaseActivityWithTop {

    @Bind(R.id.study_iv_img)
    ImageView studyIvImg;// 课程图片
    @Bind(R.id.tv_course_duration)
    TextView tvCourseDuration;// 学时
    @Bind(R.id.tv_course_score)
    TextView tvCourseScore;// 学分
    @Bind(R.id.iv_date_train)
    TextView ivDateTrain;// 课程有效期
    @Bind(R.id.tv_target_course)
    TextView tvTargetCourse;// 课程目标
    @Bind(R.id.tv_intro_course)
    TextView tvIntroCourse;// 课程介绍
    @Bind(R.id.tv_enroll_train)
    TextView tvEnrollTrain;// 报名按钮
    @Bind(R.id.tv_name_study)
    TextView tvNameStudy;// 课程名称

    private StudyActionImpl mActionImpl;

    /**
     * Starts as the intent's copy, is replaced wholesale by the intro response, and afterwards
     * only its enroll status is changed by the enroll response. Both click handling and fillView
     * read it.
     */
    private CourseEntity courseEntity;

    @Override
    public void initWidget() {
        mActionImpl = new StudyActionImpl(this);
        // Only the course id of this entity is used before the intro response replaces it.
        courseEntity = (CourseEntity) getIntent().getSerializableExtra("Course");
        requestData();
    }

    @Override
    public void initData() {
        /**
         * TOP BAR
         */
        setTopBarTitle(R.string.study_course_intro);
    }

    @Override
    public void onWidgetClick(View view) {
        // This class registers the enroll button's click listener only in fillView, so this runs
        // after course data has been shown.
        switch (view.getId()) {
            case R.id.tv_enroll_train:// 报名
                // NOTAPP and any unknown or null status reach the enroll branch below. APPROVING
                // and REJECTED pass both tests, so clicks do nothing while fillView shows the
                // button as selected.
                if ("ENROLLED".equals(courseEntity.getEnrollStatus())) {
                    // 页面跳转
                    Intent intent = new Intent(getApplicationContext(), StudyInfoActivity.class);
                    intent.putExtra("Course", courseEntity);
                    startActivity(intent);
                } else if (!"APPROVING".equals(courseEntity.getEnrollStatus()) && !"REJECTED".equals(courseEntity.getEnrollStatus())) {
                    // 立即报名
                    requestDataEnroll();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 课程介绍
     */
    private void requestData() {
        mActionImpl.getCourseIntro(courseEntity.getCourseId(), new IActionCallbackListener<StudyIntroApiResponse>() {
            @Override
            public void onSuccess(StudyIntroApiResponse response, Object... args) {
                // The response entity replaces the one from the intent, so later clicks and the
                // enroll request use the server's data.
                courseEntity = response.getCourseList();
                fillView();
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     * 数据填充
     */
    private void fillView() {
        tvNameStudy.setText(courseEntity.getCourseName()); // 课程名称
        ImageLoad.getInstance().displayImage(getApplicationContext(), studyIvImg, courseEntity.getCourseImg(),
                R.drawable.default_course_270, R.drawable.default_course_270);   // 课程图片
        tvCourseDuration.setText(getResources().getString(R.string.study_intro_duration, courseEntity.getCreditHours()));// 学时
        tvCourseScore.setText(getResources().getString(R.string.study_intro_score, courseEntity.getScore()));// 学分
        // 课程有效期
        String startDate = courseEntity.getStartDate();
        String endDate = courseEntity.getEndDate();
        // An empty or null date becomes "--". For example, with startDate set and endDate empty,
        // the string gets startDate and "--".
        ivDateTrain.setText(getString(R.string.train_detail_date, StrUtil.isEmpty(startDate) ? "--" : startDate, StrUtil.isEmpty(endDate) ? "--" : endDate));
        tvIntroCourse.setText(courseEntity.getCourseDesc());// 课程介绍
        tvTargetCourse.setText(courseEntity.getCourseObjec());// 课程目标
        // 报名事件监控
        tvEnrollTrain.setOnClickListener(this);
        // Selection is reset first because fillView runs again after enrolling. Without this, a
        // button selected for APPROVING would stay selected after the status changes.
        tvEnrollTrain.setSelected(false);
        tvEnrollTrain.setVisibility(View.VISIBLE);
        if ("APPROVING".equals(courseEntity.getEnrollStatus())) {// 报名审核中
            tvEnrollTrain.setText(R.string.train_reply);
            tvEnrollTrain.setSelected(true);
        } else if ("ENROLLED".equals(courseEntity.getEnrollStatus())
                || "NOTAPP".equals(courseEntity.getEnrollStatus())) {  // 已报名或无需报名
            tvEnrollTrain.setText(R.string.study_intro_detail);
        } else if ("REJECTED".equals(courseEntity.getEnrollStatus())) { // 报名不通过
            tvEnrollTrain.setText(R.string.train_immediately_refused);
            tvEnrollTrain.setSelected(true);
        } else {        // 未报名
            tvEnrollTrain.setText(R.string.train_immediately_enroll);
        }
    }

    /**
     * 课程报名
     */
    private void requestDataEnroll() {
        mActionImpl.getCourseEnroll(courseEntity.getCourseId(), new IActionCallbackListener<StudyEnrollApiResponse>() {
            @Override
            public void onSuccess(StudyEnrollApiResponse response, Object... args) {
                // Only the status is taken from the response; the other course fields stay as
                // loaded by requestData.
                courseEntity.setEnrollStatus(response.getEnrollStatus());
                fillView();
                // An enrollment approved at once opens the study page right away. Any other
                // returned status only relabels the button through fillView.
                if ("ENROLLED".equals(courseEntity.getEnrollStatus())) {// 直接审核通过
                    // 页面跳转
                    Intent intent = new Intent(getApplicationContext(), StudyInfoActivity.class);
                    intent.putExtra("Course", courseEntity);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_intro;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
