/*
 * Copies the web view and the loading spinner views of StudyResWebActivity's layout into its
 * fields on bind, failing with the quoted field name if an id is missing. It sets those fields
 * back to null on unbind.
 */
package com.velsatia.zgdj.study;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyResWebActivity$$ViewBinder<T extends com.velsatia.zgdj.study.StudyResWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_wv, "field 'studyWv'");
    target.studyWv = finder.castView(view, R.id.study_wv, "field 'studyWv'");
    view = finder.findRequiredView(source, R.id.iv_study_loading, "field 'mIvStudyLoading'");
    target.mIvStudyLoading = finder.castView(view, R.id.iv_study_loading, "field 'mIvStudyLoading'");
    view = finder.findRequiredView(source, R.id.ll_study_loading, "field 'mLLStudyLoading'");
    target.mLLStudyLoading = finder.castView(view, R.id.ll_study_loading, "field 'mLLStudyLoading'");
  }

  @Override public void unbind(T target) {
    target.studyWv = null;
    target.mIvStudyLoading = null;
    target.mLLStudyLoading = null;
  }
}
