/*
 * Assigns PartyPayCalActivity's single web view field from its layout through ButterKnife, failing
 * if the id is missing, and clears it again on unbind.
 */
package com.velsatia.zgdj.partypay;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CustomWebView;

public class PartyPayCalActivity$$ViewBinder<T extends PartyPayCalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.partypaycal_act_wv, "field 'mWebView'");
    // The id must match the @Bind annotation on mWebView.
    target.mWebView = (CustomWebView) finder.castView(view, R.id.partypaycal_act_wv, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
