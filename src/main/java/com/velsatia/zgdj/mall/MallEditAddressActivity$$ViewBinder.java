/*
 * Binds the address editor's three input fields and its save button to MallEditAddressActivity by
 * resource id, casting each view to its field's type. unbind nulls all four fields. A missing id
 * makes binding fail with an error that names the field from the quoted description.
 */
package com.velsatia.zgdj.mall;

import android.view.View;

import com.velsatia.zgdj.R;

public class MallEditAddressActivity$$ViewBinder<T extends com.velsatia.zgdj.mall.MallEditAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_consign_name, "field 'mEtConsignName'");
    target.mEtConsignName = finder.castView(view, R.id.et_consign_name, "field 'mEtConsignName'");
    view = finder.findRequiredView(source, R.id.et_consign_phone, "field 'mEtConsignPhone'");
    target.mEtConsignPhone = finder.castView(view, R.id.et_consign_phone, "field 'mEtConsignPhone'");
    view = finder.findRequiredView(source, R.id.et_consign_address, "field 'mEtConsignAddress'");
    target.mEtConsignAddress = finder.castView(view, R.id.et_consign_address, "field 'mEtConsignAddress'");
    view = finder.findRequiredView(source, R.id.tv_consign_save, "field 'mTvConsignSave'");
    target.mTvConsignSave = finder.castView(view, R.id.tv_consign_save, "field 'mTvConsignSave'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mEtConsignName = null;
    target.mEtConsignPhone = null;
    target.mEtConsignAddress = null;
    target.mTvConsignSave = null;
  }
}
