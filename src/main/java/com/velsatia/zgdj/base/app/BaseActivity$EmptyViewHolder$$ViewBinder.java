/*
 * Binds the four views of the empty-state layout into an EmptyViewHolder by resource id, and
 * clears them again on unbind. bind has to run before any holder field is read. Every lookup is
 * required, so ButterKnife throws if an id is missing from the source view; no field is left null.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseActivity$EmptyViewHolder$$ViewBinder<T extends BaseActivity.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the target field in the error raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.include_empty_lv, "field 'includeEmptyLv'");
    target.includeEmptyLv = finder.castView(view, R.id.include_empty_lv, "field 'includeEmptyLv'");
    view = finder.findRequiredView(source, R.id.include_empty_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_empty_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.iv_img_empty, "field 'ivImgEmpty'");
    target.ivImgEmpty = finder.castView(view, R.id.iv_img_empty, "field 'ivImgEmpty'");
    view = finder.findRequiredView(source, R.id.tv_content_empty, "field 'tvContentEmpty'");
    target.tvContentEmpty = finder.castView(view, R.id.tv_content_empty, "field 'tvContentEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the holder no longer keeps the views alive after unbinding.
    target.includeEmptyLv = null;
    target.mPtrFrameLayout = null;
    target.ivImgEmpty = null;
    target.tvContentEmpty = null;
  }
}
