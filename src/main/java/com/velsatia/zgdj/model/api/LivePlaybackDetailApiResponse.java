/*
 * Wraps one LivePlaybackDetailEntity in the field details, with a getter and setter, on top of
 * ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LivePlaybackDetailEntity;

public class LivePlaybackDetailApiResponse extends ApiResponse {
    private LivePlaybackDetailEntity details;

    public LivePlaybackDetailEntity getDetails() {
        return details;
    }

    public void setDetails(LivePlaybackDetailEntity details) {
        this.details = details;
    }
}
