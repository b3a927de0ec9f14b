/*
 * Topic detail response carrying the topic's identity, author, text, images, counters and
 * comments, each set and read back unchanged. Counters are stored apart from the data they count.
 * So commentTotal need not match the size of commentList, and zanTotal is not adjusted when
 * alreadyZan changes; a caller that updates one must update the other itself.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.home.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailApiResponse extends ApiResponse {

    /**
     * Plain ints default to 0 until set, so an unset topicId or isAuthor reads as 0, not as
     * missing.
     */
    private int topicId;
    private int isAuthor;
    private String topicTitle;
    private UserEntity userEntity;
    private String topicContent;
    private int alreadyZan;
    private int zanTotal;
    /**
     * Kept as a String; no date parsing or format check happens here.
     */
    private String modifiedDate;
    private int commentTotal;
    /**
     * Typed as the concrete ArrayList, unlike commentList, so the setter accepts only ArrayList
     * instances.
     */
    private ArrayList<String> topicImgList;

    /**
     * May be null when never set; the getter adds no empty-list fallback.
     */
    private List<CommentEntity> commentList;

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public ArrayList<String> getTopicImgList() {
        return topicImgList;
    }

    public void setTopicImgList(ArrayList<String> topicImgList) {
        this.topicImgList = topicImgList;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentEntity> commentList) {
        this.commentList = commentList;
    }
}
