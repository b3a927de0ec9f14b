package com.velsatia.zgdj.model.app.mall;

import java.util.ArrayList;

/**
 * 购物车: the goods in it (goodsNumber = the amount in the cart) and the user's usable points.
 */
public class GoodsCartEntity {
    private ArrayList<GoodsEntity> goods;
    //可用积分
    private int myCredits;

    public ArrayList<GoodsEntity> getGoods() {
        return goods;
    }

    public int getMyCredits() {
        return myCredits;
    }
}
