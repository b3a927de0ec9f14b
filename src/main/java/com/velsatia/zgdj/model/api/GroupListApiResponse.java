/*
 * Holds two separate lists of the same element type, MemberGroupListEntity, named memberGroupList
 * and adminGroupList, each with its own getter and setter.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.MemberGroupListEntity;

import java.util.List;

public class GroupListApiResponse extends ApiResponse {
    private List<MemberGroupListEntity> memberGroupList;
    /**
     * Shares its element type with memberGroupList but is a separate reference, so setting one
     * leaves the other unchanged.
     */
    private List<MemberGroupListEntity> adminGroupList;

    public List<MemberGroupListEntity> getMemberGroupList() {
        return memberGroupList;
    }

    public void setMemberGroupList(List<MemberGroupListEntity> memberGroupList) {
        this.memberGroupList = memberGroupList;
    }

    public List<MemberGroupListEntity> getAdminGroupList() {
        return adminGroupList;
    }

    public void setAdminGroupList(List<MemberGroupListEntity> adminGroupList) {
        this.adminGroupList = adminGroupList;
    }
}
