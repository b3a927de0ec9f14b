/*
 * ButterKnife view binder for AskInfoActivity: bind looks up twelve views in the source by id and
 * assigns them to the activity's package-visible fields, and unbind clears those same twelve
 * fields.
 */
package com.velsatia.zgdj.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * Binds the question header, the answer list and the input bar of AskInfoActivity.
 */
public class AskInfoActivity$$ViewBinder<T extends AskInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and castView fails if the view
   * found is not of the field's type. The quoted field name appears in those error messages, and
   * every id here must exist in the layout when bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.ask_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ask_tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.ask_tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.ask_tv_addtext, "field 'tvAddText'");
    target.tvAddText = finder.castView(view, R.id.ask_tv_addtext, "field 'tvAddText'");
    view = finder.findRequiredView(source, R.id.ask_gv_images, "field 'gvImages'");
    target.gvImages = finder.castView(view, R.id.ask_gv_images, "field 'gvImages'");
    view = finder.findRequiredView(source, R.id.ask_ll_author, "field 'llAuthor'");
    target.llAuthor = finder.castView(view, R.id.ask_ll_author, "field 'llAuthor'");
    view = finder.findRequiredView(source, R.id.ask_tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.ask_tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.ask_tv_delete_question, "field 'tvDeleteQuestion'");
    target.tvDeleteQuestion = finder.castView(view, R.id.ask_tv_delete_question, "field 'tvDeleteQuestion'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ask_tv_image, "field 'tvImage'");
    target.tvImage = finder.castView(view, R.id.ask_tv_image, "field 'tvImage'");
    view = finder.findRequiredView(source, R.id.ask_et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.ask_et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ask_tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.ask_tv_send, "field 'tvSend'");
  }

  /**
   * Sets every bound field back to null so the activity stops holding its views. A bound field
   * that is added must be added both here and in bind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvAddText = null;
    target.gvImages = null;
    target.llAuthor = null;
    target.tvAdd = null;
    target.tvDeleteQuestion = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
    target.tvImage = null;
    target.etContent = null;
    target.tvSend = null;
  }
}
