/*
 * Looks up the four ranking-header views by id inside the given source and stores them in the
 * holder's fields, cast to their widget types; unbind sets the same four fields back to null.
 */
package com.velsatia.zgdj.mine.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CircleImageView;

public class RankingFragment$IntegralHeadView$$ViewBinder<T extends RankingFragment.IntegralHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view has another type; both put the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_sum_integral, "field 'tvSumIntegral'");
    target.tvSumIntegral = (TextView) finder.castView(view, R.id.tv_sum_integral, "field 'tvSumIntegral'");
    view = finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.tvRankIntegral = (TextView) finder.castView(view, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'tvTotalIntegral'");
    target.tvTotalIntegral = (TextView) finder.castView(view, R.id.tv_total_integral, "field 'tvTotalIntegral'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the holder keeps no reference to the header views after unbind.
    target.civHeadImg = null;
    target.tvSumIntegral = null;
    target.tvRankIntegral = null;
    target.tvTotalIntegral = null;
  }
}
