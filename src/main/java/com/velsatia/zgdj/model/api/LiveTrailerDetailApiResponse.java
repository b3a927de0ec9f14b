/*
 * Wraps one LiveTrailerDetailEntity in details, exposed through a getter and setter on top of
 * ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LiveTrailerDetailEntity;

public class LiveTrailerDetailApiResponse extends ApiResponse {
    private LiveTrailerDetailEntity details;

    public LiveTrailerDetailEntity getDetails() {
        return details;
    }

    public void setDetails(LiveTrailerDetailEntity details) {
        this.details = details;
    }

}
