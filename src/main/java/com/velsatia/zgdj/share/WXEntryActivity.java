/*
 * Receives callbacks from the WeChat SDK. onCreate creates the API object with APP_WECHAT_ID,
 * registers the app, and passes the launching intent to handleIntent, which dispatches to onReq or
 * onResp. onNewIntent does the same for later intents. onResp turns the result code into a toast
 * and closes the activity.
 */
package com.velsatia.zgdj.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.log.MyLog;

/**
 * 处理微信发出的向第三方应用请求
 * 微信发送的请求将回调到onReq方法，
 * 第三方应用发送到微信的请求处理后的响应结果将回调到onResp方法
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	public static final String APP_WECHAT_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The field belongs to this instance, so it is always null when onCreate runs and a
			// new API object is created here.
			if (api == null) {
				api = WXAPIFactory.createWXAPI(this, APP_WECHAT_ID, false);
			}
			api.registerApp(APP_WECHAT_ID);
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// setIntent makes getIntent return this latest intent. The call relies on api having
			// been created in onCreate; if that creation threw, the resulting exception is caught
			// here.
			setIntent(intent);
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests sent from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		MyLog.e("zh", "WXEntryActivity onResp = " + resp.errCode + " "
				+ resp.errStr);
		int result;
		// For example, ERR_USER_CANCEL shows share_cancel. Every code not listed, including other
		// errors, shows share_unknown.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.share_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.share_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.share_deny;
			break;
		default:
			result = R.string.share_unknown;
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();

	}
}
