/*
 * Plain holder for one topic: its author as a UserEntity, title, content, last-modified text, id,
 * counters and image list. It has no logic, so every value is whatever a caller last set.
 */
package com.velsatia.zgdj.model.app.group;

import com.velsatia.zgdj.model.app.UserEntity;

import java.util.ArrayList;

public class TopicListEntity {

    private UserEntity userEntity;
    private String topicTitle;
    /**
     * Stored as raw text; nothing here parses or validates it.
     */
    private String modifiedDate;// 最后修改时间
    private String topicContent;
    private int topicId;
    private int zanTotal;// 点赞总数
    /**
     * An int set by callers next to zanTotal; no code here keeps the two consistent.
     */
    private int alreadyZan;
    private int commentTotal;// 评论总数
    /**
     * The getter returns this same list and the setter stores the passed reference, so changes
     * made through either are seen by the entity. It stays null until set.
     */
    private ArrayList<String> topicImgList;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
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

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public ArrayList<String> getTopicImgList() {
        return topicImgList;
    }

    public void setTopicImgList(ArrayList<String> topicImgList) {
        this.topicImgList = topicImgList;
    }
}
