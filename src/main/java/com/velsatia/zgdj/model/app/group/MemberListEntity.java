package com.velsatia.zgdj.model.app.group;

import java.io.Serializable;

/**
 * One member of a group (or a friend who may be added to one).
 */
public class MemberListEntity implements Serializable {

    private int memberId;
    private int userId;
    private String userName;
    private String userImg;
    private String groupRole;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }
}
