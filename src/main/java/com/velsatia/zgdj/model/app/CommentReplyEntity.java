/*
 * Models one reply under a comment: who wrote it, its text and time, and whom it answers. Ids and
 * names come in pairs, one pair for the writer and one for the replied-to user. Setters let a
 * reply be filled in on the client as well as read from a server reply.
 */
package com.velsatia.zgdj.model.app;

import java.io.Serializable;

/**
 * 评论下的一条回复.
 */
public class CommentReplyEntity implements Serializable {
    private int replyId;
    private int replyUserId;
    private String replyUserName;
    private String replyContent;
    /**
     * Kept as an int flag rather than a boolean, so callers compare it against a number.
     */
    private int isAuthor;
    private String createDate;
    /**
     * The replied-to user's id, which this class can write but offers no getter for.
     */
    private int beReplyUserId;
    private String beReplyUserName;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public String getBeReplyUserName() {
        return beReplyUserName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setBeReplyUserId(int beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }

    public void setBeReplyUserName(String beReplyUserName) {
        this.beReplyUserName = beReplyUserName;
    }
}
