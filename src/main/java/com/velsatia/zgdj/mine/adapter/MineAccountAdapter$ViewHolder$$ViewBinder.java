/*
 * Copies the six row views of a MineAccountAdapter.ViewHolder out of an inflated row into its
 * fields, and clears them again. ButterKnife.bind in that holder's constructor reaches bind here
 * with the row as source, and unbind sets every field back to null so the holder stops referencing
 * the views.
 */
package com.velsatia.zgdj.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CircleImageView;

public class MineAccountAdapter$ViewHolder$$ViewBinder<T extends MineAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so an id absent from the source fails with a message
    // naming the field rather than leaving a null, and castView then checks the view's type.
    target.civPayHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_pay_head, "field 'civPayHead'"), R.id.civ_pay_head, "field 'civPayHead'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate'"), R.id.tv_pay_date, "field 'tvPayDate'");
    target.tvPayMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'"), R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'"), R.id.tv_pay_state, "field 'tvPayState'");
  }

  @Override public void unbind(T target) {
    target.civPayHead = null;
    target.tvUserName = null;
    target.tvPayType = null;
    target.tvPayDate = null;
    target.tvPayMoney = null;
    target.tvPayState = null;
  }
}
