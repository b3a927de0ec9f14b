/*
 * Fills StudyInfoActivity's five @Bind fields: the tab strip, the pager and the like, collect and
 * share text views. bind() finds each id in the source and fails with the quoted field name if it
 * is missing, then casts the view and assigns it. unbind() nulls the same five fields.
 */
package com.velsatia.zgdj.study;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyInfoActivity$$ViewBinder<T extends com.velsatia.zgdj.study.StudyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context, "field 'vpContext'");
    view = finder.findRequiredView(source, R.id.study_tv_zan, "field 'studyTvZan'");
    target.studyTvZan = finder.castView(view, R.id.study_tv_zan, "field 'studyTvZan'");
    view = finder.findRequiredView(source, R.id.study_tv_collect, "field 'studyTvCollect'");
    target.studyTvCollect = finder.castView(view, R.id.study_tv_collect, "field 'studyTvCollect'");
    view = finder.findRequiredView(source, R.id.study_tv_share, "field 'studyTvShare'");
    target.studyTvShare = finder.castView(view, R.id.study_tv_share, "field 'studyTvShare'");
  }

  /**
   * Clears every field that bind() set, in the same order.
   */
  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
    target.studyTvZan = null;
    target.studyTvCollect = null;
    target.studyTvShare = null;
  }
}
