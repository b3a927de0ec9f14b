/*
 * Data holder for one comment under a live item: the author as a UserEntity, ids, reply target,
 * counters, content, creation date and nested LiveCommentReplyEntity replies. Every field is set
 * and read through plain accessors, and no value is derived from another.
 */
package com.velsatia.zgdj.model.app.live;

import com.velsatia.zgdj.model.app.UserEntity;

import java.util.List;

public class LiveCommentEntity {

    private UserEntity userEntity;
    /**
     * Held apart from commentId; nothing here checks that the two differ or that the referenced
     * comment exists.
     */
    private int parentid;
    private int alreadyZan;
    /**
     * Stored alongside bereplyuserId, which is declared further down; the two are set separately
     * and not checked against each other.
     */
    private String bereplynickname;
    private int zanTotal;
    private int commentId;
    private String createDate;
    private String content;
    private List<LiveCommentReplyEntity> replyList; // 回复信息
    /**
     * Set independently of replyList, so it need not equal replyList.size(), and a null replyList
     * leaves it unchanged.
     */
    private int replyTotal;
    private int isAuthor; // 是否发起人

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public List<LiveCommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<LiveCommentReplyEntity> replyList) {
        this.replyList = replyList;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public String getBereplynickname() {
        return bereplynickname;
    }

    public void setBereplynickname(String bereplynickname) {
        this.bereplynickname = bereplynickname;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getBereplyuserId() {
        return bereplyuserId;
    }

    public void setBereplyuserId(int bereplyuserId) {
        this.bereplyuserId = bereplyuserId;
    }

    /**
     * Declared after its accessors; Java resolves fields across the whole class body, so this
     * position has no effect.
     */
    private int bereplyuserId;

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

}
