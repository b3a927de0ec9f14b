/*
 * Runs the settings screen: it shows the signed-in account, keeps the voice and Wi-Fi-only
 * download switches in step with stored state, clears the cache, checks for updates and opens
 * other screens. initWidget wires the click and switch listeners and asks whether the password row
 * should show. initData registers on the event bus, starts a background cache-size read and
 * presets the switches. The size comes back as a sticky MineSettingEvent handled on the main
 * thread. Clicks land in onWidgetClick by id, and sign-out runs only once AppTraceTimer.stopTimer
 * calls back.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.AppTraceTimer;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.download.DownloadTaskManager;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.update.UploadDialogView;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.DataCleanManager;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.eventbus.MineSettingEvent;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.AppManager;
import com.velsatia.zgdj.utils.util.Network;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：
 * 【设置】
 * <p/>
 */
public class MineSettingActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_user_account)
    TextView mTvUserAccount;
    @Bind(R.id.ll_modified_password)
    LinearLayout mLlModifiedPassword;
    @Bind(R.id.btn_set_wifi)
    SwitchButton mBtnSetWifi;
    @Bind(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.btn_set_voice)
    SwitchButton mBtnSetVoice;
    @Bind(R.id.ll_set_with)
    LinearLayout mLlSetWith;
    @Bind(R.id.tv_cancel_login)
    TextView mTvCancelLogin;
    @Bind(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    @Bind(R.id.ll_feedback_with)
    LinearLayout llFeedbackWith;
    @Bind(R.id.iv_dot)
    ImageView ivDot;
    /**
     * Assigned in both initWidget and initData; the only call made on it here is the password-row
     * query in initWidget.
     */
    private AppActionImpl mAppAction;
    /**
     * Built on the first update check and kept, so later checks reuse the same object instead of
     * making a new one.
     */
    private UploadDialogView mDialogView;
    private AppPopupWindow mPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_setting;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        mAppAction = new AppActionImpl(this);
        // The password row is visible only when the answer is false; a true answer or any failure
        // hides it.
        mAppAction.isChangePasswordHide(new IActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isHide, Object... objects) {
                if (isHide) {
                    mLlModifiedPassword.setVisibility(View.GONE);
                } else {
                    mLlModifiedPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                mLlModifiedPassword.setVisibility(View.GONE);
            }
        });

        // Each of the six rows registers the activity itself as listener, and onWidgetClick
        // switches on exactly these six ids.
        mLlClearCache.setOnClickListener(this);
        mLlModifiedPassword.setOnClickListener(this);
        mLlSetWith.setOnClickListener(this);
        mTvCancelLogin.setOnClickListener(this);
        llCheckUpdate.setOnClickListener(this);
        llFeedbackWith.setOnClickListener(this);

        //声音开关
        mBtnSetVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Persists the voice choice; initData reads it back through getVoiceState to
                // preset this switch.
                IMineActionImpl.setVoiceState(getApplicationContext(), isChecked);
            }
        });

        //仅WIFI下下载
        mBtnSetWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Both the stored setting and the in-memory AppConstants flag are updated, so they
                // stay in step.
                IMineActionImpl.setWifiState(getApplicationContext(), isChecked);
                AppConstants.isWifiUseDownload = isChecked;

                // Turning the option off pauses nothing; turning it on pauses all tasks only when
                // the connected type is 2 or 4.
                if (isChecked) { //仅WIFI下下载
                    int networkType = Network.getConnectedType(getApplicationContext());
                    if (networkType == 2 || networkType == 4) {
                        //网络是移动数据的情况，暂停所有下载任务
                        DownloadTaskManager.getImpl().pauseAllTask();

                        // The count is taken after pausing, so the toast appears only if there are
                        // tasks at all; with none, nothing is shown.
                        if (DownloadTaskManager.getImpl().getAllTaskSize() > 0) {
                            ToastUtil.showToast(getApplicationContext(), R.string.alert_network_mobile_minedownload);
                        }
                    }
                }
            }
        });

        // The dot shows only when UploadDialogView.apkversion is non-null and reports an update; a
        // null version hides it.
        ivDot.setVisibility((UploadDialogView.apkversion != null && UploadDialogView.apkversion.isUpdate()) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Sticky delivery lets the latest size posted by readCacheSize arrive even if it was posted
     * before registration. MAIN moves the background thread's result onto the UI thread before the
     * TextView is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MineSettingEvent event) {
        mTvCacheSize.setText(event.getCacheSize());
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(getResources().getString(R.string.mine_setting));

        mAppAction = new AppActionImpl(this);

        //订阅事件
        registerEventBus();
        readCacheSize();

        // Requires AppConstants.loginUserEntity to be set before this screen opens.
        mTvUserAccount.setText(AppConstants.loginUserEntity.getUserAccount());

        // The switches start from the stored states that the listeners in initWidget write.
        mBtnSetWifi.setChecked(IMineActionImpl.getWifiState(getApplicationContext()));
        mBtnSetVoice.setChecked(IMineActionImpl.getVoiceState(getApplicationContext()));
    }

    /**
     * 读取缓存大小
     */
    private void readCacheSize() {
        // Each call starts a new plain thread. The result is handed back through a sticky event
        // instead of touching views off the UI thread. An exception is only logged, leaving the
        // shown size unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String cacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
                    EventBus.getDefault().postSticky(new MineSettingEvent(cacheSize));
                } catch (Exception e) {
                    MyLog.e("Exception:", e);
                }
            }
        }).start();
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modified_password://修改密码
                Intent modifiedIntent = new Intent(getApplicationContext(), ModifiedPasswordActivity.class);
                startActivity(modifiedIntent);
                break;
            case R.id.ll_clear_cache://清除缓存
                // Clearing runs on the UI thread. readCacheSize then recomputes the size in the
                // background, so the label changes only when the new event arrives.
                DataCleanManager.clearAllCache(getApplicationContext());
                ToastUtil.showToast(this, R.string.mine_clear_cache_success);
                readCacheSize();
                break;
            case R.id.ll_set_with://设置省
                Intent setWithIntent = new Intent(getApplicationContext(), MineWithAppActivity.class);
                startActivity(setWithIntent);
                break;
            case R.id.ll_check_update://检查更新
                // The first tap builds the dialog view with true; later taps reuse it and call
                // request(true) again.
                if (mDialogView == null) {
                    mDialogView = new UploadDialogView(this, true);
                } else {
                    mDialogView.request(true);
                }
                break;
            case R.id.ll_feedback_with://意见反馈
                // The bundle carries 0, the input_length_500 integer as the length limit, the
                // feedback title, a null slot and the input hint. The edit screen is opened with
                // the feedback code.
                Bundle bundle = IntentJumpUtil.getJumpParam(
                        0,
                        getResources().getInteger(R.integer.input_length_500),
                        getString(R.string.mine_feedback),
                        null,
                        getString(R.string.hint_feedback_input));
                Intent feedbackIntent = IntentJumpUtil.getJumpEditIntent(
                        getApplicationContext(), PublicEditActivity.EDIT_FEEDBACK_CODE, bundle, true);
                startActivity(feedbackIntent);
                break;
            case R.id.tv_cancel_login://取消登录
                // the time in use is reported while the token holds; the logout follows its answer
                AppTraceTimer.stopTimer(new Runnable() {
                    @Override
                    public void run() {
                        signOut();
                    }
                });
                break;
        }
    }

    /**
     * logout is sent before cancelLogin clears the local login. Downloads are then paused, every
     * activity is finished and the login screen is started.
     */
    private void signOut() {
        //注销
        logout();

        //暂停所有下载任务
        DownloadTaskManager.getImpl().pauseAllTask();

        IMineActionImpl.cancelLogin(getApplicationContext());

        AppManager.getAppManager().finishAllActivity();
        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.putExtra("isShowWelcome", true); //跳转到app引导页
        startActivity(loginIntent);
    }

    /**
     * Both callbacks are empty, so a failed logout never stops the local sign-out done in
     * signOut.
     */
    private void logout(){
        IMineActionImpl mineActionImpl = new IMineActionImpl(getApplicationContext());
        mineActionImpl.logout(new IApiCallbackListener<Object>() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
}
