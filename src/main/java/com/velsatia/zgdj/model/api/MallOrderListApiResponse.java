/*
 * Holds one API reply's list of mall orders.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.MallOrderEntity;

import java.util.List;

/**
 * 订单列表.
 */
public class MallOrderListApiResponse extends ApiResponse {
    /**
     * Stays null unless it is filled from outside this class.
     */
    private List<MallOrderEntity> orders;

    public List<MallOrderEntity> getOrders() {
        return orders;
    }
}
