/*
 * Wraps one GoodsCartEntity with a getter and setter on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.GoodsCartEntity;

public class MallCartApiResponse extends ApiResponse {
    private GoodsCartEntity cartEntity;

    public GoodsCartEntity getCartEntity() {
        return cartEntity;
    }

    public void setCartEntity(GoodsCartEntity cartEntity) {
        this.cartEntity = cartEntity;
    }
}
