package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.MemberGroupListEntity;

import java.util.List;

/**
 * A page of groups found by a search. Null until set.
 */
public class GroupDiscoverApiResponse extends ApiResponse {
    private List<MemberGroupListEntity> groupList;

    public List<MemberGroupListEntity> getGroupList() {
        return groupList;
    }
}
