/*
 * Connects the catalog row's title text view and its non-scrolling grid to a
 * StudySystemListAdapter.ViewHolder by id; unbind clears both references.
 */
package com.velsatia.zgdj.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;

public class StudySystemListAdapter$ViewHolder$$ViewBinder<T extends StudySystemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_tv_system_title, "field 'mItemTv'");
    target.mItemTv = finder.castView(view, R.id.study_tv_system_title, "field 'mItemTv'");
    // study_gv_system_item must be a NoScrollGridView in the row layout or the cast fails.
    view = finder.findRequiredView(source, R.id.study_gv_system_item, "field 'mItemGv'");
    target.mItemGv = finder.castView(view, R.id.study_gv_system_item, "field 'mItemGv'");
  }

  @Override public void unbind(T target) {
    target.mItemTv = null;
    target.mItemGv = null;
  }
}
