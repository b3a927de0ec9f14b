/*
 * Binds the goods detail screen's views to the fields of a MallGoodsInfoActivity, then releases
 * them. bind looks up each view by its layout id in the given source and casts it to the type of
 * the matching field. unbind sets the same fifteen fields back to null. bind must run after the
 * layout is set, because every lookup is required and fails if its id is absent from the source.
 */
package com.velsatia.zgdj.mall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.AmountView;
import com.velsatia.zgdj.utils.widget.MerchantWebView;
import com.velsatia.zgdj.utils.widget.NoScrollListView;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;

/**
 * Typed on any subclass of MallGoodsInfoActivity, so one binder serves the activity and anything
 * extending it; the fields are reached directly, so they cannot be private.
 */
public class MallGoodsInfoActivity$$ViewBinder<T extends MallGoodsInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; it only carries a view from findRequiredView to castView.
        View view;
        // Throws if the id is missing; the quoted text names the field in that error, so a layout
        // that drops this id fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.cb_goods_banner, "field 'mCbGoodsBanner'");
        // Casts the found view to the field's declared type; a type mismatch is reported with the
        // same id and field text instead of a bare cast error.
        target.mCbGoodsBanner = finder.castView(view, R.id.cb_goods_banner, "field 'mCbGoodsBanner'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
        target.mTvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'mTvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goods_freight, "field 'mTvGoodsFreight'");
        target.mTvGoodsFreight = finder.castView(view, R.id.tv_goods_freight, "field 'mTvGoodsFreight'");
        view = finder.findRequiredView(source, R.id.tv_goods_credits, "field 'mTvGoodsCredits'");
        target.mTvGoodsCredits = finder.castView(view, R.id.tv_goods_credits, "field 'mTvGoodsCredits'");
        view = finder.findRequiredView(source, R.id.av_goods_num, "field 'mAvGoodsNum'");
        target.mAvGoodsNum = finder.castView(view, R.id.av_goods_num, "field 'mAvGoodsNum'");
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
        target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
        view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'mTvCommentMore'");
        target.mTvCommentMore = finder.castView(view, R.id.tv_comment_more, "field 'mTvCommentMore'");
        view = finder.findRequiredView(source, R.id.lv_goods_comment, "field 'mLvGoodsComment'");
        target.mLvGoodsComment = finder.castView(view, R.id.lv_goods_comment, "field 'mLvGoodsComment'");
        view = finder.findRequiredView(source, R.id.cwv_goods_info, "field 'mCwvGoodsInfo'");
        target.mCwvGoodsInfo = finder.castView(view, R.id.cwv_goods_info, "field 'mCwvGoodsInfo'");
        view = finder.findRequiredView(source, R.id.tv_goods_attention, "field 'mTvGoodsAttention'");
        target.mTvGoodsAttention = finder.castView(view, R.id.tv_goods_attention, "field 'mTvGoodsAttention'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'mTvGoodsNum'");
        target.mTvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'mTvGoodsNum'");
        // The field names here must match the activity's declarations exactly, including ones
        // without the m prefix, such as this one and llComment.
        view = finder.findRequiredView(source, R.id.tv_goods_shopping, "field 'tvGoodsShopping'");
        target.tvGoodsShopping = finder.castView(view, R.id.tv_goods_shopping, "field 'tvGoodsShopping'");
        view = finder.findRequiredView(source, R.id.ll_goods_shopping, "field 'mLlGoodsShopping'");
        target.mLlGoodsShopping = finder.castView(view, R.id.ll_goods_shopping, "field 'mLlGoodsShopping'");
        view = finder.findRequiredView(source, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        target.mTvGoodsAdd = finder.castView(view, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    }

    @Override
    public void unbind(T target) {
        // Drops each view reference so the activity no longer points into its view tree; after
        // this, any code in the activity that touches these fields without a null check will
        // throw.
        target.mCbGoodsBanner = null;
        target.mTvGoodsName = null;
        target.mTvGoodsFreight = null;
        target.mTvGoodsCredits = null;
        target.mAvGoodsNum = null;
        target.mTvCommentNum = null;
        target.mTvCommentMore = null;
        target.mLvGoodsComment = null;
        target.mCwvGoodsInfo = null;
        target.mTvGoodsAttention = null;
        target.mTvGoodsNum = null;
        target.tvGoodsShopping = null;
        target.mLlGoodsShopping = null;
        target.mTvGoodsAdd = null;
        target.llComment = null;
    }
}
