/*
 * Maps one chapter row of the live_chapter table through LiteOrm annotations. Each row pairs the
 * chapter's server fields (chapterId, downurl) with per-user download bookkeeping (localPath,
 * state). Only the four annotated columns carry column names here.
 */
package com.velsatia.zgdj.model.app.live;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 直播课堂回顾的章节（课时），也是下载记录表 live_chapter 的一行
 */
@Table("live_chapter")
public class LivePlaybackDetailChapterEntity implements Serializable {

    /**
     * 数据库列名
     */
    public static final String COL_DBID = "_dbId";
    /**
     * Queries can use these constants to name the same columns the annotations declare, so a
     * column name changes in one place.
     */
    public static final String COL_USERID = "_userId";
    public static final String COL_LOCALPATH = "_localPath";
    public static final String COL_STATE = "_state";

    @Column(COL_DBID)
    @NotNull
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId;// 由userId、直播id和章节id生成
    @Column(COL_USERID)
    private int userId;
    @Column(COL_LOCALPATH)
    private String localPath;// 下载后的本地文件
    @Column(COL_STATE)
    private int state;// 下载状态

    private int chapterId;
    private String downurl;// 视频下载地址

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    /**
     * userId can be set but has no getter here.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getDownurl() {
        return downurl;
    }
}
