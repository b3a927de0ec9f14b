/*
 * Response holding a list of MineRelationEntity under relationList, with plain accessors, in
 * addition to the shared ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mine.MineRelationEntity;

import java.util.List;

public class AskWhoUserApiResponse extends ApiResponse {

    private List<MineRelationEntity> relationList;

    public List<MineRelationEntity> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<MineRelationEntity> relationList) {
        this.relationList = relationList;
    }
}
