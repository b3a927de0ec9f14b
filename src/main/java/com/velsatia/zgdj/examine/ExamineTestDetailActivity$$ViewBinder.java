/*
 * ButterKnife binder for the detail screen. bind finds the name, info, status and action texts and
 * the history container in source, and assigns each to the matching activity field after casting.
 * unbind nulls the same five fields, so the activity no longer holds the views once it is unbound.
 */
package com.velsatia.zgdj.examine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * Binds the detail screen's views; findRequiredView throws if the layout lacks an id.
 */
public class ExamineTestDetailActivity$$ViewBinder<T extends ExamineTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and cast under the same id, and the quoted field name labels the error
   * if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_detail_name, "field 'tvDetailName'");
    target.tvDetailName = finder.castView(view, R.id.tv_detail_name, "field 'tvDetailName'");
    view = finder.findRequiredView(source, R.id.tv_detail_info, "field 'tvDetailInfo'");
    target.tvDetailInfo = finder.castView(view, R.id.tv_detail_info, "field 'tvDetailInfo'");
    view = finder.findRequiredView(source, R.id.tv_detail_status, "field 'tvDetailStatus'");
    target.tvDetailStatus = finder.castView(view, R.id.tv_detail_status, "field 'tvDetailStatus'");
    view = finder.findRequiredView(source, R.id.tv_detail_action, "field 'tvDetailAction'");
    target.tvDetailAction = finder.castView(view, R.id.tv_detail_action, "field 'tvDetailAction'");
    view = finder.findRequiredView(source, R.id.ll_detail_history, "field 'llDetailHistory'");
    target.llDetailHistory = finder.castView(view, R.id.ll_detail_history, "field 'llDetailHistory'");
  }

  /**
   * After this the fields are null, so any activity code run later must not touch them.
   */
  @Override public void unbind(T target) {
    target.tvDetailName = null;
    target.tvDetailInfo = null;
    target.tvDetailStatus = null;
    target.tvDetailAction = null;
    target.llDetailHistory = null;
  }
}
