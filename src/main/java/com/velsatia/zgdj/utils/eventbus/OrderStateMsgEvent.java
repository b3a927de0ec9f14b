package com.velsatia.zgdj.utils.eventbus;

/**
 * An order (or one goods entry of it, when goodsId is set) changed to a new state.
 */
public class OrderStateMsgEvent {
    private int orderId;
    private int state;
    private int goodsId;

    public OrderStateMsgEvent(int orderId, int state) {
        this.orderId = orderId;
        this.state = state;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
