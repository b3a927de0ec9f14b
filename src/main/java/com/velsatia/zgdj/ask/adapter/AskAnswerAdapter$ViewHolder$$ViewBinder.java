/*
 * Finds each answer-row view by id in the inflated layout and stores it in the matching
 * AskAnswerAdapter.ViewHolder field; unbind clears those fields again.
 */
package com.velsatia.zgdj.ask.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class AskAnswerAdapter$ViewHolder$$ViewBinder<T extends AskAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks that id, and
   * castView converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.ask_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.ask_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ask_tv_best, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.ask_tv_best, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.ask_tv_set_best, "field 'tvSetBest'");
    target.tvSetBest = finder.castView(view, R.id.ask_tv_set_best, "field 'tvSetBest'");
    view = finder.findRequiredView(source, R.id.ask_tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.ask_tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ask_gv_images, "field 'gvImages'");
    target.gvImages = finder.castView(view, R.id.ask_gv_images, "field 'gvImages'");
  }

  /**
   * Clears every bound view reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContent = null;
    target.tvBest = null;
    target.tvSetBest = null;
    target.tvDelete = null;
    target.gvImages = null;
  }
}
