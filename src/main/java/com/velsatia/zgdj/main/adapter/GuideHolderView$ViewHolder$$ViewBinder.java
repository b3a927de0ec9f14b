/*
 * Generated ButterKnife binder that fills GuideHolderView.ViewHolder with the guide image view and
 * the try button from required views, and clears both fields on unbind.
 */
package com.velsatia.zgdj.main.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class GuideHolderView$ViewHolder$$ViewBinder<T extends GuideHolderView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img_guide, "field 'ivImgGuide'");
    target.ivImgGuide = (ImageView) finder.castView(view, R.id.iv_img_guide, "field 'ivImgGuide'");
    // The try button must be an ImageButton in the layout, or castView fails.
    view = finder.findRequiredView(source, R.id.btn_try_guide, "field 'btnTryGuide'");
    target.btnTryGuide = (ImageButton) finder.castView(view, R.id.btn_try_guide, "field 'btnTryGuide'");
  }

  @Override public void unbind(T target) {
    target.ivImgGuide = null;
    target.btnTryGuide = null;
  }
}
