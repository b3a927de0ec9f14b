/*
 * Looks up the header row's icon and title by id, assigns them to a
 * StudyInfoResAdapter.TitleViewHolder, and drops both references on unbind.
 */
package com.velsatia.zgdj.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyInfoResAdapter$TitleViewHolder$$ViewBinder<T extends StudyInfoResAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView gives back the field's declared type, so in the layout study_iv_topimg must be an
    // ImageView and study_tv_toptitle a TextView.
    view = finder.findRequiredView(source, R.id.study_iv_topimg, "field 'studyIvTopimg'");
    target.studyIvTopimg = finder.castView(view, R.id.study_iv_topimg, "field 'studyIvTopimg'");
    view = finder.findRequiredView(source, R.id.study_tv_toptitle, "field 'studyTvToptitle'");
    target.studyTvToptitle = finder.castView(view, R.id.study_tv_toptitle, "field 'studyTvToptitle'");
  }

  @Override public void unbind(T target) {
    target.studyIvTopimg = null;
    target.studyTvToptitle = null;
  }
}
