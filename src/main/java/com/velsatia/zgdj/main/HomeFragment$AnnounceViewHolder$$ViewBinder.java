/*
 * Wires the three announcement slots of HomeFragment.AnnounceViewHolder to views found under a
 * given source, and clears those references again. ButterKnife calls bind with a Finder and the
 * source view, and each field is filled by looking up its resource id and then casting the found
 * view to the field's type. unbind nulls the same eighteen fields, so bind must run before any
 * field is read, and unbind only after the views are no longer used.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * Typed on AnnounceViewHolder or a subtype, so the same binder serves any class that extends the
 * holder and keeps its field names.
 */
public class HomeFragment$AnnounceViewHolder$$ViewBinder<T extends HomeFragment.AnnounceViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines first asks the Finder for the view by id, which fails with an error naming
   * the quoted field when the id is absent from source. It then casts the view to the field's
   * declared type, failing with the same description if the view is of another class.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup; it only carries a view from findRequiredView to
    // castView.
    View view;
    // Slot 1 covers its container, icon, title, date, comment count and praise count; slots 2 and
    // 3 below repeat the same six lookups with ids ending in 2 and 3.
    view = finder.findRequiredView(source, R.id.ll_home_annonuce1, "field 'll_head_announce1'");
    target.ll_head_announce1 = finder.castView(view, R.id.ll_home_annonuce1, "field 'll_head_announce1'");
    view = finder.findRequiredView(source, R.id.iv_head_info1, "field 'ivHeadInfo1'");
    target.ivHeadInfo1 = finder.castView(view, R.id.iv_head_info1, "field 'ivHeadInfo1'");
    view = finder.findRequiredView(source, R.id.tv_title_info1, "field 'tvTitleInfo1'");
    target.tvTitleInfo1 = finder.castView(view, R.id.tv_title_info1, "field 'tvTitleInfo1'");
    view = finder.findRequiredView(source, R.id.tv_date_info1, "field 'tvDateInfo1'");
    target.tvDateInfo1 = finder.castView(view, R.id.tv_date_info1, "field 'tvDateInfo1'");
    // CourseViewHolder binds these comment and praise ids too; each lookup is scoped to the source
    // passed in, so the two holders do not collide.
    view = finder.findRequiredView(source, R.id.tv_comment_include1, "field 'tvComment1'");
    target.tvComment1 = finder.castView(view, R.id.tv_comment_include1, "field 'tvComment1'");
    view = finder.findRequiredView(source, R.id.tv_praise_include1, "field 'tvPraise1'");
    target.tvPraise1 = finder.castView(view, R.id.tv_praise_include1, "field 'tvPraise1'");
    view = finder.findRequiredView(source, R.id.ll_home_annonuce2, "field 'll_head_announce2'");
    target.ll_head_announce2 = finder.castView(view, R.id.ll_home_annonuce2, "field 'll_head_announce2'");
    view = finder.findRequiredView(source, R.id.iv_head_info2, "field 'ivHeadInfo2'");
    target.ivHeadInfo2 = finder.castView(view, R.id.iv_head_info2, "field 'ivHeadInfo2'");
    view = finder.findRequiredView(source, R.id.tv_title_info2, "field 'tvTitleInfo2'");
    target.tvTitleInfo2 = finder.castView(view, R.id.tv_title_info2, "field 'tvTitleInfo2'");
    view = finder.findRequiredView(source, R.id.tv_date_info2, "field 'tvDateInfo2'");
    target.tvDateInfo2 = finder.castView(view, R.id.tv_date_info2, "field 'tvDateInfo2'");
    view = finder.findRequiredView(source, R.id.tv_comment_include2, "field 'tvComment2'");
    target.tvComment2 = finder.castView(view, R.id.tv_comment_include2, "field 'tvComment2'");
    view = finder.findRequiredView(source, R.id.tv_praise_include2, "field 'tvPraise2'");
    target.tvPraise2 = finder.castView(view, R.id.tv_praise_include2, "field 'tvPraise2'");
    view = finder.findRequiredView(source, R.id.ll_home_annonuce3, "field 'll_head_announce3'");
    target.ll_head_announce3 = finder.castView(view, R.id.ll_home_annonuce3, "field 'll_head_announce3'");
    view = finder.findRequiredView(source, R.id.iv_head_info3, "field 'ivHeadInfo3'");
    target.ivHeadInfo3 = finder.castView(view, R.id.iv_head_info3, "field 'ivHeadInfo3'");
    view = finder.findRequiredView(source, R.id.tv_title_info3, "field 'tvTitleInfo3'");
    target.tvTitleInfo3 = finder.castView(view, R.id.tv_title_info3, "field 'tvTitleInfo3'");
    view = finder.findRequiredView(source, R.id.tv_date_info3, "field 'tvDateInfo3'");
    target.tvDateInfo3 = finder.castView(view, R.id.tv_date_info3, "field 'tvDateInfo3'");
    view = finder.findRequiredView(source, R.id.tv_comment_include3, "field 'tvComment3'");
    target.tvComment3 = finder.castView(view, R.id.tv_comment_include3, "field 'tvComment3'");
    view = finder.findRequiredView(source, R.id.tv_praise_include3, "field 'tvPraise3'");
    target.tvPraise3 = finder.castView(view, R.id.tv_praise_include3, "field 'tvPraise3'");
  }

  /**
   * Drops every reference that bind set, so the holder stops keeping the views alive; reading any
   * of these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.ll_head_announce1 = null;
    target.ivHeadInfo1 = null;
    target.tvTitleInfo1 = null;
    target.tvDateInfo1 = null;
    target.tvComment1 = null;
    target.tvPraise1 = null;
    target.ll_head_announce2 = null;
    target.ivHeadInfo2 = null;
    target.tvTitleInfo2 = null;
    target.tvDateInfo2 = null;
    target.tvComment2 = null;
    target.tvPraise2 = null;
    target.ll_head_announce3 = null;
    target.ivHeadInfo3 = null;
    target.tvTitleInfo3 = null;
    target.tvDateInfo3 = null;
    target.tvComment3 = null;
    target.tvPraise3 = null;
  }
}
