/*
 * Binds the five views of an approval row into a GroupApprovalAdapter.ViewHolder, and clears them
 * again, for ButterKnife, which the holder's constructor calls through ButterKnife.bind.
 */
package com.velsatia.zgdj.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class GroupApprovalAdapter$ViewHolder$$ViewBinder<T extends GroupApprovalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks an id, ButterKnife fails and names the quoted
    // field instead of leaving it null, and castView then fits the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_pending, "field 'tvNamePending'");
    target.tvNamePending = finder.castView(view, R.id.tv_name_pending, "field 'tvNamePending'");
    view = finder.findRequiredView(source, R.id.tv_group_pending, "field 'tvGroupPending'");
    target.tvGroupPending = finder.castView(view, R.id.tv_group_pending, "field 'tvGroupPending'");
    view = finder.findRequiredView(source, R.id.tv_agree_pending, "field 'tvAgreePending'");
    target.tvAgreePending = finder.castView(view, R.id.tv_agree_pending, "field 'tvAgreePending'");
    view = finder.findRequiredView(source, R.id.tv_refuse_pending, "field 'tvRefusePending'");
    target.tvRefusePending = finder.castView(view, R.id.tv_refuse_pending, "field 'tvRefusePending'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls every field so the holder no longer refers to the row's views.
    target.civHeadImg = null;
    target.tvNamePending = null;
    target.tvGroupPending = null;
    target.tvAgreePending = null;
    target.tvRefusePending = null;
  }
}
