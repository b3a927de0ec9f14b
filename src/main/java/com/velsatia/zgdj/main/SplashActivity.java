/*
 * Shows the splash screen, sets up push, and after a one-second delay checks the saved login to
 * open the main menu, the login screen or the guide. Push startup and init run from initData when
 * permissions are already held, otherwise from either permission callback, so startup continues
 * whether or not permission is granted. init ends by calling jumpIntent, whose callbacks write the
 * logged-in user and selected project into AppConstants.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.igexin.sdk.PushManager;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.push.GTMessageService;
import com.velsatia.zgdj.push.IPushService;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.PermissionHelper;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.io.File;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.main_app_welcome)
    ImageView mMainAppWelcome;
    /**
     * 第三方push推送服务
     */
    private Class userPushService = IPushService.class;
    /**
     * Created in initData before any path reaches init, and used later from the delayed callbacks
     * in jumpIntent.
     */
    private AppActionImpl mAppAction;


    @Override
    protected int getLayoutId() {
        return R.layout.main_app_welcome;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {

        // Loads the welcome image through ImageLoad's non-caching call, with the bundled
        // app_welcome drawable given for both fallback arguments.
        ImageLoad.getInstance().displayImageNotCache(getApplicationContext(), mMainAppWelcome, "http://splash.example:8088/resources/bootstrap.jpg", R.drawable.app_welcome, R.drawable.app_welcome);
        mAppAction = new AppActionImpl(this);//初始化
        if (checkPermissions(PermissionHelper.PERMISSIONS_PUSH)) {//检测是否获取权限
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            init();
        }
    }

    private void init() {
        // 注册接收推送消息的 IntentService
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GTMessageService.class);

        // Build.SUPPORTED_ABIS exists only from API 21, so older devices fall back to
        // Build.CPU_ABI; index 0 is the device's preferred ABI.
        MyLog.d("cpu arch = " + ((Build.VERSION.SDK_INT < 21) ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]));
        MyLog.e("libgetuiext2.so exist = " + (new File(getApplicationInfo().nativeLibraryDir + File.separator
                + "libgetuiext2.so").exists()));
        // Set before jumpIntent, so the flag is already in place when the next activity starts.
        AppConstants.isWifiUseDownload = IMineActionImpl.getWifiState(this.getApplicationContext());
        jumpIntent();

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected void onRequestPermissionsSuccess() {//获取权限成功
        PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        init();
    }

    @Override
    protected void onRequestPermissionsError() {
        PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);//即使没有 push所需要的权限也初始化
        init();
    }

    private void jumpIntent() {
        // Posting on the image view delays the login check by 1000 ms on the main thread, which
        // keeps the splash visible for at least that long.
        mMainAppWelcome.postDelayed(new Runnable() {
            @Override
            public void run() {


                mAppAction.getloggedInUser(new IActionCallbackListener<UserEntity>() {

                    @Override
                    public void onSuccess(final UserEntity loginUserEntity, Object... msg) {
                        //成功 登陆
                        AppConstants.loginUserEntity = loginUserEntity;
                        // AppConstants.loginUserEntity is assigned before this check, so a null
                        // user also clears any earlier value there before going to LoginActivity.
                        if (AppConstants.loginUserEntity != null) {
                            // An optional first extra is taken as the selected project; without it
                            // selectProjectEntity keeps whatever it held.
                            if (null != msg && msg.length > 0)
                                AppConstants.selectProjectEntity = (ProjectEntity) msg[0];


                            String channelId = SharedpreferencesUtil.readString(SplashActivity.this, "channelId", "channelIdkey");
                            String userId = SharedpreferencesUtil.readString(SplashActivity.this, "userId", "userIdkey");
                            // Logs in again with the stored login name and password plus the ids
                            // read above; only a successful login opens MainMenuActivity, and any
                            // failure opens LoginActivity.
                            mAppAction.login(loginUserEntity.getLoginName(), loginUserEntity.getPassword(), channelId, userId, new IActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data, Object... msg) {
                                    // Every branch follows startActivity with finish, so the
                                    // splash does not stay on the back stack.
                                    startActivity(new Intent(SplashActivity.this, MainMenuActivity.class));
                                    finish();
                                }

                                @Override
                                public void onFailure(String errorEvent, String message) {

                                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                    finish();
                                }


                            });

                        } else {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        //未登录 跳转到登录 (on a first run, to the guide, which then opens login)
                        startActivity(new Intent(SplashActivity.this, AppActionImpl.isFirstUser(SplashActivity.this) ? GuideActivity.class : LoginActivity.class));
                        finish();
                    }


                });


            }
        }, 1000);
    }
}
