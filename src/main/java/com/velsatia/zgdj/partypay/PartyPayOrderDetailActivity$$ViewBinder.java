/*
 * Binds the ten TextViews of the order-detail screen to the fields of PartyPayOrderDetailActivity,
 * and clears them again. bind looks up each view by resource id in source through the finder, then
 * casts it to TextView before assigning it. The quoted field name is passed along so that a failed
 * lookup or cast can name the field. unbind nulls the same ten fields, in the same order, so the
 * activity stops holding the views.
 */
package com.velsatia.zgdj.partypay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class PartyPayOrderDetailActivity$$ViewBinder<T extends com.velsatia.zgdj.partypay.PartyPayOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from the inflated
   * layout, so every id below must exist in that layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_partypay_ordername, "field 'mTvOrderName'");
    target.mTvOrderName = (TextView) finder.castView(view, R.id.tv_partypay_ordername, "field 'mTvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_partypay_orderid_, "field 'mTvOrderId'");
    target.mTvOrderId = (TextView) finder.castView(view, R.id.tv_partypay_orderid_, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_partypay_paystate_, "field 'mTvPayState'");
    target.mTvPayState = (TextView) finder.castView(view, R.id.tv_partypay_paystate_, "field 'mTvPayState'");
    view = finder.findRequiredView(source, R.id.tv_partypay_money_, "field 'mTvPayMoney'");
    target.mTvPayMoney = (TextView) finder.castView(view, R.id.tv_partypay_money_, "field 'mTvPayMoney'");
    // The pay id and pay time rows are each bound twice. The id without a trailing underscore goes
    // to the plural-named field, which the activity only shows or hides. The id with the
    // underscore goes to the field that receives text.
    view = finder.findRequiredView(source, R.id.tv_partypay_payid, "field 'mTvPayIds'");
    target.mTvPayIds = (TextView) finder.castView(view, R.id.tv_partypay_payid, "field 'mTvPayIds'");
    view = finder.findRequiredView(source, R.id.tv_partypay_payid_, "field 'mTvPayId'");
    target.mTvPayId = (TextView) finder.castView(view, R.id.tv_partypay_payid_, "field 'mTvPayId'");
    view = finder.findRequiredView(source, R.id.tv_partypay_paytime, "field 'mTvPayTimes'");
    target.mTvPayTimes = (TextView) finder.castView(view, R.id.tv_partypay_paytime, "field 'mTvPayTimes'");
    view = finder.findRequiredView(source, R.id.tv_partypay_paytime_, "field 'mTvPayTime'");
    target.mTvPayTime = (TextView) finder.castView(view, R.id.tv_partypay_paytime_, "field 'mTvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_partypay_remark_, "field 'mTvRemark'");
    target.mTvRemark = (TextView) finder.castView(view, R.id.tv_partypay_remark_, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_partypay_detail_enter, "field 'mTvEnter'");
    target.mTvEnter = (TextView) finder.castView(view, R.id.tv_partypay_detail_enter, "field 'mTvEnter'");
  }

  /**
   * Only clears fields; it does not touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvOrderName = null;
    target.mTvOrderId = null;
    target.mTvPayState = null;
    target.mTvPayMoney = null;
    target.mTvPayIds = null;
    target.mTvPayId = null;
    target.mTvPayTimes = null;
    target.mTvPayTime = null;
    target.mTvRemark = null;
    target.mTvEnter = null;
  }
}
