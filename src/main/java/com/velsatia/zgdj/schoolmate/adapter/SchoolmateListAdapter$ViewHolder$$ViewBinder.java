/*
 * Binds the nine row views of a schoolmate feed item to SchoolmateListAdapter.ViewHolder and
 * clears them again; the ViewHolder's constructor reaches it through ButterKnife.bind.
 */
package com.velsatia.zgdj.schoolmate.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * T is bounded by the adapter's ViewHolder, so this class in the same package can write its
 * package-private fields directly.
 */
public class SchoolmateListAdapter$ViewHolder$$ViewBinder<T extends SchoolmateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each required lookup fails with the quoted field name when the row layout lacks that id.
    // castView converts the found view to the field's type, such as CircleImageView or
    // NoScrollListView.
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_dynamic, "field 'tvNameDynamic'");
    target.tvNameDynamic = finder.castView(view, R.id.tv_name_dynamic, "field 'tvNameDynamic'");
    view = finder.findRequiredView(source, R.id.tv_date_dynamic, "field 'tvDateDynamic'");
    target.tvDateDynamic = finder.castView(view, R.id.tv_date_dynamic, "field 'tvDateDynamic'");
    view = finder.findRequiredView(source, R.id.iv_delete_dynamic, "field 'ivDeleteDynamic'");
    target.ivDeleteDynamic = finder.castView(view, R.id.iv_delete_dynamic, "field 'ivDeleteDynamic'");
    view = finder.findRequiredView(source, R.id.tv_content_dynamic, "field 'tvContentDynamic'");
    target.tvContentDynamic = finder.castView(view, R.id.tv_content_dynamic, "field 'tvContentDynamic'");
    // The picture grid and the reply list have custom widget field types, so a layout that
    // declares a plain GridView or ListView there fails at the cast.
    view = finder.findRequiredView(source, R.id.gv_image_dynamic, "field 'gvImageDynamic'");
    target.gvImageDynamic = finder.castView(view, R.id.gv_image_dynamic, "field 'gvImageDynamic'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    view = finder.findRequiredView(source, R.id.lv_reply_dynamic, "field 'lvReplyDynamic'");
    target.lvReplyDynamic = finder.castView(view, R.id.lv_reply_dynamic, "field 'lvReplyDynamic'");
  }

  @Override
  public void unbind(T target) {
    target.civHeadImg = null;
    target.tvNameDynamic = null;
    target.tvDateDynamic = null;
    target.ivDeleteDynamic = null;
    target.tvContentDynamic = null;
    target.gvImageDynamic = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
    target.lvReplyDynamic = null;
  }
}
