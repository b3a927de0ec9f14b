/*
 * Binds the project grid field from the layout and nulls it on unbind. A missing id or a non-grid
 * view fails binding, with the field name in the message.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.dynamicgrid.DynamicGridView;

public class ProjectManagerActivity$$ViewBinder<T extends com.velsatia.zgdj.main.ProjectManagerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.main_grid_view, "field 'mainGridView'");
    target.mainGridView = (DynamicGridView) finder.castView(view, R.id.main_grid_view, "field 'mainGridView'");
  }

    @Override public void unbind(T target) {
        target.mainGridView = null;
    }
}
