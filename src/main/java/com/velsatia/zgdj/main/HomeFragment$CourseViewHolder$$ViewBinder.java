/*
 * Fills the fields of HomeFragment.CourseViewHolder from a course-card view and nulls them
 * afterwards. bind looks up eleven views by id in source, a root container plus two slots of five
 * views each, and casts each one to its field type. unbind clears the same eleven fields.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class HomeFragment$CourseViewHolder$$ViewBinder<T extends HomeFragment.CourseViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every view is required: a missing id, or a view whose class does not match the field, stops
   * binding with an error that names the quoted field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The root container comes first and is cast to the holder's LinearLayout field.
    view = finder.findRequiredView(source, R.id.tv_course_root, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.tv_course_root, "field 'linearLayout'");
    // Slot 1 covers its container, name, image, praise and comment views; the lines from rlCourse2
    // on repeat this pattern for slot 2.
    view = finder.findRequiredView(source, R.id.rl_course1, "field 'rlCourse1'");
    target.rlCourse1 = finder.castView(view, R.id.rl_course1, "field 'rlCourse1'");
    view = finder.findRequiredView(source, R.id.tv_course_name1, "field 'tvCourseName1'");
    target.tvCourseName1 = finder.castView(view, R.id.tv_course_name1, "field 'tvCourseName1'");
    view = finder.findRequiredView(source, R.id.iv_course_img1, "field 'ivCourseImg1'");
    target.ivCourseImg1 = finder.castView(view, R.id.iv_course_img1, "field 'ivCourseImg1'");
    // Praise is bound before comment here, the reverse of the announcement binder; the order has
    // no effect because each lookup is independent.
    view = finder.findRequiredView(source, R.id.tv_praise_include1, "field 'tvPraiseInclude1'");
    target.tvPraiseInclude1 = finder.castView(view, R.id.tv_praise_include1, "field 'tvPraiseInclude1'");
    view = finder.findRequiredView(source, R.id.tv_comment_include1, "field 'tvCommentInclude1'");
    target.tvCommentInclude1 = finder.castView(view, R.id.tv_comment_include1, "field 'tvCommentInclude1'");
    view = finder.findRequiredView(source, R.id.rl_course2, "field 'rlCourse2'");
    target.rlCourse2 = finder.castView(view, R.id.rl_course2, "field 'rlCourse2'");
    view = finder.findRequiredView(source, R.id.tv_course_name2, "field 'tvCourseName2'");
    target.tvCourseName2 = finder.castView(view, R.id.tv_course_name2, "field 'tvCourseName2'");
    view = finder.findRequiredView(source, R.id.iv_course_img2, "field 'ivCourseImg2'");
    target.ivCourseImg2 = finder.castView(view, R.id.iv_course_img2, "field 'ivCourseImg2'");
    view = finder.findRequiredView(source, R.id.tv_praise_include2, "field 'tvPraiseInclude2'");
    target.tvPraiseInclude2 = finder.castView(view, R.id.tv_praise_include2, "field 'tvPraiseInclude2'");
    view = finder.findRequiredView(source, R.id.tv_comment_include2, "field 'tvCommentInclude2'");
    target.tvCommentInclude2 = finder.castView(view, R.id.tv_comment_include2, "field 'tvCommentInclude2'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.linearLayout = null;
    target.rlCourse1 = null;
    target.tvCourseName1 = null;
    target.ivCourseImg1 = null;
    target.tvPraiseInclude1 = null;
    target.tvCommentInclude1 = null;
    target.rlCourse2 = null;
    target.tvCourseName2 = null;
    target.ivCourseImg2 = null;
    target.tvPraiseInclude2 = null;
    target.tvCommentInclude2 = null;
  }
}
