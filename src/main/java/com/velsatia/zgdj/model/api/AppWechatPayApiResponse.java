package com.velsatia.zgdj.model.api;

import com.google.gson.JsonObject;

/**
 * 微信支付参数; data is sent on to WeChat as the JSON the server gave (appid, partnerid, prepayid, package, noncestr, timestamp, sign).
 */
public class AppWechatPayApiResponse extends ApiResponse {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
