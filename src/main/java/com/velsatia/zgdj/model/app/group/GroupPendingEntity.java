package com.velsatia.zgdj.model.app.group;

import com.velsatia.zgdj.model.app.UserEntity;

/**
 * A request to join one of the groups the user manages: the applicant, the group and the reason.
 */
public class GroupPendingEntity {

    private int groupId;
    private int memberId;
    private String title;// 小组名称
    private String applicationReason;
    private String createDate;
    private UserEntity userEntity;// 申请人

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApplicationReason() {
        return applicationReason;
    }

    public void setApplicationReason(String applicationReason) {
        this.applicationReason = applicationReason;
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
