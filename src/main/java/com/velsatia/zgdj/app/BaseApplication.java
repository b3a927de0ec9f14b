/*
 * Sets up process-wide services once at startup, in order: logging, Bugly, the LiteOrm database,
 * HTTP clients, file encryption, the loading layout, activity tracking, the saved login and JPush.
 * The app instance is exposed through the static CONTEXT. Activity starts and stops are counted to
 * tell foreground from background, and one static listener is notified when that count moves
 * between zero and one. The logged-in user and selected project are copied into AppConstants
 * through a callback.
 */
package com.velsatia.zgdj.app;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.tencent.bugly.Bugly;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.AppTraceTimer;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.TokenInterceptor;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.db.DBHelper;
import com.velsatia.zgdj.emoji.utils.BaseEMoJiContext;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.okhttp.HttpsTrustManager;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.service.LocationService;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.FileEncryptUtil;
import com.velsatia.zgdj.utils.widget.loadandretry.LoadingAndRetryManager;

import java.io.IOException;
import java.io.InputStream;

public class BaseApplication extends BaseEMoJiContext {

	/**
	 * Set before any other setup step in onCreate, so everything after it, including getLoginInfo,
	 * can use it. It is null before onCreate runs.
	 */
	public static Context CONTEXT;

	public LocationService locationService;// 定位
	public Vibrator mVibrator;// 震动

	@Override
	public void onCreate() {
		super.onCreate();

		CONTEXT = this;

		MyLog.init(true);

		// Bugly相关
		Bugly.init(this, "YOUR_BUGLY_APP_ID", true);

		// 数据库相关
		DBHelper.getLiteOrm(getApplicationContext(), true);

		// Http相关
		httpInit();

        FileEncryptUtil.init(getApplicationContext());

        // 加载等待View相关
		LoadingAndRetryManager.BASE_LOADING_LAYOUT_ID = R.layout.include_loading;

		// Activity生命周期
		activityLife();

		getLoginInfo();

        JPushInterface.setDebugMode(false);

		initChangeJPushLogo();
		// 极光推送初始化
		JPushInterface.init(this);
		initChangeJPushLogo();

    }

	/**
	 * Registers notification builder id 1 with the app logo, cancel on tap, and default sound,
	 * vibration and lights. onCreate calls it both before and after JPushInterface.init.
	 */
	private void initChangeJPushLogo(){
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.statusBarDrawable = R.drawable.zgdjlogo;//通知栏样式
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为自动消失和呼吸灯闪烁
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  // 设置为铃声、震动、呼吸灯闪烁都要
		JPushInterface.setPushNotificationBuilder(1,builder);
	}

    /**
	 * 初始化定位、震动相关
	 */
	private void locationInit(){
		locationService = new LocationService(getApplicationContext());
		mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		SDKInitializer.initialize(getApplicationContext());
	}

	/**
	 * 初始化Http相关的
	 */
	private void httpInit(){
		// The API implementations later fetch this same engine with the no-argument getInstance.
		HttpEngine.getInstance(true);
		OkHttpUtils.init(BaseApplication.this);
		// Added during startup, before the API classes issue any request.
		OkHttpUtils.getInstance().addInterceptor(new TokenInterceptor(getApplicationContext()));
		// Certificate setup runs only for an https base address.
		if (ApiConstants.API_URL.startsWith("https")) {
            //  信任的证书
            InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.client_trust);
            try {
                getApplicationContext().getResources().openRawResource(R.raw.ca__trust).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().setCertificates(inputStream, "KEYSTORE_PASSWORD");
			// Glide is given the same OkHttp client, so image loads share its certificates and
			// interceptors with API calls.
			Glide.get(BaseApplication.this).register(GlideUrl.class, InputStream.class,
					new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
			HttpsTrustManager.allowSSL();
		}

	}

	/**
	 * 用于检测进入后台的判断
	 * 利用Activity的生命周期
	 */
	private void activityLife(){
		// Counting starts and stops, not resumes, keeps the count above zero while moving between
		// screens. The next activity starts before the previous one stops, e.g. 1→2→1 rather than
		// 1→0→1.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
				// app 从前台切换到后台时，mAppCount -1
				mAppCount--;
				// Only the step from 1 to 0 reports background; a step such as 2→1 stays silent.
				if (mAppCount == 0 && mBackgroundListener != null) {
					mBackgroundListener.inBackground();
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
				// app 从后台切换到前台时，mAppCount + 1
				mAppCount++;
				// Only the step from 0 to 1 reports a return to the foreground.
				if (mAppCount == 1 && mBackgroundListener != null) {
					mBackgroundListener.inProscenium();
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity,
					Bundle outState) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}

			@Override
			public void onActivityCreated(Activity activity,
					Bundle savedInstanceState) {

			}
		});
	}

	public void initLiveSDK(){
	}

	/**
	 * The number of activities currently between onStart and onStop. It is changed only by the
	 * lifecycle callbacks above, which run on the main thread.
	 */
	private int mAppCount = 0;
	public int getAppCount() {
		return mAppCount;
	}

	/**
	 * Static, so the listener set through any instance is the one the callbacks use. A later call
	 * replaces it, and null stops notifications.
	 */
	private static AppTraceTimer.OnBackgroundListener mBackgroundListener;
	public void setBackgroundListener(AppTraceTimer.OnBackgroundListener listener) {
		mBackgroundListener = listener;
	}

	/**
	 * 读取已登录的用户及所选项目
	 */
	public void getLoginInfo() {
		// Relies on CONTEXT, so it must run after onCreate has set it.
		new AppActionImpl(CONTEXT).getloggedInUser(new IActionCallbackListener<UserEntity>() {

			@Override
			public void onSuccess(UserEntity loginUserEntity, Object... paramArgs) {
				// The user is stored even when null, which clears any earlier value. The project
				// is set only when a user exists and a first extra argument is present, and that
				// argument must be a ProjectEntity or the cast throws.
				AppConstants.loginUserEntity = loginUserEntity;
				if (AppConstants.loginUserEntity != null) {
					if(null != paramArgs && paramArgs.length > 0) {
						AppConstants.selectProjectEntity = (ProjectEntity) paramArgs[0];
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
			}

		});
	}
}
