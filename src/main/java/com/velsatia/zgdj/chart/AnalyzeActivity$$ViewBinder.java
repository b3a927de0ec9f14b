/*
 * Binds the two views of AnalyzeActivity by id. bind looks up the web view and the PDF view in
 * source, requires both to be present, and casts them into the target's fields; unbind sets those
 * same fields back to null.
 */
package com.velsatia.zgdj.chart;

import android.view.View;

import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CustomWebView;

public class AnalyzeActivity$$ViewBinder<T extends AnalyzeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.cwv_content_announce, "field 'mCwvContentAnnounce'");
    target.mCwvContentAnnounce = finder.castView(view, R.id.cwv_content_announce, "field 'mCwvContentAnnounce'");
    view = finder.findRequiredView(source, R.id.pdfView, "field 'mPdfView'");
    target.mPdfView = finder.castView(view, R.id.pdfView, "field 'mPdfView'");
  }

  @Override public void unbind(T target) {
    target.mCwvContentAnnounce = null;
    target.mPdfView = null;
  }
}
