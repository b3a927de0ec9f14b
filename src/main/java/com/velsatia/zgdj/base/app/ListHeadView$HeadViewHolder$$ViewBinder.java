/*
 * Binds the three header widgets of a ListHeadView.HeadViewHolder by id and clears them again.
 * Each lookup is required, so a layout without one of the ids makes binding fail with a message
 * naming the field; castView casts to the field's type, and unbind sets all three fields to null.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class ListHeadView$HeadViewHolder$$ViewBinder<T extends ListHeadView.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_schoolmate_bj, "field 'ivSchoolmateBj'");
    target.ivSchoolmateBj = finder.castView(view, R.id.iv_schoolmate_bj, "field 'ivSchoolmateBj'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_head, "field 'tvNameHead'");
    target.tvNameHead = finder.castView(view, R.id.tv_name_head, "field 'tvNameHead'");
  }

  @Override
  public void unbind(T target) {
    target.ivSchoolmateBj = null;
    target.civHeadImg = null;
    target.tvNameHead = null;
  }
}
