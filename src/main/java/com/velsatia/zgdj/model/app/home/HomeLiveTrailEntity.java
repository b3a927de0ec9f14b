/*
 * Data holder for one upcoming live item: title, browsebunm, start time, cover image, liveid and
 * teacher name, with plain getters and setters and no logic.
 */
package com.velsatia.zgdj.model.app.home;

/**
 * Description: 直播预告对象
 */
public class HomeLiveTrailEntity {
    /**
     * Kept as a String; nothing here converts or checks it.
     */
    private String browsebunm;
    private String coverimg;
    /**
     * The start time is plain text; no parsing or ordering is done here.
     */
    private String starttime;
    private String title;
    private int liveid;
    private String teacherName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrowsebunm() {
        return browsebunm;
    }

    public void setBrowsebunm(String browsebunm) {
        this.browsebunm = browsebunm;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
