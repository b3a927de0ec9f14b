/*
 * Describes an order on top of ApiResponse: an int id and credit total, a goods id string, two int
 * flags, one contact entity and a list of goods, each with plain accessors.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.model.app.mall.MallContacterEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, the contacter entity and the goods list with its elements
 * must also be serializable for Java serialization to succeed.
 */
public class MallOrderDetailApiResponse extends ApiResponse implements Serializable {
    private int orderId;
    private int totalCredits;
    /**
     * goodsIds is a single String kept apart from the goods list, and nothing here keeps the two
     * in step.
     */
    private String goodsIds;
    /**
     * isExchange and isContacters are ints, not booleans, with int getters and setters.
     */
    private int isExchange;
    private int isContacters;
    private MallContacterEntity contacter;
    private List<GoodsEntity> goods;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getTotalCredits() {
        return totalCredits;
    }

    public void setTotalCredits(int totalCredits) {
        this.totalCredits = totalCredits;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public int getIsContacters() {
        return isContacters;
    }

    public void setIsContacters(int isContacters) {
        this.isContacters = isContacters;
    }

    public MallContacterEntity getContacter() {
        return contacter;
    }

    public void setContacter(MallContacterEntity contacter) {
        this.contacter = contacter;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }
}
