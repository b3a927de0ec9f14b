/*
 * Binds the five views of a search screen onto the fields of a SearchAllActivity and releases them
 * again. bind looks each view up by id in the source, casts it to the field's type and stores it
 * in the target. unbind sets the same five fields back to null, so the target holds no views
 * afterwards.
 */
package com.velsatia.zgdj.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class SearchAllActivity$$ViewBinder<T extends SearchAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted field name is the text of the error raised when an id is
   * missing from the source or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tv_cancel, "field 'searchTvCancel'");
    target.searchTvCancel = finder.castView(view, R.id.search_tv_cancel, "field 'searchTvCancel'");
    view = finder.findRequiredView(source, R.id.search_tv_title, "field 'searchTvTitle'");
    target.searchTvTitle = finder.castView(view, R.id.search_tv_title, "field 'searchTvTitle'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.include_content_fl, "field 'includeContentFl'");
    target.includeContentFl = finder.castView(view, R.id.include_content_fl, "field 'includeContentFl'");
  }

  /**
   * Clears the same five fields that bind sets. After this call the target no longer keeps the
   * views alive.
   */
  @Override public void unbind(T target) {
    target.searchTvCancel = null;
    target.searchTvTitle = null;
    target.searchEt = null;
    target.searchLl = null;
    target.includeContentFl = null;
  }
}
