/*
 * Holds one API reply's list of goods.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import java.util.List;

/**
 * 商品列表.
 */
public class MallGoodsApiResponse extends ApiResponse {
    /**
     * Stays null unless it is filled from outside this class.
     */
    private List<GoodsEntity> goods;

    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
