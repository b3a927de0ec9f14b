/*
 * Fills TrainClassDetailActivity's three @Bind fields: the name, the date and the session
 * container. bind() finds each id in the source and fails with the quoted field name if it is
 * missing, then casts and assigns the view. unbind() nulls the same three fields.
 */
package com.velsatia.zgdj.train;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class TrainClassDetailActivity$$ViewBinder<T extends com.velsatia.zgdj.train.TrainClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.train_tv_name, "field 'trainTvName'");
    target.trainTvName = finder.castView(view, R.id.train_tv_name, "field 'trainTvName'");
    view = finder.findRequiredView(source, R.id.train_tv_date, "field 'trainTvDate'");
    target.trainTvDate = finder.castView(view, R.id.train_tv_date, "field 'trainTvDate'");
    view = finder.findRequiredView(source, R.id.train_ll_sessions, "field 'trainLlSessions'");
    target.trainLlSessions = finder.castView(view, R.id.train_ll_sessions, "field 'trainLlSessions'");
  }

  /**
   * Clears every field that bind() assigned.
   */
  @Override public void unbind(T target) {
    target.trainTvName = null;
    target.trainTvDate = null;
    target.trainLlSessions = null;
  }
}
