/*
 * Holds LivePlaybackListEntity records from a reply and keeps callers from receiving a null list.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LivePlaybackListEntity;

import java.util.ArrayList;
import java.util.List;

public class MineJoinLiveApiResponse extends ApiResponse {
    private List<LivePlaybackListEntity> playbackList;

    public List<LivePlaybackListEntity> getPlaybackList() {
        // When no list was set, returns a new empty ArrayList on each call without storing it, so
        // items added to that result are lost.
        return playbackList == null ? new ArrayList<LivePlaybackListEntity>() : playbackList;
    }

    public void setPlaybackList(List<LivePlaybackListEntity> playbackList) {
        this.playbackList = playbackList;
    }
}
