/*
 * Finds the three text views of an ExamineTestAdapter.ViewHolder by id in a row view and stores
 * them in the holder's fields, and unbind sets them back to null. ButterKnife runs this binder
 * when the holder's constructor calls ButterKnife.bind.
 */
package com.velsatia.zgdj.examine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * Binds the three text fields of ExamineTestAdapter.ViewHolder by id.
 */
public class ExamineTestAdapter$ViewHolder$$ViewBinder<T extends ExamineTestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is absent from the row. The row layout
    // must therefore hold all three ids.
    view = finder.findRequiredView(source, R.id.examine_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.examine_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.examine_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.examine_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.examine_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.examine_tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the holder stop pointing at views it no longer shows.
    target.tvName = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
