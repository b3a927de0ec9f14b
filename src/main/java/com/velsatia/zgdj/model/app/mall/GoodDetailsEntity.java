/*
 * Holds the data for one goods detail view: scalar fields, a list of GoodsCommentsEntity comments
 * and a list of banner images as nested GoodsBannerEntity items. Each getter and setter only reads
 * or assigns its own field, so the calls have no required order and no shared state. Unset int
 * fields read as 0 and unset strings and lists read as null.
 */
package com.velsatia.zgdj.model.app.mall;

import java.util.List;

/**
 * The counts (inventory, credits, cart number, postage, comment count) are plain ints that no
 * setter checks, so negative or inconsistent values are stored as given.
 */
public class GoodDetailsEntity {
    //平台商品id
    private int goodsId;
    //库存
    private int goodsInventory;
    //图片地址
    private String goodsImg;
    //兑换消耗的积分
    private int goodsCredits;
    //购物车商品数量
    private int cartGoodsNum;
    //是否关注
    private int attention;
    //商品的名字
    private String goodsName;
    //邮费
    private int postage;
    //商品评论条数
    private int commentsNumber;
    //商品评论列表
    private List<GoodsCommentsEntity> goodsComments;
    //轮播图详情列表
    private List<GoodsBannerEntity> goodsBanner;
    //商品详情
    private String goodsDetails;

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public int getCommentsNumber() {
        return commentsNumber;
    }

    public void setCommentsNumber(int commentsNumber) {
        this.commentsNumber = commentsNumber;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(int goodsInventory) {
        this.goodsInventory = goodsInventory;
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

    public int getCartGoodsNum() {
        return cartGoodsNum;
    }

    public void setCartGoodsNum(int cartGoodsNum) {
        this.cartGoodsNum = cartGoodsNum;
    }

    /**
     * attention is an int flag whose values are not limited here; callers decide what each number
     * means.
     */
    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public List<GoodsCommentsEntity> getGoodsComments() {
        return goodsComments;
    }

    /**
     * The setter keeps the caller's list object itself, so later changes to that list show up
     * through getGoodsComments, and passing null makes the getter return null.
     */
    public void setGoodsComments(List<GoodsCommentsEntity> goodsComments) {
        this.goodsComments = goodsComments;
    }

    public List<GoodsBannerEntity> getGoodsBanner() {
        return goodsBanner;
    }

    /**
     * Same as the comments list: the banner list is held by reference, not copied.
     */
    public void setGoodsBanner(List<GoodsBannerEntity> goodsBanner) {
        this.goodsBanner = goodsBanner;
    }

    /**
     * Static nested class, so banner entries can be created without an enclosing GoodDetailsEntity
     * instance; each entry holds two image strings.
     */
    public static class GoodsBannerEntity{
        private String img;
        private String imgClearness;

        /**
         * imgClearness is kept as plain text; nothing here parses or checks it against img.
         */
        public String getImgClearness() {
            return imgClearness;
        }

        public void setImgClearness(String imgClearness) {
            this.imgClearness = imgClearness;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

}
