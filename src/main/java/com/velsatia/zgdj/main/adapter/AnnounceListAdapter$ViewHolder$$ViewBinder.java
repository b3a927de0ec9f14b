/*
 * Generated ButterKnife binder for AnnounceListAdapter.ViewHolder, run by ButterKnife.bind in the
 * holder's constructor.
 */
package com.velsatia.zgdj.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class AnnounceListAdapter$ViewHolder$$ViewBinder<T extends AnnounceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up with findRequiredView, so a row layout missing any of these five ids
    // fails at bind time with the quoted field name in the message; castView then checks the view
    // type.
    view = finder.findRequiredView(source, R.id.iv_head_info, "field 'ivHeadInfo'");
    target.ivHeadInfo = (ImageView) finder.castView(view, R.id.iv_head_info, "field 'ivHeadInfo'");
    view = finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = (TextView) finder.castView(view, R.id.tv_title_info, "field 'tvTitleInfo'");
    view = finder.findRequiredView(source, R.id.tv_date_info, "field 'tvDateInfo'");
    target.tvDateInfo = (TextView) finder.castView(view, R.id.tv_date_info, "field 'tvDateInfo'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = (TextView) finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = (TextView) finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
  }

  /**
   * Clears all five references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHeadInfo = null;
    target.tvTitleInfo = null;
    target.tvDateInfo = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
  }
}
