/*
 * Models one announcement with its display data and the current user's state. The content, title,
 * images and source fields are read-only. The like, comment and read counters, the liked flag and
 * the favourite id have setters, so a screen can update the object in place and pass it on
 * serialized. For that to work, the image list must be a serializable implementation.
 */
package com.velsatia.zgdj.model.app.home;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯 (announceList rows); handed back from the detail screen in an Intent.
 */
public class AnnounceEntity implements Serializable {
    private int announceId;
    private String title;
    private String icon;
    private String modifiedDate;
    private String departmentName;
    /**
     * An int whose allowed values are not defined in this class.
     */
    private int viewType;
    private List<String> images;
    private int zanTotal;
    private int commentTotal;
    private int alreadyRead;
    private String content;
    /**
     * Nothing here ties this flag to zanTotal, so each must be set separately.
     */
    private int alreadyZan;
    private int collectId;

    public int getAnnounceId() {
        return announceId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getViewType() {
        return viewType;
    }

    public List<String> getImages() {
        return images;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(int alreadyRead) {
        this.alreadyRead = alreadyRead;
    }

    public String getContent() {
        return content;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    /**
     * The caller's favourite of this announcement (announce!getAnnounceDetailById), 0 when none.
     */
    public int getCollectId() {
        return collectId;
    }

    /**
     * Setting this to 0 makes getCollectId report that there is no favourite.
     */
    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }
}
