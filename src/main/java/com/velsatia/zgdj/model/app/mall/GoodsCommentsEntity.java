/*
 * Carries one comment on a goods item, the element type of GoodDetailsEntity's comment list; each
 * member only reads or writes its own field.
 */
package com.velsatia.zgdj.model.app.mall;

public class GoodsCommentsEntity{

    //是否匿名
    private int isAnonymity;
    //评论内容
    private String content;
    //评论等级
    private int commentLevel;
    //商品id
    private int goodsId;
    //评论人
    private String reviewers;
    //评论时间
    private String commentDate;

    /**
     * isAnonymity and commentLevel are ints with no range check, so any number the source sends is
     * kept.
     */
    public int getIsAnonymity() {
        return isAnonymity;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getReviewers() {
        return reviewers;
    }

    public void setReviewers(String reviewers) {
        this.reviewers = reviewers;
    }

    /**
     * commentDate stays a string and is never parsed, so whatever format arrives passes through
     * unchanged.
     */
    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }
}
