/*
 * Connects the six views of a topic row to a GroupTopicAdapter.ViewHolder when ButterKnife.bind
 * runs in the holder's constructor, and clears them on unbind.
 */
package com.velsatia.zgdj.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class GroupTopicAdapter$ViewHolder$$ViewBinder<T extends GroupTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the inflated layout lacks the id, so
    // a renamed id surfaces at bind time; castView then fits each view to its field,
    // CircleImageView for the avatar and TextView for the rest.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_topic, "field 'tvNameTopic'");
    target.tvNameTopic = finder.castView(view, R.id.tv_name_topic, "field 'tvNameTopic'");
    view = finder.findRequiredView(source, R.id.tv_date_topic, "field 'tvDateTopic'");
    target.tvDateTopic = finder.castView(view, R.id.tv_date_topic, "field 'tvDateTopic'");
    view = finder.findRequiredView(source, R.id.tv_content_topic, "field 'tvContentTopic'");
    target.tvContentTopic = finder.castView(view, R.id.tv_content_topic, "field 'tvContentTopic'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all six fields lets the row's views be released while the holder itself lives on.
    target.civHeadImg = null;
    target.tvNameTopic = null;
    target.tvDateTopic = null;
    target.tvContentTopic = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
  }
}
