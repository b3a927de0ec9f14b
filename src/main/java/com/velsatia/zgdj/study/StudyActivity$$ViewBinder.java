/*
 * Fills StudyActivity's three @Bind fields. bind() finds each id in the source and fails with the
 * quoted field name if that view is missing; it then casts the view to the field's type and
 * assigns it. unbind() sets the same three fields back to null.
 */
package com.velsatia.zgdj.study;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyActivity$$ViewBinder<T extends com.velsatia.zgdj.study.StudyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context, "field 'vpContext'");
    view = finder.findRequiredView(source, R.id.study_fl_system, "field 'studyFlSystem'");
    target.studyFlSystem = finder.castView(view, R.id.study_fl_system, "field 'studyFlSystem'");
  }

  /**
   * Clears every field that bind() assigned, so the activity keeps no reference to the old views.
   */
  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
    target.studyFlSystem = null;
  }
}
