/*
 * Wraps one GoodDetailsEntity, null until set, with a getter and setter on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.GoodDetailsEntity;

public class MallGoodsInfoApiResponse extends ApiResponse {
    private GoodDetailsEntity goodDetailsEntity;

    public GoodDetailsEntity getGoodDetailsEntity() {
        return goodDetailsEntity;
    }

    public void setGoodDetailsEntity(GoodDetailsEntity goodDetailsEntity) {
        this.goodDetailsEntity = goodDetailsEntity;
    }
}
