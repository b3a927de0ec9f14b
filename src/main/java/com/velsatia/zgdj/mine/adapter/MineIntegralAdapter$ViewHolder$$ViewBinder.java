/*
 * Copies the four views of a MineIntegralAdapter.ViewHolder row into its fields when the holder
 * constructor calls ButterKnife.bind: the rank label, avatar, name and point total. unbind clears
 * them to null.
 */
package com.velsatia.zgdj.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CircleImageView;

public class MineIntegralAdapter$ViewHolder$$ViewBinder<T extends MineIntegralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the field if an id is missing from the row, and
    // castView then checks the view's type.
    target.tvRankIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'"), R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.civHeadIntegral = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_head_integral, "field 'civHeadIntegral'"), R.id.civ_head_integral, "field 'civHeadIntegral'");
    target.tvNameIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_integral, "field 'tvNameIntegral'"), R.id.tv_name_integral, "field 'tvNameIntegral'");
    target.tvCountIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_integral, "field 'tvCountIntegral'"), R.id.tv_count_integral, "field 'tvCountIntegral'");
  }

  /**
   * Nulling the fields lets the holder drop its view references.
   */
  @Override public void unbind(T target) {
    target.tvRankIntegral = null;
    target.civHeadIntegral = null;
    target.tvNameIntegral = null;
    target.tvCountIntegral = null;
  }
}
