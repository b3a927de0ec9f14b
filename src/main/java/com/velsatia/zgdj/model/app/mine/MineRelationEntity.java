/*
 * Holds one user row of a relation list: id, image, name, a combined department and position
 * string, and a follow state. setAttentionStatus is its only setter, so the follow state is the
 * one field that changes in place.
 */
package com.velsatia.zgdj.model.app.mine;

import java.io.Serializable;

/**
 * 关注/找人列表中的一个用户; attentionStatus 为关注状态.
 */
public class MineRelationEntity implements Serializable {
    private int userId;
    private String userImg;
    private String userName;
    /**
     * One combined string; this class doesn't split it.
     */
    private String departPosition;
    private int attentionStatus;

    public int getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartPosition() {
        return departPosition;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
