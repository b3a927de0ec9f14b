/*
 * Response wrapping a list of AnnounceEntity under announceList, with a getter and setter, on top
 * of the shared ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.home.AnnounceEntity;

import java.util.List;

public class AnnounceListApiResponse extends ApiResponse{
    public List<AnnounceEntity> getAnnounceList() {
        return announceList;
    }

    public void setAnnounceList(List<AnnounceEntity> announceList) {
        this.announceList = announceList;
    }

    private List<AnnounceEntity> announceList;

}
