package com.velsatia.zgdj.pay.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付: hands the server's prepay data (appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign) to the WeChat app through the OpenSDK; WeChat answers through
 * wxapi.WXPayEntryActivity, which calls onResp.
 */
public class WXPay {

    /**
     * 未安装微信或微信版本过低
     */
    public static final int NO_OR_LOW_WX = 1;
    /**
     * 支付参数错误
     */
    public static final int ERROR_PAY_PARAM = 2;
    /**
     * 支付失败
     */
    public static final int ERROR_PAY = 3;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static WXPay sInstance;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    private WXPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context, appId, false);
        mWXApi.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        sInstance = new WXPay(context, appId);
    }

    /**
     * Null until init has run.
     */
    public static WXPay getInstance() {
        return sInstance;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * Sends the pay request; a missing or old WeChat app, bad parameters or a refused request
     * answer onError at once.
     */
    public void doPay(String payParam, WXPayResultCallBack callback) {
        mCallback = callback;
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            finish(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParam);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            finish(ERROR_PAY_PARAM);
            return;
        }
        if (!req.checkArgs()) {
            finish(ERROR_PAY_PARAM);
        } else if (!mWXApi.sendReq(req)) {
            finish(ERROR_PAY);
        }
    }

    /**
     * WeChat's answer: 0 paid, -2 cancelled by the user, anything else failed.
     */
    public void onResp(int errCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            finish(0);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish(-1);
        } else {
            finish(ERROR_PAY);
        }
    }

    /**
     * 0 success, -1 cancel, else the error code; the callback is used once.
     */
    private void finish(int result) {
        WXPayResultCallBack callback = mCallback;
        mCallback = null;
        if (callback == null) {
            return;
        }
        if (result == 0) {
            callback.onSuccess();
        } else if (result == -1) {
            callback.onCancel();
        } else {
            callback.onError(result);
        }
    }
}
