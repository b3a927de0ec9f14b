/*
 * Binds the fragment's recyclerview field to the view with id recyclerview, using findRequiredView
 * so a missing view fails the bind, and clears the field on unbind.
 */
package com.velsatia.zgdj.study;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class StudyInfoResFragment$$ViewBinder<T extends StudyInfoResFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
