/*
 * Puts the intro activity's six views into its fields and clears them again. bind finds each view
 * by its id in the source and casts it to the field's type. unbind sets the same six fields back
 * to null, so the activity no longer holds its views after teardown.
 */
package com.velsatia.zgdj.train;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class TrainClassIntroActivity$$ViewBinder<T extends com.velsatia.zgdj.train.TrainClassIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view local is reused for every lookup. findRequiredView fails when the id is absent from
    // the layout, and the quoted field name appears only in that error.
    view = finder.findRequiredView(source, R.id.train_iv_img, "field 'trainIvImg'");
    target.trainIvImg = finder.castView(view, R.id.train_iv_img, "field 'trainIvImg'");
    view = finder.findRequiredView(source, R.id.train_tv_name, "field 'trainTvName'");
    target.trainTvName = finder.castView(view, R.id.train_tv_name, "field 'trainTvName'");
    view = finder.findRequiredView(source, R.id.train_tv_date, "field 'trainTvDate'");
    target.trainTvDate = finder.castView(view, R.id.train_tv_date, "field 'trainTvDate'");
    view = finder.findRequiredView(source, R.id.train_tv_address, "field 'trainTvAddress'");
    target.trainTvAddress = finder.castView(view, R.id.train_tv_address, "field 'trainTvAddress'");
    view = finder.findRequiredView(source, R.id.train_tv_desc, "field 'trainTvDesc'");
    target.trainTvDesc = finder.castView(view, R.id.train_tv_desc, "field 'trainTvDesc'");
    view = finder.findRequiredView(source, R.id.train_tv_enroll, "field 'trainTvEnroll'");
    target.trainTvEnroll = finder.castView(view, R.id.train_tv_enroll, "field 'trainTvEnroll'");
  }

  /**
   * This must clear exactly the fields that bind sets. A field bound above but not nulled here
   * keeps its view reachable.
   */
  @Override public void unbind(T target) {
    target.trainIvImg = null;
    target.trainTvName = null;
    target.trainTvDate = null;
    target.trainTvAddress = null;
    target.trainTvDesc = null;
    target.trainTvEnroll = null;
  }
}
