/*
 * Binds the eight view fields of MallSureOrderActivity by resource id and releases them again.
 * bind looks each id up in source through the ButterKnife Finder and casts the view to the field's
 * type; the quoted field name only labels the error when a required view is missing. unbind sets
 * the same eight fields to null. Both methods must list the same fields, and each id must match
 * the @Bind annotation on the corresponding activity field.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class MallSureOrderActivity$$ViewBinder<T extends MallSureOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout without one of these ids fails at bind time rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_order_contact, "field 'mLlContact'");
    target.mLlContact = finder.castView(view, R.id.ll_order_contact, "field 'mLlContact'");
    view = finder.findRequiredView(source, R.id.tv_order_contact_name, "field 'mTvContactName'");
    target.mTvContactName = finder.castView(view, R.id.tv_order_contact_name, "field 'mTvContactName'");
    view = finder.findRequiredView(source, R.id.tv_order_contact_tel, "field 'mTvContactTel'");
    target.mTvContactTel = finder.castView(view, R.id.tv_order_contact_tel, "field 'mTvContactTel'");
    view = finder.findRequiredView(source, R.id.tv_order_contact_addr, "field 'mTvContactAddr'");
    target.mTvContactAddr = finder.castView(view, R.id.tv_order_contact_addr, "field 'mTvContactAddr'");
    view = finder.findRequiredView(source, R.id.tv_order_contact_add, "field 'mTvContactAdd'");
    target.mTvContactAdd = finder.castView(view, R.id.tv_order_contact_add, "field 'mTvContactAdd'");
    view = finder.findRequiredView(source, R.id.ll_order_goods, "field 'mLlGoods'");
    target.mLlGoods = finder.castView(view, R.id.ll_order_goods, "field 'mLlGoods'");
    view = finder.findRequiredView(source, R.id.tv_cart_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_cart_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_cart_convert, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_cart_convert, "field 'mTvSubmit'");
  }

  /**
   * After this runs none of the activity's bound views may be touched, because every reference set
   * in bind is now null.
   */
  @Override public void unbind(T target) {
    target.mLlContact = null;
    target.mTvContactName = null;
    target.mTvContactTel = null;
    target.mTvContactAddr = null;
    target.mTvContactAdd = null;
    target.mLlGoods = null;
    target.mTvSum = null;
    target.mTvSubmit = null;
  }
}
