/*
 * Response holding one AnnounceEntity for an announcement detail, with plain accessors, plus the
 * base ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.home.AnnounceEntity;

public class AnnounceDetailApiResponse extends ApiResponse {
    public AnnounceEntity getAnnounceEntity() {
        return announceEntity;
    }

    public void setAnnounceEntity(AnnounceEntity announceEntity) {
        this.announceEntity = announceEntity;
    }

    private AnnounceEntity announceEntity;


}
