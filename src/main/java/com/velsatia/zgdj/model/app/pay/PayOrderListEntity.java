package com.velsatia.zgdj.model.app.pay;

/**
 * One row of the fee orders: the fee name and period, the amount, the state text and when it was
 * ordered.
 */
public class PayOrderListEntity {
    private int orderId;
    private String commodityName;//费用名称
    private String totalPrice;//金额
    private String tradeCode;//交易状态
    private String orderTime;//下单时间

    public int getOrderId() {
        return orderId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
