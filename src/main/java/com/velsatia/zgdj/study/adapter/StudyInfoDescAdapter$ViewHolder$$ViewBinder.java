/*
 * Puts the two text views of a description row into a StudyInfoDescAdapter.ViewHolder, found by
 * resource id, and clears them again on unbind.
 */
package com.velsatia.zgdj.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyInfoDescAdapter$ViewHolder$$ViewBinder<T extends StudyInfoDescAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is not in the row view, so the
    // row layout must hold both ids.
    view = finder.findRequiredView(source, R.id.study_tv_termtitle, "field 'studyTvTermtitle'");
    target.studyTvTermtitle = finder.castView(view, R.id.study_tv_termtitle, "field 'studyTvTermtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_term, "field 'studyTvTerm'");
    target.studyTvTerm = finder.castView(view, R.id.study_tv_term, "field 'studyTvTerm'");
  }

  /**
   * Only the holder's fields are reset to null; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.studyTvTermtitle = null;
    target.studyTvTerm = null;
  }
}
