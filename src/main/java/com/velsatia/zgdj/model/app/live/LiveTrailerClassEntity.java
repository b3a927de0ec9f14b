/*
 * Holds a live session's start time, title, end time and duration, each as a String with plain
 * accessors.
 */
package com.velsatia.zgdj.model.app.live;

public class LiveTrailerClassEntity {

    /**
     * livestarttime : null
     * title : null
     * liveendtime : 2016-02-29 00:00:00
     * duration : 0
     */

    private String livestarttime;
    private String title;
    private String liveendtime;
    /**
     * Kept as a String even though the sample above shows 0; nothing here parses it, so callers
     * must convert it before any arithmetic.
     */
    private String duration;

    public String getLivestarttime() {
        return livestarttime;
    }

    public void setLivestarttime(String livestarttime) {
        this.livestarttime = livestarttime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiveendtime() {
        return liveendtime;
    }

    public void setLiveendtime(String liveendtime) {
        this.liveendtime = liveendtime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
