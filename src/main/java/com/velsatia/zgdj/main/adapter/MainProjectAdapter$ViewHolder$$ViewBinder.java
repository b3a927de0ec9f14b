/*
 * Generated ButterKnife binder for MainProjectAdapter.ViewHolder: finds the project image (a
 * CircleImageView) and name text by required id, casts them into the holder, and nulls both on
 * unbind.
 */
package com.velsatia.zgdj.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CircleImageView;

public class MainProjectAdapter$ViewHolder$$ViewBinder<T extends MainProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_project_img, "field 'civProjectImg'");
    target.civProjectImg = (CircleImageView) finder.castView(view, R.id.civ_project_img, "field 'civProjectImg'");
    // findRequiredView throws if tv_project_name is absent from the inflated project cell.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
  }

  @Override public void unbind(T target) {
    target.civProjectImg = null;
    target.tvProjectName = null;
  }
}
