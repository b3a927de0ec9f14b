/*
 * Wires PartyPayActivity's ten view fields to the views in its layout through ButterKnife's
 * ViewBinder contract, and clears them again. bind looks up each id in source and casts the view
 * into the matching target field. unbind sets the same fields back to null, so the activity holds
 * no views after unbinding. The ids and field names here must stay in step with the @Bind
 * annotations in PartyPayActivity. Those fields must also stay non-private so this same-package
 * class can assign them.
 */
package com.velsatia.zgdj.partypay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class PartyPayActivity$$ViewBinder<T extends PartyPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and its error message
    // names the quoted field description. castView then reports a view whose type does not fit the
    // field.
    view = finder.findRequiredView(source, R.id.tv_partypay_cal, "field 'mTvCal'");
    target.mTvCal = (TextView) finder.castView(view, R.id.tv_partypay_cal, "field 'mTvCal'");
    view = finder.findRequiredView(source, R.id.et_partypay_money, "field 'mEtMoneyNumber'");
    target.mEtMoneyNumber = (EditText) finder.castView(view, R.id.et_partypay_money, "field 'mEtMoneyNumber'");
    view = finder.findRequiredView(source, R.id.tv_partypay_enter, "field 'mTvEnter'");
    target.mTvEnter = (TextView) finder.castView(view, R.id.tv_partypay_enter, "field 'mTvEnter'");
    view = finder.findRequiredView(source, R.id.tv_partypay_remarkbt, "field 'mTvRemark'");
    target.mTvRemark = (TextView) finder.castView(view, R.id.tv_partypay_remarkbt, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_partypay_remarkbody, "field 'mTvRemarkBody'");
    target.mTvRemarkBody = (TextView) finder.castView(view, R.id.tv_partypay_remarkbody, "field 'mTvRemarkBody'");
    view = finder.findRequiredView(source, R.id.rcy_partypay_history, "field 'mRcyHistoryOrder'");
    target.mRcyHistoryOrder = (RecyclerView) finder.castView(view, R.id.rcy_partypay_history, "field 'mRcyHistoryOrder'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'mTvUserInfo'");
    target.mTvUserInfo = (TextView) finder.castView(view, R.id.tv_user_info, "field 'mTvUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_user_station, "field 'mTvUserStation'");
    target.mTvUserStation = (TextView) finder.castView(view, R.id.tv_user_station, "field 'mTvUserStation'");
    view = finder.findRequiredView(source, R.id.tv_user_in_department_, "field 'mTvUserDepartment'");
    target.mTvUserDepartment = (TextView) finder.castView(view, R.id.tv_user_in_department_, "field 'mTvUserDepartment'");
    view = finder.findRequiredView(source, R.id.rl_year, "field 'mRlYear'");
    target.mRlYear = (RelativeLayout) finder.castView(view, R.id.rl_year, "field 'mRlYear'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields that bind assigns, so a field added there needs a matching line
    // here.
    target.mTvCal = null;
    target.mEtMoneyNumber = null;
    target.mTvEnter = null;
    target.mTvRemark = null;
    target.mTvRemarkBody = null;
    target.mRcyHistoryOrder = null;
    target.mTvUserInfo = null;
    target.mTvUserStation = null;
    target.mTvUserDepartment = null;
    target.mRlYear = null;
  }
}
