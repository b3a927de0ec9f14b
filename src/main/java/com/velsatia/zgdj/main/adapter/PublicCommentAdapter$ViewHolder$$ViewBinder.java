/*
 * Connects the fields of PublicCommentAdapter.ViewHolder to the views of an item layout through
 * ButterKnife's Finder, and releases them again. bind looks up each resource id in the source,
 * casts the view to the field's declared type and assigns it. unbind sets the same eleven fields
 * back to null.
 */
package com.velsatia.zgdj.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.emoji.EMoJiIconTextView;
import com.velsatia.zgdj.utils.widget.CircleImageView;
import com.velsatia.zgdj.utils.widget.NoScrollListView;

public class PublicCommentAdapter$ViewHolder$$ViewBinder<T extends PublicCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView is the required lookup, so a layout missing any of these ids fails during
    // bind instead of leaving a null field. The quoted field name labels that failure.
    target.llItemComment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item_comment, "field 'llItemComment'"), R.id.ll_item_comment, "field 'llItemComment'");
    target.tvPraiseInclude = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'"), R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvCommentInclude = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'"), R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.civHeadImg = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'"), R.id.civ_head_img, "field 'civHeadImg'");
    target.tvNameComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_comment, "field 'tvNameComment'"), R.id.tv_name_comment, "field 'tvNameComment'");
    target.tvDateComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date_comment, "field 'tvDateComment'"), R.id.tv_date_comment, "field 'tvDateComment'");
    target.ivDeleteComment = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete_comment, "field 'ivDeleteComment'"), R.id.iv_delete_comment, "field 'ivDeleteComment'");
    target.tvContentComment = (EMoJiIconTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content_comment, "field 'tvContentComment'"), R.id.tv_content_comment, "field 'tvContentComment'");
    // The field type is plain View, so the lookup result is assigned without a castView step.
    target.vLineComment = (View) finder.findRequiredView(source, R.id.v_line_comment, "field 'vLineComment'");
    target.lvReplyComment = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_reply_comment, "field 'lvReplyComment'"), R.id.lv_reply_comment, "field 'lvReplyComment'");
    target.tvSelectMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore'"), R.id.tv_select_more, "field 'tvSelectMore'");
  }

  /**
   * Must clear exactly the fields that bind assigns. A field added to the holder needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.llItemComment = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
    target.civHeadImg = null;
    target.tvNameComment = null;
    target.tvDateComment = null;
    target.ivDeleteComment = null;
    target.tvContentComment = null;
    target.vLineComment = null;
    target.lvReplyComment = null;
    target.tvSelectMore = null;
  }
}
