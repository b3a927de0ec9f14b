package com.velsatia.zgdj.model.app.schoolmate;

import com.velsatia.zgdj.model.app.UserEntity;

/**
 * One comment the user received on a dynamic.
 */
public class SchoolmateCommentEntity {

    private int commentId;
    private int shareId;
    private String content;
    private String createDate;
    private UserEntity userEntity;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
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

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
