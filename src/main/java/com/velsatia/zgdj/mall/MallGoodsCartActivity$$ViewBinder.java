/*
 * Binds the cart screen's five bottom-bar views into the activity's fields and clears them again,
 * on top of the base list-screen binder. bind looks up each required view by its resource id and
 * casts it into the matching field, and unbind sets the same fields to null. The superclass runs
 * first in both methods, so the base screen's views are handled before these.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MallGoodsCartActivity$$ViewBinder<T extends MallGoodsCartActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first so the inherited fields are bound too. The quoted field names
    // only appear in the error raised when a required view is missing from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_cart_all_choice, "field 'mTvCartAllChoice'");
    target.mTvCartAllChoice = finder.castView(view, R.id.tv_cart_all_choice, "field 'mTvCartAllChoice'");
    view = finder.findRequiredView(source, R.id.tv_cart_convert, "field 'mTvCartConvert'");
    target.mTvCartConvert = finder.castView(view, R.id.tv_cart_convert, "field 'mTvCartConvert'");
    view = finder.findRequiredView(source, R.id.tv_cart_sum_title, "field 'tv_cart_sum_title'");
    target.tv_cart_sum_title = finder.castView(view, R.id.tv_cart_sum_title, "field 'tv_cart_sum_title'");
    view = finder.findRequiredView(source, R.id.tv_cart_sum, "field 'mTvCartSum'");
    target.mTvCartSum = finder.castView(view, R.id.tv_cart_sum, "field 'mTvCartSum'");
    view = finder.findRequiredView(source, R.id.tv_cart_usable, "field 'mTvCartUsable'");
    target.mTvCartUsable = finder.castView(view, R.id.tv_cart_usable, "field 'mTvCartUsable'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvCartAllChoice = null;
    target.mTvCartConvert = null;
    target.tv_cart_sum_title = null;
    target.mTvCartSum = null;
    target.mTvCartUsable = null;
  }
}
