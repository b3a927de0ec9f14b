/*
 * Copies seven views of a MineDownloadAdapter.ViewHolder row into its fields: the image, title,
 * subtitle, three download count labels and the state container. unbind sets them back to null.
 * ButterKnife.bind in the holder constructor reaches bind here, with the inflated row as source.
 */
package com.velsatia.zgdj.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class MineDownloadAdapter$ViewHolder$$ViewBinder<T extends MineDownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the field when an id is missing instead of
    // storing null, and castView then checks the view's type.
    target.studyIvImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'"), R.id.study_iv_img, "field 'studyIvImg'");
    target.studyTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'"), R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvSubtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'"), R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvNot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_not, "field 'studyTvNot'"), R.id.study_tv_not, "field 'studyTvNot'");
    target.studyTvLoading = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_loading, "field 'studyTvLoading'"), R.id.study_tv_loading, "field 'studyTvLoading'");
    target.studyTvCompleted = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_completed, "field 'studyTvCompleted'"), R.id.study_tv_completed, "field 'studyTvCompleted'");
    // The state container must be a LinearLayout in the layout, since castView checks the view
    // against the field's type.
    target.studyRlState = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.study_rl_state, "field 'studyRlState'"), R.id.study_rl_state, "field 'studyRlState'");
  }

  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvNot = null;
    target.studyTvLoading = null;
    target.studyTvCompleted = null;
    target.studyRlState = null;
  }
}
