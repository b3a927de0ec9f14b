/*
 * Binds the banner view with id cb_guide_main to GuideActivity's mCbGuideMain and clears that
 * field again on unbind.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the field name in its message when the view is absent.
    view = finder.findRequiredView(source, R.id.cb_guide_main, "field 'mCbGuideMain'");
    target.mCbGuideMain = (ConvenientBanner) finder.castView(view, R.id.cb_guide_main, "field 'mCbGuideMain'");
  }

  @Override
  public void unbind(T target) {
    target.mCbGuideMain = null;
  }
}
