/*
 * Copies the eight views of the course intro layout into StudyIntroActivity's fields when bind
 * runs, and clears them again in unbind. Each lookup goes through the ButterKnife Finder, so the
 * same code works for whatever source object the caller passes. The quoted field name is used in
 * the error if a view is missing or has the wrong type.
 */
package com.velsatia.zgdj.study;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyIntroActivity$$ViewBinder<T extends com.velsatia.zgdj.study.StudyIntroActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any id the layout lacks, so the layout must contain every one of
   * these ids. castView then converts each view to its field's declared type, for example
   * ImageView for studyIvImg and TextView for the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.tv_course_duration, "field 'tvCourseDuration'");
    target.tvCourseDuration = finder.castView(view, R.id.tv_course_duration, "field 'tvCourseDuration'");
    view = finder.findRequiredView(source, R.id.tv_course_score, "field 'tvCourseScore'");
    target.tvCourseScore = finder.castView(view, R.id.tv_course_score, "field 'tvCourseScore'");
    view = finder.findRequiredView(source, R.id.iv_date_train, "field 'ivDateTrain'");
    target.ivDateTrain = finder.castView(view, R.id.iv_date_train, "field 'ivDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_target_course, "field 'tvTargetCourse'");
    target.tvTargetCourse = finder.castView(view, R.id.tv_target_course, "field 'tvTargetCourse'");
    view = finder.findRequiredView(source, R.id.tv_intro_course, "field 'tvIntroCourse'");
    target.tvIntroCourse = finder.castView(view, R.id.tv_intro_course, "field 'tvIntroCourse'");
    view = finder.findRequiredView(source, R.id.tv_enroll_train, "field 'tvEnrollTrain'");
    target.tvEnrollTrain = finder.castView(view, R.id.tv_enroll_train, "field 'tvEnrollTrain'");
    view = finder.findRequiredView(source, R.id.tv_name_study, "field 'tvNameStudy'");
    target.tvNameStudy = finder.castView(view, R.id.tv_name_study, "field 'tvNameStudy'");
  }

  /**
   * Sets every bound field to null so the target no longer refers to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.tvCourseDuration = null;
    target.tvCourseScore = null;
    target.ivDateTrain = null;
    target.tvTargetCourse = null;
    target.tvIntroCourse = null;
    target.tvEnrollTrain = null;
    target.tvNameStudy = null;
  }
}
