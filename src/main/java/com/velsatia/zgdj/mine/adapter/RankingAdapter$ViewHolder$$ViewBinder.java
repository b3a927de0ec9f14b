/*
 * Binds the rank, name and score views of RankingAdapter's holder by id and nulls them on unbind.
 * Every id is required, so a layout without one of them fails binding with the quoted field name.
 */
package com.velsatia.zgdj.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class RankingAdapter$ViewHolder$$ViewBinder<T extends RankingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.tvRankIntegral = finder.castView(view, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    // The name field is bound to the department id.
    view = finder.findRequiredView(source, R.id.tv_department_integral, "field 'tvNameIntegral'");
    target.tvNameIntegral = finder.castView(view, R.id.tv_department_integral, "field 'tvNameIntegral'");
    view = finder.findRequiredView(source, R.id.tv_count_integral, "field 'tvCountIntegral'");
    target.tvCountIntegral = finder.castView(view, R.id.tv_count_integral, "field 'tvCountIntegral'");
  }

  @Override public void unbind(T target) {
    target.tvRankIntegral = null;
    target.tvNameIntegral = null;
    target.tvCountIntegral = null;
  }
}
