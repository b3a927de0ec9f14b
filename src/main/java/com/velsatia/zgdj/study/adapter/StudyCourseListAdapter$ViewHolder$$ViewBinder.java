/*
 * Binds the seven views of a course row into a StudyCourseListAdapter.ViewHolder. bind finds each
 * id in the source, casts it to the field's type and stores it. The ids and fields here must match
 * the @Bind annotations in the holder and the views in the row layout, because findRequiredView
 * does not allow a missing view.
 */
package com.velsatia.zgdj.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyCourseListAdapter$ViewHolder$$ViewBinder<T extends StudyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvSubtitle = finder.castView(view, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_date, "field 'studyTvDate'");
    target.studyTvDate = finder.castView(view, R.id.study_tv_date, "field 'studyTvDate'");
    view = finder.findRequiredView(source, R.id.study_tv_views, "field 'studyTvViews'");
    target.studyTvViews = finder.castView(view, R.id.study_tv_views, "field 'studyTvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_views, "field 'studyIvViews'");
    target.studyIvViews = finder.castView(view, R.id.study_iv_views, "field 'studyIvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_go, "field 'studyIvGo'");
    target.studyIvGo = finder.castView(view, R.id.study_iv_go, "field 'studyIvGo'");
  }

  /**
   * Nulls the same seven fields that bind set, so the holder no longer keeps references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvDate = null;
    target.studyTvViews = null;
    target.studyIvViews = null;
    target.studyIvGo = null;
  }
}
