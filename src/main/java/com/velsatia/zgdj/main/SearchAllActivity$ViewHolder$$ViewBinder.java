/*
 * Binds the six label views of a popup menu onto a SearchAllActivity.ViewHolder and clears them
 * again. bind finds each view by id in the popup's root and casts it to TextView. unbind nulls the
 * same six fields.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class SearchAllActivity$ViewHolder$$ViewBinder<T extends SearchAllActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the popup layout that is passed as source. A missing or mistyped view
   * fails at once, and the quoted field name is part of the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_announce, "field 'tvPopupAnnounce'");
    target.tvPopupAnnounce = finder.castView(view, R.id.tv_popup_announce, "field 'tvPopupAnnounce'");
    view = finder.findRequiredView(source, R.id.tv_popup_course, "field 'tvPopupCourse'");
    target.tvPopupCourse = finder.castView(view, R.id.tv_popup_course, "field 'tvPopupCourse'");
    view = finder.findRequiredView(source, R.id.tv_popup_question, "field 'tvPopupQuestion'");
    target.tvPopupQuestion = finder.castView(view, R.id.tv_popup_question, "field 'tvPopupQuestion'");
    view = finder.findRequiredView(source, R.id.tv_popup_person, "field 'tvPopupPerson'");
    target.tvPopupPerson = finder.castView(view, R.id.tv_popup_person, "field 'tvPopupPerson'");
    view = finder.findRequiredView(source, R.id.tv_popup_train, "field 'tvPopupTrain'");
    target.tvPopupTrain = finder.castView(view, R.id.tv_popup_train, "field 'tvPopupTrain'");
    view = finder.findRequiredView(source, R.id.tv_popup_note, "field 'tvPopupNote'");
    target.tvPopupNote = finder.castView(view, R.id.tv_popup_note, "field 'tvPopupNote'");
  }

  /**
   * Sets all six popup label fields back to null, in the same set that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tvPopupAnnounce = null;
    target.tvPopupCourse = null;
    target.tvPopupQuestion = null;
    target.tvPopupPerson = null;
    target.tvPopupTrain = null;
    target.tvPopupNote = null;
  }
}
