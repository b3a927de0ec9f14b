/*
 * Extends ApiResponse with liveAnnouncementsList, a list of LiveTrailerEntity items; the accessors
 * follow the field's name, not the element type's name.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LiveTrailerEntity;

import java.util.List;

public class LiveTrailerListApiResponse extends ApiResponse {
    private List<LiveTrailerEntity> liveAnnouncementsList;

    public List<LiveTrailerEntity> getLiveAnnouncementsList() {
        return liveAnnouncementsList;
    }

    public void setLiveAnnouncementsList(List<LiveTrailerEntity> liveAnnouncementsList) {
        this.liveAnnouncementsList = liveAnnouncementsList;
    }
}
