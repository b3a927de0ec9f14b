/*
 * Extends ApiResponse with backofficeList, a list of LiveStaffSelEntity items held by reference
 * through one getter and one setter.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LiveStaffSelEntity;

import java.util.List;

public class LiveBackOfficeApiResponse extends ApiResponse {
    private List<LiveStaffSelEntity> backofficeList;

    public List<LiveStaffSelEntity> getBackofficeList() {
        return backofficeList;
    }

    public void setBackofficeList(List<LiveStaffSelEntity> backofficeList) {
        this.backofficeList = backofficeList;
    }
}
