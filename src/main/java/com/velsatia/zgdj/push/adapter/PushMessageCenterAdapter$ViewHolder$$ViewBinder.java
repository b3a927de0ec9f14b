/*
 * Connects the seven view fields of PushMessageCenterAdapter.ViewHolder to the row's views and
 * releases them again. bind looks up each view by its resource id in source through the finder and
 * casts it to the field's type; the quoted field name is used in the finder's error text. unbind
 * sets the same seven fields back to null so the holder stops referencing the row's views.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.velsatia.zgdj.push.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class PushMessageCenterAdapter$ViewHolder$$ViewBinder<T extends PushMessageCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every one of these ids must exist in the
    // inflated row layout.
    view = finder.findRequiredView(source, R.id.iv_push_img, "field 'ivPushImg'");
    target.ivPushImg = finder.castView(view, R.id.iv_push_img, "field 'ivPushImg'");
    view = finder.findRequiredView(source, R.id.tv_push_date, "field 'tvPushDate'");
    target.tvPushDate = finder.castView(view, R.id.tv_push_date, "field 'tvPushDate'");
    view = finder.findRequiredView(source, R.id.tv_push_title, "field 'tvPushTitle'");
    target.tvPushTitle = finder.castView(view, R.id.tv_push_title, "field 'tvPushTitle'");
    view = finder.findRequiredView(source, R.id.tv_push_content, "field 'tvPushContent'");
    target.tvPushContent = finder.castView(view, R.id.tv_push_content, "field 'tvPushContent'");
    view = finder.findRequiredView(source, R.id.tv_push_number, "field 'tvPushNumber'");
    target.tvPushNumber = finder.castView(view, R.id.tv_push_number, "field 'tvPushNumber'");
    view = finder.findRequiredView(source, R.id.rl_push_img, "field 'rlPushImg'");
    target.rlPushImg = finder.castView(view, R.id.rl_push_img, "field 'rlPushImg'");
    view = finder.findRequiredView(source, R.id.rl_Push_item, "field 'rlPusItem'");
    target.rlPusItem = finder.castView(view, R.id.rl_Push_item, "field 'rlPusItem'");
  }

  @Override
  public void unbind(T target) {
    target.ivPushImg = null;
    target.tvPushDate = null;
    target.tvPushTitle = null;
    target.tvPushContent = null;
    target.tvPushNumber = null;
    target.rlPushImg = null;
    target.rlPusItem = null;
  }
}
