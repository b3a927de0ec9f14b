/*
 * ButterKnife binder for the answer screen. bind looks up the container and the submit button in
 * source and casts them into the activity's fields; unbind sets both fields back to null so the
 * activity stops referencing the views.
 */
package com.velsatia.zgdj.examine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * Binds the answer sheet's container and submit button.
 */
public class ExamineTestAnswerActivity$$ViewBinder<T extends ExamineTestAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife uses in its error when the view is
    // missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.ll_answer_content, "field 'llAnswerContent'");
    target.llAnswerContent = finder.castView(view, R.id.ll_answer_content, "field 'llAnswerContent'");
    view = finder.findRequiredView(source, R.id.tv_answer_submit, "field 'tvAnswerSubmit'");
    target.tvAnswerSubmit = finder.castView(view, R.id.tv_answer_submit, "field 'tvAnswerSubmit'");
  }

  @Override public void unbind(T target) {
    target.llAnswerContent = null;
    target.tvAnswerSubmit = null;
  }
}
