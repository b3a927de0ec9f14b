/*
 * Lets the user change their password by entering the old one, a new one and a confirmation, with
 * an icon beside each input that toggles whether its text is masked. On a first login, marked by
 * the extra firstLogin being 1, the back control is hidden and a toast explains that the password
 * must be changed. submit checks the inputs locally and then calls updatePassword. When the server
 * returns code 0, it stops the trace timer, and the timer's callback runs loginOut, which ends the
 * session, closes every activity and reopens the login screen. Each input has its own flag, and
 * that flag drives both the icon's selected state and the text's transformation.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.AppTraceTimer;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.utils.util.AppManager;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

public class ModifiedPasswordActivity extends BaseActivityWithTop {


    @Bind(R.id.et_input_original)
    EditText mEtInputOriginal;
    @Bind(R.id.et_input_new)
    EditText mEtInputNew;
    @Bind(R.id.et_input_again_new)
    EditText mEtInputAgainNew;
    @Bind(R.id.tv_modified_ok)
    TextView mTvModifiedOk;
    @Bind(R.id.iv_input_original)
    ImageView mIvInputOriginal;
    @Bind(R.id.iv_input_new)
    ImageView mIvInputNew;
    @Bind(R.id.iv_input_again_new)
    ImageView mIvInputAgainNew;

    private IMineActionImpl mActionImpl;

    /**
     * A flag set to true means the text is shown in plain form, not masked. It starts as false,
     * and the first tap sets it to true.
     */
    private boolean isHiddenOriginal = false;
    private boolean isHiddenNew = false;
    private boolean isHiddenAgainNew = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_modified_password;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        mIvInputOriginal.setOnClickListener(this);
        mIvInputNew.setOnClickListener(this);
        mIvInputAgainNew.setOnClickListener(this);
        mTvModifiedOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // If the extra is missing it defaults to 0, which counts as a normal visit and keeps the
        // back text.
        int firstLogin = getIntent().getIntExtra("firstLogin", 0);
        if(1 != firstLogin){
            setTopBarBackText(getResources().getString(R.string.main_back));
        }else{
            ToastUtil.showToast(getBaseContext(),"首次登陆必须修改密码");
            setTopBarBackVisible(false);
        }
        setTopBarTitle(getResources().getString(R.string.mine_modified_password));

        mActionImpl = new IMineActionImpl(this);
    }

    /**
     * When toHidden is true, the field shows its text in plain form through
     * HideReturnsTransformationMethod, and when it is false the text is masked. Changing the
     * method moves the cursor, so the selection is set back to the end of the text.
     */
    private void showOrHidePassword(EditText et, boolean toHidden) {
        if (toHidden) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        et.postInvalidate();
        Editable editable = et.getText();
        if (editable != null) {
            Selection.setSelection(editable, editable.length());
        }
    }


    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input_again_new:
                // The flag is flipped first, and the same new value then sets the icon's selected
                // state and the field's visibility, which keeps the two in step.
                isHiddenAgainNew = !isHiddenAgainNew;
                mIvInputAgainNew.setSelected(isHiddenAgainNew);
                showOrHidePassword(mEtInputAgainNew, isHiddenAgainNew);
                break;
            case R.id.iv_input_new:
                isHiddenNew = !isHiddenNew;
                mIvInputNew.setSelected(isHiddenNew);
                showOrHidePassword(mEtInputNew, isHiddenNew);
                break;
            case R.id.iv_input_original:
                isHiddenOriginal = !isHiddenOriginal;
                mIvInputOriginal.setSelected(isHiddenOriginal);
                showOrHidePassword(mEtInputOriginal, isHiddenOriginal);
                break;
            case R.id.tv_modified_ok:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {

        // All three inputs are trimmed, so leading and trailing spaces never count toward the
        // checks or the request.
        String originalPwd = mEtInputOriginal.getText().toString().trim();
        String password = mEtInputNew.getText().toString().trim();
        String rePasswrd = mEtInputAgainNew.getText().toString().trim();

        if (StrUtil.isEmpty(originalPwd)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_password_null);
            return;
        }
        //不能为初始密码
        if(password.equals("Abcd123$")){
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_init_password);
            return;
        }

        if (StrUtil.isEmpty(password)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_new_password_null);
            return;
        }
        // The allowed length is 3 to 20 characters, both ends included. For example, "ab" is
        // rejected, 20 characters are accepted and 21 are rejected.
        if (password.length() < 3 || password.length() > 20) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_new_password_length);
            return;
        }
        //必须与确认密码一致
        if (!password.equals(rePasswrd)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_input_sure_password);
            return;
        }
        mActionImpl.updatePassword(originalPwd, password, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                int code = response.getCode();
                // Any code other than 0 leaves the user on this screen, with no logout and no
                // toast.
                if (code == 0) {
                    // the time in use is reported while the token holds; the logout follows its answer
                    AppTraceTimer.stopTimer(new Runnable() {
                        @Override
                        public void run() {
                            loginOut();
                        }
                    });
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_modified_password_success);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * The logout request is sent without waiting for its answer. The local login state is then
     * cleared, every tracked activity is closed, and the login screen is opened.
     */
    private void loginOut(){
        mActionImpl.logout(new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
        IMineActionImpl.cancelLogin(getApplicationContext());
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // The login screen is started from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed to launch it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isShowWelcome",true);
        getApplication().startActivity(intent);
    }
}
