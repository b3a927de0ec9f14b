/*
 * Response carrying a list of MemberListEntity under friendList, with a plain getter and setter,
 * on top of the common ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.MemberListEntity;

import java.util.List;

public class AddMemberApiResponse extends ApiResponse {
    private List<MemberListEntity> friendList;

    public List<MemberListEntity> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<MemberListEntity> friendList) {
        this.friendList = friendList;
    }
}
