/*
 * Binds the four views of a content row (the clickable container, the icon, the ring download
 * indicator and the title) into a StudyInfoResAdapter.ViewHolder, and clears all four on unbind.
 */
package com.velsatia.zgdj.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.RingProgressBar;

public class StudyInfoResAdapter$ViewHolder$$ViewBinder<T extends StudyInfoResAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a row layout that lacks one of these ids fails binding, naming the
    // quoted field. The cast also needs each view's class to match its field: RelativeLayout,
    // ImageView, RingProgressBar and TextView.
    view = finder.findRequiredView(source, R.id.study_rl, "field 'studyRl'");
    target.studyRl = finder.castView(view, R.id.study_rl, "field 'studyRl'");
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_pb_download, "field 'studyPbDownload'");
    target.studyPbDownload = finder.castView(view, R.id.study_pb_download, "field 'studyPbDownload'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
  }

  /**
   * Only the holder's references are reset; the views and any listeners set on them are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.studyRl = null;
    target.studyIvImg = null;
    target.studyPbDownload = null;
    target.studyTvTitle = null;
  }
}
