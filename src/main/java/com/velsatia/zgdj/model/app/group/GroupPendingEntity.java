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
    private UserEntity userEntity;// 申请人

    public int getGroupId() {
        return groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getTitle() {
        return title;
    }

    public String getApplicationReason() {
        return applicationReason;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }
}
