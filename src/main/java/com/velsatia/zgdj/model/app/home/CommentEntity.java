/*
 * Holds one comment as a plain bean: the commenter's UserEntity, the text, a creation date string,
 * the zanTotal and replyTotal counts, the alreadyZan value and a list of CommentReplyEntity
 * replies. Each field has a getter and setter that store or return the given value or reference
 * with no checks. Callers can therefore change counts after the entity is filled and share the
 * reply list with it.
 */
package com.velsatia.zgdj.model.app.home;

import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 一条评论和它的回复.
 */
public class CommentEntity implements Serializable {
    private int commentId;
    private UserEntity userEntity;
    private String content;
    /**
     * Kept exactly as given; nothing here parses or formats the date.
     */
    private String createDate;
    private int zanTotal;
    /**
     * An int, not a boolean; this class gives its values no meaning.
     */
    private int alreadyZan;
    private int replyTotal;
    /**
     * Null until set. replyTotal is stored on its own, and nothing here keeps it equal to this
     * list's size.
     */
    private List<CommentReplyEntity> replyList;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * entity.
     */
    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
