/*
 * Wires the seven views of the announcement detail screen onto an AnnounceDetailActivity's @Bind
 * fields and releases them again, for ButterKnife.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class AnnounceDetailActivity$$ViewBinder<T extends AnnounceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the bound layout must contain all seven ids; a missing one
    // makes ButterKnife fail and name the quoted field.
    view = finder.findRequiredView(source, R.id.tv_title_detail, "field 'tvTitleDetail'");
    target.tvTitleDetail = finder.castView(view, R.id.tv_title_detail, "field 'tvTitleDetail'");
    view = finder.findRequiredView(source, R.id.tv_info_detail, "field 'tvInfoDetail'");
    target.tvInfoDetail = finder.castView(view, R.id.tv_info_detail, "field 'tvInfoDetail'");
    view = finder.findRequiredView(source, R.id.wv_content_detail, "field 'wvContentDetail'");
    // castView fits this view to WebView and the others to TextView, following the field types.
    target.wvContentDetail = finder.castView(view, R.id.wv_content_detail, "field 'wvContentDetail'");
    view = finder.findRequiredView(source, R.id.tv_praise_detail, "field 'tvPraiseDetail'");
    target.tvPraiseDetail = finder.castView(view, R.id.tv_praise_detail, "field 'tvPraiseDetail'");
    view = finder.findRequiredView(source, R.id.tv_comment_detail, "field 'tvCommentDetail'");
    target.tvCommentDetail = finder.castView(view, R.id.tv_comment_detail, "field 'tvCommentDetail'");
    view = finder.findRequiredView(source, R.id.tv_collect_detail, "field 'tvCollectDetail'");
    target.tvCollectDetail = finder.castView(view, R.id.tv_collect_detail, "field 'tvCollectDetail'");
    view = finder.findRequiredView(source, R.id.tv_share_detail, "field 'tvShareDetail'");
    target.tvShareDetail = finder.castView(view, R.id.tv_share_detail, "field 'tvShareDetail'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, the WebView included; any
    // later use of a field then throws NullPointerException.
    target.tvTitleDetail = null;
    target.tvInfoDetail = null;
    target.wvContentDetail = null;
    target.tvPraiseDetail = null;
    target.tvCommentDetail = null;
    target.tvCollectDetail = null;
    target.tvShareDetail = null;
  }
}
