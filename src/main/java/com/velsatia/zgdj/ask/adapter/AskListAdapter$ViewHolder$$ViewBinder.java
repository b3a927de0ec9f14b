/*
 * Looks up the title and info views of a question row by id and stores them in
 * AskListAdapter.ViewHolder; unbind sets both fields back to null.
 */
package com.velsatia.zgdj.ask.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class AskListAdapter$ViewHolder$$ViewBinder<T extends AskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.ask_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ask_tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.ask_tv_info, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvInfo = null;
  }
}
