package com.velsatia.zgdj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velsatia.zgdj.model.app.secretary.PayType;
import com.velsatia.zgdj.pay.weixin.WXPay;
import com.velsatia.zgdj.utils.log.MyLog;

/**
 * 微信支付结果回调: WeChat starts <package>.wxapi.WXPayEntryActivity with the result, which goes to
 * WXPay and from there to the paying screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The fee being paid, set by the paying screen before it calls WeChat.
     */
    public static PayType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Without a pay in progress (e.g. the process was restarted) there is nobody to tell.
        if (WXPay.getInstance() == null || !WXPay.getInstance().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        MyLog.e("WXPayEntryActivity onResp = " + resp.errCode + " " + resp.errStr + " " + type);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPay.getInstance().onResp(resp.errCode);
        }
        finish();
    }
}
