/*
 * Playback course record that doubles as a LiteOrm row in the table "live". dbId is the primary
 * key, userId and downloadTime have fixed column names, and chapterList is a many-to-many relation
 * to LivePlaybackDetailChapterEntity. The COL_ constants repeat those column names for use in
 * queries, and the key must be filled in before a save.
 */
package com.velsatia.zgdj.model.app.live;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * name 直播课堂
 * chapter 课时
 */
@Table("live")
public class LivePlaybackDetailEntity implements Serializable {

    public static final String COL_DOWNLOADTIME = "_downloadtime";// 数据库字段 下载时间
    public static final String COL_USERID = "_userId";// 数据库字段 用户Id
    public static final String COL_DBID = "_dbId";// 数据库字段 唯一数据库id（由userId和 playbackid生成） playbackid_userId

    @Column("_dbId")
    @NotNull
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId;// 本地数据库保存章节的唯一数据库id（由userId和 playbackid生成） playbackid_userId
    @Column("_userId")
    private int userId;//用户id
    /**
     * Not filled in by this class; a caller sets it, and it defaults to 0.
     */
    @Column("_downloadtime")
    private long downloadTime;
    private String browsebunm;
    private int chapter;
    private String coverimg;
    private String detailsimg;
    private String teacherName;
    private String introduction;
    private int participate;// 是否参与  0 为 否
    private String title;// 标题
    private int playbackid;

    /**
     * Public and also exposed through a getter and setter, so the list can be replaced or changed
     * directly. For Java serialization of this object, its elements must be serializable too.
     */
    @Mapping(Relation.ManyToMany)
    public ArrayList<LivePlaybackDetailChapterEntity> chapterList;// 课堂回顾章节

    public String getBrowsebunm() {
        return browsebunm;
    }

    public void setBrowsebunm(String browsebunm) {
        this.browsebunm = browsebunm;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getPlaybackid() {
        return playbackid;
    }

    public void setPlaybackid(int playbackid) {
        this.playbackid = playbackid;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailsimg() {
        return detailsimg;
    }

    public void setDetailsimg(String detailsimg) {
        this.detailsimg = detailsimg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public int getParticipate() {
        return participate;
    }

    public void setParticipate(int participate) {
        this.participate = participate;
    }

    public ArrayList<LivePlaybackDetailChapterEntity> getChapterList() {
        return chapterList;
    }

    public void setChapterList(ArrayList<LivePlaybackDetailChapterEntity> chapterList) {
        this.chapterList = chapterList;
    }
}
