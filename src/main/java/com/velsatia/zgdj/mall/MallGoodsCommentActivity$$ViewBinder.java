/*
 * Binds the comment screen's eight views into the activity's fields by resource id, and clears
 * them again in unbind. Unlike the cart binder it implements the binder interface directly, with
 * no superclass binder, so only these fields are handled.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

// Generated code from Butter Knife. Do not modify!
public class MallGoodsCommentActivity$$ViewBinder<T extends MallGoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id fails binding with an error that names the quoted field.
    // castView then converts the view to the field's declared type, such as ImageView or EditText.
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    target.tvGoodsCredits = finder.castView(view, R.id.tv_goods_credits, "field 'tvGoodsCredits'");
    view = finder.findRequiredView(source, R.id.tv_goods_state, "field 'tvGoodsState'");
    target.tvGoodsState = finder.castView(view, R.id.tv_goods_state, "field 'tvGoodsState'");
    view = finder.findRequiredView(source, R.id.et_comment_content, "field 'etCommentContent'");
    target.etCommentContent = finder.castView(view, R.id.et_comment_content, "field 'etCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_cart_convert, "field 'tvCartConvert'");
    target.tvCartConvert = finder.castView(view, R.id.tv_cart_convert, "field 'tvCartConvert'");
    view = finder.findRequiredView(source, R.id.tv_anonymity_submit, "field 'tvAnonymitySubmit'");
    target.tvAnonymitySubmit = finder.castView(view, R.id.tv_anonymity_submit, "field 'tvAnonymitySubmit'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the views when the screen is torn down; these are the same eight
    // fields that bind set.
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsCredits = null;
    target.tvGoodsState = null;
    target.etCommentContent = null;
    target.tvCartConvert = null;
    target.tvAnonymitySubmit = null;
  }
}
