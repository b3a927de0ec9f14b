/*
 * Holds one dynamic of the schoolmate feed as a bean with a getter and setter for every field. The
 * author is a UserEntity, pictures are image strings in imgList, and replies are
 * CommentReplyEntity objects. zanTotal and commentTotal are stored counts that nothing here
 * derives from the lists. Setters keep the passed references, so a list handed in stays shared
 * with the caller.
 */
package com.velsatia.zgdj.model.app.schoolmate;

import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One dynamic of the schoolmate feed: its author, text, pictures, praise and the replies to it.
 */
public class SchoolmateDynamicEntity implements Serializable {

    private int shareId;
    private UserEntity userEntity;
    private String content;
    private String createDate;
    /**
     * A concrete ArrayList, unlike replyList, so getImgList hands callers that type directly.
     */
    private ArrayList<String> imgList;
    private int zanTotal;
    /**
     * An int value; this class gives it no meaning.
     */
    private int alreadyZan;
    /**
     * Stored separately from replyList; adding a reply to the list does not change this count.
     */
    private int commentTotal;
    private List<CommentReplyEntity> replyList;

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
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

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
