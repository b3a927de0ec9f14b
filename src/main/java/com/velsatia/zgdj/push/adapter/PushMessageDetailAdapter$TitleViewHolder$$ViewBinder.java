/*
 * Sets the single header TextView field of PushMessageDetailAdapter.TitleViewHolder from the view
 * with id tv_category_name, failing if that view is missing, and clears it to null on unbind.
 */
package com.velsatia.zgdj.push.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class PushMessageDetailAdapter$TitleViewHolder$$ViewBinder<T extends PushMessageDetailAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
  }

  @Override
  public void unbind(T target) {
    target.tvCategoryName = null;
  }
}
