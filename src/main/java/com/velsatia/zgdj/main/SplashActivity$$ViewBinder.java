/*
 * Generated ButterKnife binder for SplashActivity: bind looks up the required view with id
 * main_app_welcome in source and casts it into mMainAppWelcome, and unbind sets that field back to
 * null.
 */
package com.velsatia.zgdj.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_app_welcome, "field 'mMainAppWelcome'");
    target.mMainAppWelcome = (ImageView) finder.castView(view, R.id.main_app_welcome, "field 'mMainAppWelcome'");
  }

  @Override public void unbind(T target) {
    target.mMainAppWelcome = null;
  }
}
