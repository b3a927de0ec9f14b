/*
 * Binds the four views of a single-module search screen onto a SearchModuleActivity and releases
 * them again. bind finds each view by id in the source, casts it to the field's type and stores
 * it. unbind sets the same four fields back to null.
 */
package com.velsatia.zgdj.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class SearchModuleActivity$$ViewBinder<T extends SearchModuleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All four views are required. The quoted field name is the text of the error raised when an id
   * is absent or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    view = finder.findRequiredView(source, R.id.topbar_tv_search, "field 'topbarTvSearch'");
    target.topbarTvSearch = finder.castView(view, R.id.topbar_tv_search, "field 'topbarTvSearch'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.include_content_fl, "field 'includeContentFl'");
    target.includeContentFl = finder.castView(view, R.id.include_content_fl, "field 'includeContentFl'");
  }

  /**
   * Nulls the four fields that bind sets, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.topbarTvLeft = null;
    target.topbarTvSearch = null;
    target.searchEt = null;
    target.includeContentFl = null;
  }
}
