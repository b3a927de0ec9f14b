/*
 * Represents one goods item in a list or cart, mixing fields filled from data with two local
 * flags, isSelected and isDelete, that outside code toggles. It is Serializable, and every field
 * is a primitive or a String, so the whole object serializes. All methods only read or assign
 * single fields.
 */
package com.velsatia.zgdj.model.app.mall;

import java.io.Serializable;

public class GoodsEntity implements Serializable{

    //平台商品id
    private int goodsId;
    //积分兑换
    private int goodsCredits;
    //是否购买该商品
    private int isExchange;
    //评论状态
    private int commentStatus;
    //列表图片
    private String listImg;
    //商品图片
    private String goodsImg;
    //商品名称
    private String goodsName;
    //商品库存
    private int goodsInventory;

    //购物车中商品数量
    private int goodsNumber;

    //是否选中
    private boolean isSelected = true;

    //是否编辑
    private boolean isDelete = false;

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsCredits() {
        return goodsCredits;
    }

    public void setGoodsCredits(int goodsCredits) {
        this.goodsCredits = goodsCredits;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Named isSelected/setSelected rather than getIsSelected; a new entity reads true here until
     * setSelected(false) is called, because the field starts as true.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(int goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    /**
     * goodsNumber is not bounded by goodsInventory here; the setter accepts any int, including
     * zero or negative values.
     */
    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * isDelete starts false, so a freshly built entity is not in the edit state until
     * setDelete(true).
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
