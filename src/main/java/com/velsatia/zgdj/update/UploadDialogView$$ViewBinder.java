/*
 * Binds the eight views of the inflated update-dialog layout into the matching fields of an
 * UploadDialogView and clears them again. bind looks up each id in source through the ButterKnife
 * finder and casts it to the field's type, and unbind sets the same fields to null.
 */
package com.velsatia.zgdj.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.NumberProgressBar;

/**
 * Generic over T, so any subclass of UploadDialogView can use this binder; every assignment
 * targets a field that UploadDialogView declares with package access.
 */
public class UploadDialogView$$ViewBinder<T extends UploadDialogView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup: findRequiredView finds the id in source, castView
    // converts it to the field's declared type, and the quoted text names the field in any error
    // ButterKnife raises.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_dialog, "field 'tvTitleDialog'");
    target.tvTitleDialog = finder.castView(view, R.id.tv_title_dialog, "field 'tvTitleDialog'");
    view = finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
    target.tvContentDialog = finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
    view = finder.findRequiredView(source, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
    target.tvCancelDialog = finder.castView(view, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
    view = finder.findRequiredView(source, R.id.tv_sure_dialog, "field 'tvSureDialog'");
    target.tvSureDialog = finder.castView(view, R.id.tv_sure_dialog, "field 'tvSureDialog'");
    view = finder.findRequiredView(source, R.id.ll_popup_view, "field 'llPopupView'");
    target.llPopupView = finder.castView(view, R.id.ll_popup_view, "field 'llPopupView'");
    view = finder.findRequiredView(source, R.id.pb_download_bar, "field 'pbDownloadBar'");
    target.pbDownloadBar = finder.castView(view, R.id.pb_download_bar, "field 'pbDownloadBar'");
    view = finder.findRequiredView(source, R.id.ll_update_view, "field 'llUpdateView'");
    target.llUpdateView = finder.castView(view, R.id.ll_update_view, "field 'llUpdateView'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
  }

  /**
   * Clears every field that bind set, so the target holds no view references after this call and
   * any later use of those fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleDialog = null;
    target.tvContentDialog = null;
    target.tvCancelDialog = null;
    target.tvSureDialog = null;
    target.llPopupView = null;
    target.pbDownloadBar = null;
    target.llUpdateView = null;
    target.ivLine = null;
  }
}
