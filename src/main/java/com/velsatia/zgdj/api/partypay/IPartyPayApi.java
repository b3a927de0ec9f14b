/*
 * Declares the endpoint paths and calls for paying fees. Party-fee and league-fee variants exist
 * for pay info, order submission and the pay-eligibility check, while history, re-ordering and
 * WeChat calls share one path. PartyPayApiImpl picks a variant from its PayType.
 */
package com.velsatia.zgdj.api.partypay;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.ApiResponse;

/**
 * @fileName IPartyPayApi
 * @Description 党费支付
 */
public interface IPartyPayApi {
    /**
     * 共产党员交纳党费
     */
    String API_PAY_INFO = "interfaceapi/pay/payorder!getPayInfo.action?";
    /**
     * Used by submitOrder only when the PayType is CommunistParty; any other type uses the league
     * submit path.
     */
    String API_PARTY_PAY_SUBMIT_ORDER = "interfaceapi/pay/payorder!submitOrder.action?";
    /**
     * The history list serves both fee kinds; the kind is told apart by the costType parameter,
     * not by the path.
     */
    String API_HISTORY_ORDER_LIST = "interfaceapi/pay/payorder!getHistoryOrderList.action?";
    /**
     * The detail path is the same for both fee kinds and carries only the order id.
     */
    String API_HISTORY_ORDER_DETAIL = "interfaceapi/pay/payorder!getHistoryOrderDetail.action";
    /**
     * getOrderAgain uses this path for either fee kind.
     */
    String API_PARTY_PAY_RE_ORDER = "interfaceapi/pay/payorder!getOrderAgain.action?";
    /**
     * 共青团员交纳团费
     */
    String API_COMMUNIST_YOUTH_LEAGUE_PAY_INFO = "/interfaceapi/pay/payorder!getTfPayInfo.action";
    String API_COMMUNIST_YOUTH_LEAGUE_PAY_SUBMIT_ORDER = "/interfaceapi/pay/payorder!submitTfOrder.action";
    /**
     * canPay chooses between this path and the league path below, based on PayType.
     */
    String APY_CAN_PAY = "/interfaceapi/setupPartycostTime/setup-partycost-time!isCanPay.action";
    String API_COMMUNIST_YOUTH_LEAGUE_CAN_PAY = "/interfaceapi/setupPartycostTime/setup-partycost-time!isTfCanPay.action";

    /**
     * Shared by both fee kinds; costType is added to the request to tell them apart.
     */
    String API_WECHATPAY = "interfaceapi/im/audience!appWctPay.action?";

    /**
     * WeChat authorization sends the token and code to this single path for either fee kind.
     */
    String API_WECHATAUTH = "interfaceapi/wechatpay/wechat!loginauth.action?";
    /**
     * HttpApi 提交订单
     * selectYear 选择的年
     * selectMonth 选择的月
     * totalAmount 总和价格
     * payType 支付类型id
     * remark 备注
     */
    void submitOrder(String token, int selectYear, int selectMonth, String totalAmount, int payType, String remark, IApiCallbackListener listener);

    /**
     * HttpApi 获取缴费记录列表
     */
    void getHistoryOrderList(String token, int page, int rp, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * HttpApi 获取历史缴费详情
     */
    void getHistoryOrderDetail(String token, int orderId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取支付信息
     */
    void getPayInfo(String token, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取重新支付
     */
    void getOrderAgain(String token, int orderId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 微信支付
     */
    void wechatPay(String token, int orderId, IApiCallbackListener listener);

    /**
     * 查询是否可以支付
     */
    void canPay(String token, IApiCallbackListener listener);

    /**
     * 微信认证
     */
    void wechatAuth(String token, String code, IApiCallbackListener listener);
}
