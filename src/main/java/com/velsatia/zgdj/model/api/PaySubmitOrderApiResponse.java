/*
 * Carries the id of a submitted payment order, which reads 0 if it was never set.
 */
package com.velsatia.zgdj.model.api;

/**
 * 提交缴费订单的结果.
 */
public class PaySubmitOrderApiResponse extends ApiResponse {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
