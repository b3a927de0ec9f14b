/*
 * Login screen that sends the typed username and password to AppActionImpl.login, together with a
 * channel id and a user id kept in shared preferences. The base activity's hooks set the layout,
 * bind the views, register click listeners and create the action object that the login click
 * needs. On success, the returned user and any optional extras are stored in static fields of
 * AppConstants. The screen is then replaced either by the main menu or by the password-change
 * screen. On failure, an error dialog shows the server message or a generic text.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.mine.ModifiedPasswordActivity;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

public class LoginActivity extends BaseActivity {

    /**
     * Fields are package-visible, not private, because LoginActivity$$ViewBinder in the same
     * package assigns them directly.
     */
    @Bind(R.id.login_ll_ip)
    LinearLayout loginLlIp;
    @Bind(R.id.login_et_ip)
    EditText loginEtIp;
    @Bind(R.id.login_tv_sure)
    TextView loginTvSure;
    @Bind(R.id.login_iv_user)
    ImageView loginIvUser;
    @Bind(R.id.login_et_username)
    EditText loginEtUsername;
    @Bind(R.id.login_iv_password)
    ImageView loginIvPassword;
    @Bind(R.id.login_et_password)
    EditText loginEtPassword;
    @Bind(R.id.login_rl_input)
    RelativeLayout loginRlInput;
    @Bind(R.id.login_tv_login)
    TextView loginTvLogin;
    @Bind(R.id.login_tv_toregister)
    TextView loginTvToregister;

    /**
     * Created in initData and used only by the login click handler.
     */
    private AppActionImpl mAppAction;

    @Override
    protected void initContentView() {
        // The layout comes from getLayoutId, so the id is defined in one place.
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // Fills every @Bind field, and they stay null until this runs, so initWidget depends on it
        // having run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        // The register link is hidden, but it still gets this activity as its click listener;
        // onWidgetClick has no case for its id, so a click on it does nothing.
        loginTvToregister.setVisibility(View.GONE);

        loginTvLogin.setOnClickListener(this);
        loginTvToregister.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mAppAction = new AppActionImpl(this);
    }

    private void initSaveIp() {
        loginEtPassword.setText("<password>");

        loginLlIp.setVisibility(View.VISIBLE);
        loginEtIp.setText(ApiConstants.API_URL);

        loginTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiConstants.API_URL = loginEtIp.getText().toString().trim();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        // Only the login button is handled here.
        switch (view.getId()) {
            case R.id.login_tv_login:
                // The progress dialog stays up until onSuccess dismisses it.
                showProgressDialog(R.string.alert_login_ing);

                // Both values are read through SharedpreferencesUtil and passed to login
                // unchanged, next to the username and password, which are not trimmed.
                String channelId = SharedpreferencesUtil.readString(LoginActivity.this, "channelId", "channelIdkey");
                String userId = SharedpreferencesUtil.readString(LoginActivity.this, "userId", "userIdkey");
                mAppAction.login(loginEtUsername.getText().toString(), loginEtPassword.getText().toString(), channelId, userId,
                        new IActionCallbackListener<UserEntity>() {
                            @Override
                            public void onSuccess(UserEntity loginUserEntity, Object... obj) {
                                //机构
                                AppConstants.loginUserEntity = loginUserEntity;
                                // The extras are optional. obj[0] is taken as the selected
                                // project, and obj[1] as an int where 1 sets needLive to true. For
                                // example, {project, 1} gives needLive true, {project, 0} gives
                                // false, and {project} alone leaves needLive as it was. A
                                // non-Integer in obj[1] fails the cast.
                                if (obj != null && obj.length > 0){
                                    AppConstants.selectProjectEntity = (ProjectEntity) obj[0];
                                    if (obj.length >= 2){
                                        AppConstants.needLive = (((int) obj[1]) ==1);
                                    }
                                }

                                dismissDialog();

                                // A firstLogin value of exactly 1 leads to
                                // ModifiedPasswordActivity, which also receives that value as the
                                // "firstLogin" extra. Any other value, such as 0, goes to
                                // MainMenuActivity.
                                if (1 != loginUserEntity.getFirstLogin()) {
                                    startActivity(new Intent(LoginActivity.this,
                                            MainMenuActivity.class));
                                } else {
                                    startActivity(new Intent(LoginActivity.this,
                                            ModifiedPasswordActivity.class).putExtra("firstLogin",loginUserEntity.getFirstLogin()));
                                }
                                // Finishing removes the login screen, so Back from the next screen
                                // does not come back here.
                                finish();
                            }

                            @Override
                            public void onFailure(String t, String m) {
                                // An empty server message falls back to the generic login-failed
                                // string.
                                if (StrUtil.isEmpty(m))
                                    showErrorDialog(R.string.alert_login_faile);
                                else
                                    showErrorDialog(m);
                            }

                        });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_login;
    }
}
