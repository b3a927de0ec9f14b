/*
 * ButterKnife binder that fills ShareActivity's four button fields from the inflated layout. bind
 * looks up each button by resource id through the Finder and casts it to the field's type. The
 * quoted text names the field in the error that findRequiredView raises when an id is missing from
 * the layout. unbind sets the same four fields back to null, so the activity drops its view
 * references once it is unbound.
 */
package com.velsatia.zgdj.share;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * The target's fields are assigned directly, so they must stay visible to this package and must
 * not be private.
 */
public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_share_wechart, "field 'btnShareWechart'");
    target.btnShareWechart = finder.castView(view, R.id.btn_share_wechart, "field 'btnShareWechart'");
    view = finder.findRequiredView(source, R.id.btn_share_friend, "field 'btnShareFriend'");
    target.btnShareFriend = finder.castView(view, R.id.btn_share_friend, "field 'btnShareFriend'");
    view = finder.findRequiredView(source, R.id.btn_share_class, "field 'btnShareClass'");
    target.btnShareClass = finder.castView(view, R.id.btn_share_class, "field 'btnShareClass'");
    view = finder.findRequiredView(source, R.id.btn_share_exit, "field 'btnShareExit'");
    target.btnShareExit = finder.castView(view, R.id.btn_share_exit, "field 'btnShareExit'");
  }

  /**
   * Called through ButterKnife.unbind(this) in ShareActivity.onDestroy.
   */
  @Override public void unbind(T target) {
    target.btnShareWechart = null;
    target.btnShareFriend = null;
    target.btnShareClass = null;
    target.btnShareExit = null;
  }
}
