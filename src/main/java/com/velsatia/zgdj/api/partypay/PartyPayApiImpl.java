/*
 * Sends party-fee and league-fee payment requests for one fee kind, fixed at construction. The
 * PayType field chooses the endpoint for pay info, order submission and the pay-eligibility check.
 * Its ordinal is sent as costType with the history list, pay info and WeChat pay requests, while
 * the other calls are the same for both kinds. Each method fills a string map, picks a Gson
 * response type and posts through the shared HttpEngine, and the result comes back on the
 * listener.
 */
package com.velsatia.zgdj.api.partypay;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.AppWechatPayApiResponse;
import com.velsatia.zgdj.model.api.CheckCanPayResponse;
import com.velsatia.zgdj.model.api.PayHistoryOrderApiResponse;
import com.velsatia.zgdj.model.api.PayHistoryOrderDetailApiResponse;
import com.velsatia.zgdj.model.api.PayInfoApiResponse;
import com.velsatia.zgdj.model.api.PaySubmitOrderApiResponse;
import com.velsatia.zgdj.model.app.secretary.PayType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @fileName PartyPayApiImpl
 * @Description 党费
 */
public class PartyPayApiImpl implements IPartyPayApi {

    /**
     * Never reassigned after construction. If it is null, the endpoint choices fall to the league
     * paths and any ordinal() call throws NullPointerException.
     */
    private PayType payType;
    private HttpEngine mHttpEngine;
    /**
     * Null unless the two-argument constructor is used; forwarded to every postHandle call.
     */
    private String requestTag;
    public PartyPayApiImpl(PayType payType) {
        this.payType = payType;
        mHttpEngine = HttpEngine.getInstance();
    }
    public PartyPayApiImpl(String requestTag ,PayType payType) {
        this(payType);
        this.requestTag = requestTag;
    }


    @Override
    public void submitOrder(String token, int selectYear, int selectMonth, String totalAmount, int payType, String remark, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("totalAmount", totalAmount);
        // This payType is the int parameter, which shadows the field; the field is reached as
        // this.payType below.
        params.put("payType", String.valueOf(payType));
        params.put("selectYear", String.valueOf(selectYear));
        params.put("remark", remark);
        params.put("selectMonth", String.valueOf(selectMonth));
        Type type = new TypeToken<PaySubmitOrderApiResponse>() {
        }.getType();
        // Only CommunistParty selects the party path; every other PayType gets the league path.
        String action = this.payType == PayType.CommunistParty ? API_PARTY_PAY_SUBMIT_ORDER : API_COMMUNIST_YOUTH_LEAGUE_PAY_SUBMIT_ORDER;
        mHttpEngine.postHandle(requestTag, action, params, type, listener);
    }


    /**
     * HttpApi 获取缴费记录列表
     */
    @Override
    public void getHistoryOrderList(String token, int page, int rp, IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));
        // costType is the constant's declaration position in PayType, so reordering the enum
        // changes what the server receives; e.g. the first declared constant sends "0".
        params.put("costType", String.valueOf(payType.ordinal()));
        Type type = new TypeToken<PayHistoryOrderApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_HISTORY_ORDER_LIST, params, type, listener);
    }

    /**
     * HttpApi 获取历史缴费详情
     */
    @Override
    public void getHistoryOrderDetail(String token, int orderId, IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", String.valueOf(orderId));
        Type type = new TypeToken<PayHistoryOrderDetailApiResponse>() {
        }.getType();
        // The detail request carries no costType, so the same call serves both fee kinds.
        mHttpEngine.postHandle(requestTag, API_HISTORY_ORDER_DETAIL, params, type, listener);
    }

    @Override
    public void getPayInfo(String token, IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Pay info sends the fee kind twice: once as costType and once through the choice of
        // endpoint.
        params.put("costType", String.valueOf(payType.ordinal()));
        Type type = new TypeToken<PayInfoApiResponse>() {
        }.getType();
        String action = payType == PayType.CommunistParty ? API_PAY_INFO : API_COMMUNIST_YOUTH_LEAGUE_PAY_INFO;
        mHttpEngine.postHandle(requestTag, action, params, type, listener);
    }

    @Override
    public void getOrderAgain(String token, int orderId, IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", String.valueOf(orderId));
        // Re-ordering parses into the same AppWechatPayApiResponse as wechatPay, and its path does
        // not vary with payType.
        Type type = new TypeToken<AppWechatPayApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_PARTY_PAY_RE_ORDER, params, type, listener);
    }

    @Override
    public void wechatPay(String token, int orderId, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", String.valueOf(orderId));
        params.put("costType", String.valueOf(payType.ordinal()));
        Type type = new TypeToken<AppWechatPayApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_WECHATPAY, params, type, listener);
    }

    @Override
    public void canPay(String token, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Type type = new TypeToken<CheckCanPayResponse>() {
        }.getType();
        // The eligibility check sends only the token; the fee kind is expressed through the
        // endpoint alone.
        String action = payType == PayType.CommunistParty ? APY_CAN_PAY : API_COMMUNIST_YOUTH_LEAGUE_CAN_PAY;
        mHttpEngine.postHandle(requestTag, action, params, type, listener);
    }

    @Override
    public void wechatAuth(String token, String code, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("code", code);
        // Parsed as the base ApiResponse, so only the common response fields reach the listener.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_WECHATAUTH, params, type, listener);

    }
}
