package com.velsatia.zgdj.core.partypay;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.model.api.ApiResponse;

/**
 * 党费操作接口
 */
public interface IPartyPayAction {

    /**
     * 提交订单
     */
    void submitOrder(int selectYear, int selectMonth, String totalAmount, String remark, IActionCallbackListener listener);

    /**
     * 历史订单列表
     */
    void getHistoryOrderList(IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 历史订单详情
     */
    void getHistoryOrderDetail(int id, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 支付信息
     */
    void getPayInfo(IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 再来一单
     */
    void getOrderAgain(int id, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 微信支付
     */
    void wechatPay(int id, IActionCallbackListener listener);

    /**
     * 微信授权
     *
     * @param code 微信 code
     */
    void wechatAuth(String code, IActionCallbackListener listener);

    /**
     * 是否可缴费
     */
    void canPay(IActionCallbackListener listener);

}
