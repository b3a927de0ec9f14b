/*
 * Binds the four views of GroupListSearchFragment.ViewHolder by id, and nulls them again on
 * unbind. Each lookup fails with the quoted field text when the view is missing from source.
 */
package com.velsatia.zgdj.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class GroupListSearchFragment$ViewHolder$$ViewBinder<T extends GroupListSearchFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_create, "field 'tvPopupCreate'");
    target.tvPopupCreate = (TextView) finder.castView(view, R.id.tv_popup_create, "field 'tvPopupCreate'");
    view = finder.findRequiredView(source, R.id.tv_popup_discover, "field 'tvPopupDiscover'");
    target.tvPopupDiscover = (TextView) finder.castView(view, R.id.tv_popup_discover, "field 'tvPopupDiscover'");
    // vPopupLine is declared as a plain View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.v_popup_line, "field 'vPopupLine'");
    target.vPopupLine = view;
    view = finder.findRequiredView(source, R.id.tv_popup_shenpi, "field 'tvPopupShenpi'");
    target.tvPopupShenpi = (TextView) finder.castView(view, R.id.tv_popup_shenpi, "field 'tvPopupShenpi'");
  }

  /**
   * Nulls the same four fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.tvPopupCreate = null;
    target.tvPopupDiscover = null;
    target.vPopupLine = null;
    target.tvPopupShenpi = null;
  }
}
