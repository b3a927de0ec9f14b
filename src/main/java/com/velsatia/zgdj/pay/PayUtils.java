package com.velsatia.zgdj.pay;

import android.content.Context;

import com.velsatia.zgdj.pay.weixin.WXPay;
import com.velsatia.zgdj.utils.log.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口
 */
public class PayUtils {

    /**
     * 微信支付: payParam is the server's prepay data as JSON; the WeChat API is registered with the
     * app id that data carries.
     */
    public static void doWXPay(Context context, String payParam, WXPay.WXPayResultCallBack callBack) {
        String appId;
        try {
            appId = new JSONObject(payParam).getString("appid");
        } catch (JSONException e) {
            MyLog.e("微信支付参数错误: " + payParam);
            callBack.onError(WXPay.ERROR_PAY_PARAM);
            return;
        }
        WXPay.init(context.getApplicationContext(), appId);
        WXPay.getInstance().doPay(payParam, callBack);
    }
}
