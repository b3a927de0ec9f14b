/*
 * Data holder for one goods entry: id, two image paths, credit cost, name and exchangeable count,
 * with no logic beyond the accessors.
 */
package com.velsatia.zgdj.model.app.home;

/**
 * 描述:     商品列表
 */
public class ShoppingEntity {
    private int goodsId;// 商品ID
    private String listImg;// 列表图片路径
    /**
     * Independent of listImg; both are separate strings, and neither falls back to the other when
     * null.
     */
    private String goodsImg;// 商品图片
    private int goodsCredits;// 商品积分
    private String goodsName;// 商品名称
    /**
     * Not compared with goodsCredits or changed by anything here; a caller's setter call is its
     * only source.
     */
    private int canExchange;// 可兑换条数


    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCanExchange() {
        return canExchange;
    }

    public void setCanExchange(int canExchange) {
        this.canExchange = canExchange;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getGoodsCredits() {
        return goodsCredits;
    }

    public void setGoodsCredits(int goodsCredits) {
        this.goodsCredits = goodsCredits;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
