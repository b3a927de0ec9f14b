/*
 * Binds each view of the settings layout to its matching field on a MineSettingActivity, and
 * clears those fields again. bind looks up every view in source by resource id with
 * findRequiredView, which requires the view to be present, and then casts it to the field's type.
 * The quoted field name is passed along with each lookup and cast. unbind sets the same eleven
 * fields to null, so the two methods must be edited together whenever a bound field is added or
 * removed.
 */
package com.velsatia.zgdj.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class MineSettingActivity$$ViewBinder<T extends com.velsatia.zgdj.mine.MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the local view: find by id within source, then cast and store on
   * target. The string names the target field, so a failed lookup or cast can report which field
   * it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'mTvUserAccount'");
    target.mTvUserAccount = finder.castView(view, R.id.tv_user_account, "field 'mTvUserAccount'");
    view = finder.findRequiredView(source, R.id.ll_modified_password, "field 'mLlModifiedPassword'");
    target.mLlModifiedPassword = finder.castView(view, R.id.ll_modified_password, "field 'mLlModifiedPassword'");
    view = finder.findRequiredView(source, R.id.btn_set_wifi, "field 'mBtnSetWifi'");
    target.mBtnSetWifi = finder.castView(view, R.id.btn_set_wifi, "field 'mBtnSetWifi'");
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache'");
    target.mLlClearCache = finder.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.btn_set_voice, "field 'mBtnSetVoice'");
    target.mBtnSetVoice = finder.castView(view, R.id.btn_set_voice, "field 'mBtnSetVoice'");
    view = finder.findRequiredView(source, R.id.ll_set_with, "field 'mLlSetWith'");
    target.mLlSetWith = finder.castView(view, R.id.ll_set_with, "field 'mLlSetWith'");
    view = finder.findRequiredView(source, R.id.tv_cancel_login, "field 'mTvCancelLogin'");
    target.mTvCancelLogin = finder.castView(view, R.id.tv_cancel_login, "field 'mTvCancelLogin'");
    view = finder.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate'");
    target.llCheckUpdate = finder.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'");
    view = finder.findRequiredView(source, R.id.ll_feedback_with, "field 'llFeedbackWith'");
    target.llFeedbackWith = finder.castView(view, R.id.ll_feedback_with, "field 'llFeedbackWith'");
    view = finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'");
    target.ivDot = finder.castView(view, R.id.iv_dot, "field 'ivDot'");
  }

  /**
   * Nulls the same eleven fields that bind set, in the same order, dropping the activity's
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.mTvUserAccount = null;
    target.mLlModifiedPassword = null;
    target.mBtnSetWifi = null;
    target.mLlClearCache = null;
    target.mTvCacheSize = null;
    target.mBtnSetVoice = null;
    target.mLlSetWith = null;
    target.mTvCancelLogin = null;
    target.llCheckUpdate = null;
    target.llFeedbackWith = null;
    target.ivDot = null;
  }
}
