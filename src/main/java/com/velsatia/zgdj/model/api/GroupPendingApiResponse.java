/*
 * Extends ApiResponse with a list of GroupPendingEntity items, held by reference and null until
 * setPendingList is called.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.GroupPendingEntity;

import java.util.List;

public class GroupPendingApiResponse extends ApiResponse {
    private List<GroupPendingEntity> pendingList;

    public List<GroupPendingEntity> getPendingList() {
        return pendingList;
    }

    public void setPendingList(List<GroupPendingEntity> pendingList) {
        this.pendingList = pendingList;
    }
}
