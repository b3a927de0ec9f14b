/*
 * Extends ApiResponse with two lists of different element types: HomeLivePlaybackEntity in
 * playbackList and HomeLiveTrailEntity in newLiveList, each with a getter and setter.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.home.HomeLivePlaybackEntity;
import com.velsatia.zgdj.model.app.home.HomeLiveTrailEntity;

import java.util.List;

public class HomeLiveApiResponse extends ApiResponse {

    private List<HomeLivePlaybackEntity> playbackList;
    /**
     * The field name does not echo its element type; it holds HomeLiveTrailEntity items.
     */
    private List<HomeLiveTrailEntity> newLiveList;

    public List<HomeLivePlaybackEntity> getPlaybackList() {
        return playbackList;
    }

    public void setPlaybackList(List<HomeLivePlaybackEntity> playbackList) {
        this.playbackList = playbackList;
    }

    public List<HomeLiveTrailEntity> getNewLiveList() {
        return newLiveList;
    }

    public void setNewLiveList(List<HomeLiveTrailEntity> newLiveList) {
        this.newLiveList = newLiveList;
    }
}
