/*
 * Extends ApiResponse with a list of LivePlaybackListEntity items, which getPlaybackList returns
 * exactly as setPlaybackList stored it.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LivePlaybackListEntity;

import java.util.List;

public class LivePlayBackListApiResponse extends ApiResponse {
    private List<LivePlaybackListEntity> playbackList;

    public List<LivePlaybackListEntity> getPlaybackList() {
        return playbackList;
    }

    public void setPlaybackList(List<LivePlaybackListEntity> playbackList) {
        this.playbackList = playbackList;
    }
}
