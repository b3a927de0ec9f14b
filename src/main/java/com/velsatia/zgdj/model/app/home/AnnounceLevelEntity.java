/*
 * Serializable pair of an announcement title and an int levelId; the no-arg constructor leaves
 * them null and 0 until the setters run.
 */
package com.velsatia.zgdj.model.app.home;

import java.io.Serializable;

/**
 * Description: 链接对象
 */
public class AnnounceLevelEntity implements Serializable{
    private String announceTitle;
    private int levelId;

    public AnnounceLevelEntity() {
    }

    public String getAnnounceTitle() {
        return announceTitle;
    }

    public void setAnnounceTitle(String announceTitle) {
        this.announceTitle = announceTitle;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }
}
