/*
 * Data holder for one playback entry on the home screen: chapter, title, playbackid, cover image
 * text, participate and teacher name, each read and written only through plain accessors.
 */
package com.velsatia.zgdj.model.app.home;

/**
 * Description: 首页课堂回顾集合
 */
public class HomeLivePlaybackEntity {
    private int chapter;
    private String title;
    /**
     * Defaults to 0 until set, so an entry built without calling the setter carries id 0.
     */
    private int playbackid;
    private String coverimg;
    private int participate;
    private String teacherName;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlaybackid() {
        return playbackid;
    }

    public void setPlaybackid(int playbackid) {
        this.playbackid = playbackid;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getParticipate() {
        return participate;
    }

    public void setParticipate(int participate) {
        this.participate = participate;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
