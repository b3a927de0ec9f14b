/*
 * Binds the four views of one catalog row into a StudyCatalogAdapter.ViewHolder. bind finds each
 * id in the source with findRequiredView, casts it and stores it in the matching field, and unbind
 * clears the same four fields. Because findRequiredView does not accept a missing view, every id
 * must exist in the row layout. The fields set here must also match the @Bind fields in the
 * holder.
 */
package com.velsatia.zgdj.study.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CircleImageView;

public class StudyCatalogAdapter$ViewHolder$$ViewBinder<T extends StudyCatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_civ, "field 'studyIvCiv'");
    target.studyIvCiv = finder.castView(view, R.id.study_iv_civ, "field 'studyIvCiv'");
    view = finder.findRequiredView(source, R.id.study_rl_bgtop, "field 'studyRlBgtop'");
    target.studyRlBgtop = finder.castView(view, R.id.study_rl_bgtop, "field 'studyRlBgtop'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_rl_bgbottom, "field 'studyRlBgbottom'");
    target.studyRlBgbottom = finder.castView(view, R.id.study_rl_bgbottom, "field 'studyRlBgbottom'");
  }

  @Override public void unbind(T target) {
    target.studyIvCiv = null;
    target.studyRlBgtop = null;
    target.studyTvTitle = null;
    target.studyRlBgbottom = null;
  }
}
