/*
 * Holds one API reply's list of goods comments.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.GoodsCommentsEntity;
import java.util.List;

/**
 * 商品评论列表.
 */
public class MallGoodsCommentApiResponse extends ApiResponse {
    /**
     * Nothing in this class sets it, so expect null when the reply has none.
     */
    private List<GoodsCommentsEntity> goodsComments;

    public List<GoodsCommentsEntity> getGoodsComments() {
        return goodsComments;
    }
}
