/*
 * Ties LoginActivity's view fields to the views of its layout through ButterKnife, and lets them
 * go again. bind looks up each id in the source through the Finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same ten fields back to null. Because
 * every lookup is required, bind can only succeed once the layout holding all ten ids has been set
 * as the content.
 */
package com.velsatia.zgdj.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

/**
 * The type parameter allows the same binder to fill any LoginActivity subclass, since it only
 * touches fields that LoginActivity declares.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description text, for example "field 'loginEtIp'", when
   * the id is absent from source. castView then converts the view to the field's type, so a layout
   * whose view type differs fails at bind time rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.login_ll_ip, "field 'loginLlIp'");
    target.loginLlIp = finder.castView(view, R.id.login_ll_ip, "field 'loginLlIp'");
    view = finder.findRequiredView(source, R.id.login_et_ip, "field 'loginEtIp'");
    target.loginEtIp = finder.castView(view, R.id.login_et_ip, "field 'loginEtIp'");
    view = finder.findRequiredView(source, R.id.login_tv_sure, "field 'loginTvSure'");
    target.loginTvSure = finder.castView(view, R.id.login_tv_sure, "field 'loginTvSure'");
    view = finder.findRequiredView(source, R.id.login_iv_user, "field 'loginIvUser'");
    target.loginIvUser = finder.castView(view, R.id.login_iv_user, "field 'loginIvUser'");
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
    view = finder.findRequiredView(source, R.id.login_iv_password, "field 'loginIvPassword'");
    target.loginIvPassword = finder.castView(view, R.id.login_iv_password, "field 'loginIvPassword'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    view = finder.findRequiredView(source, R.id.login_rl_input, "field 'loginRlInput'");
    target.loginRlInput = finder.castView(view, R.id.login_rl_input, "field 'loginRlInput'");
    view = finder.findRequiredView(source, R.id.login_tv_login, "field 'loginTvLogin'");
    target.loginTvLogin = finder.castView(view, R.id.login_tv_login, "field 'loginTvLogin'");
    view = finder.findRequiredView(source, R.id.login_tv_toregister, "field 'loginTvToregister'");
    target.loginTvToregister = finder.castView(view, R.id.login_tv_toregister, "field 'loginTvToregister'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds references to
   * views from a layout it has released.
   */
  @Override public void unbind(T target) {
    target.loginLlIp = null;
    target.loginEtIp = null;
    target.loginTvSure = null;
    target.loginIvUser = null;
    target.loginEtUsername = null;
    target.loginIvPassword = null;
    target.loginEtPassword = null;
    target.loginRlInput = null;
    target.loginTvLogin = null;
    target.loginTvToregister = null;
  }
}
