package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.GroupEntity;

/**
 * A group's own information. Null until set.
 */
public class GroupInfoApiResponse extends ApiResponse {
    private GroupEntity groupEntity;

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }
}
