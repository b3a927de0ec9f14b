/*
 * Fills the four view fields of OrganizeEventListAdapter.ViewHolder from a row view and clears
 * them again on unbind. ButterKnife.bind in that holder's constructor resolves to this class,
 * which looks up each id and casts it to the field's declared type.
 */
package com.velsatia.zgdj.organizeevent.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class OrganizeEventListAdapter$ViewHolder$$ViewBinder<T extends com.velsatia.zgdj.organizeevent.adapter.OrganizeEventListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the row, and the quoted field name appears
   * in that error, so every id here must exist in the inflated layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.typeNameTextView, "field 'typeNameTextView'");
    target.typeNameTextView = finder.castView(view, R.id.typeNameTextView, "field 'typeNameTextView'");
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
  }

  /**
   * Nulls each field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.imageView = null;
    target.typeNameTextView = null;
    target.timeTextView = null;
  }
}
