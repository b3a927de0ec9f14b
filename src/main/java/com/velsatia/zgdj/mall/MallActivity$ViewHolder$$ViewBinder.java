/*
 * Binds the three text entries of the mall popup menu onto a MallActivity.ViewHolder. Each entry
 * is looked up by id in the inflated popup view and cast to its field's type, and unbind clears
 * the same three fields. It runs through ButterKnife.bind in the holder's constructor.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import com.velsatia.zgdj.R;

public class MallActivity$ViewHolder$$ViewBinder<T extends com.velsatia.zgdj.mall.MallActivity.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_attention, "field 'tvPopupAttention'");
    target.tvPopupAttention = finder.castView(view, R.id.tv_popup_attention, "field 'tvPopupAttention'");
    view = finder.findRequiredView(source, R.id.tv_popup_gift, "field 'tvPopupGift'");
    target.tvPopupGift = finder.castView(view, R.id.tv_popup_gift, "field 'tvPopupGift'");
    view = finder.findRequiredView(source, R.id.tv_popup_shopping, "field 'tvPopupShopping'");
    target.tvPopupShopping = finder.castView(view, R.id.tv_popup_shopping, "field 'tvPopupShopping'");
  }

  @Override public void unbind(T target) {
    target.tvPopupAttention = null;
    target.tvPopupGift = null;
    target.tvPopupShopping = null;
  }
}
