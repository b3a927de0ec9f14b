/*
 * Holds one gift order: its id and code, a status int, the total credits, a creation date string
 * and its goods list. The status constants name the status numbers, and setStatus is the only
 * setter, so status is the one field callers change after the order is filled.
 */
package com.velsatia.zgdj.model.app.mall;

import java.util.List;

/**
 * 礼品订单: status 1 待付款, 2 待收货, 3 已完成, 4 已取消; each goods carries its amount
 * (goodsNumber) and whether it has been commented (commentStatus 1).
 */
public class MallOrderEntity {
    /**
     * Compare getStatus against these names instead of bare numbers; note that STATUS_PAID is 2
     * and STATUS_RECEIVED is 3.
     */
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_RECEIVED = 3;
    public static final int STATUS_CANCELLED = 4;

    private int orderId;
    private String orderCode;
    private int status;
    /**
     * Total credits of the whole order, as an int.
     */
    private int totalCredits;
    private String createDate;
    private List<GoodsEntity> goods;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCredits() {
        return totalCredits;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
