/*
 * Holds one study-center course resource and maps it to the course_res table through LiteOrm
 * annotations. The COL_* constants repeat the column names given in the @Column annotations, so
 * query code can name those columns without retyping the strings. dbId is the primary key, and
 * AssignType.BY_MYSELF leaves its value to the application, so the caller sets it before saving.
 * Implementing Serializable lets a whole entity be put into an Intent or Bundle.
 */
package com.velsatia.zgdj.model.app.study;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * @Description 学习中心资源po
 */
@Table("course_res")
public class CourseResEntity implements Serializable{

    /**
     * 数据库列名
     */
    public static final String COL_PATH = "_resPath";
    /**
     * Name of the primary-key column. The key is a String, so two entities with the same dbId text
     * address the same row.
     */
    public static final String COL_DBID = "_dbId";
    public static final String COL_LOCALPATH = "_localPath";
    public static final String COL_STATE = "_state";
    public static final String COL_DOWNLOADID = "_downloadId";
    public static final String COL_USERID = "_userId";

    /**
     * userId, state and downloadId are ints, so a value that was never set is stored as 0, not
     * null.
     */
    @Column(COL_USERID)
    private int userId;
    @Column (COL_STATE)
    private int state;
    @Column(COL_DOWNLOADID)
    private int downloadId;//下载ID
    private int allowEnter;
    /**
     * 开课日期
     */
    private String startTimestamp;
    @Column(COL_LOCALPATH)
    private String localPath;

    /**
     * Must be non-null and set by the caller before the first save, because BY_MYSELF means the
     * ORM does not generate the key.
     */
    @Column(COL_DBID)
    @NotNull
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId;
    /**
     * 资源下载地址
     */
    private String resUrl;
    /**
     * 课程模块ID
     */
    private int moduleId;
    @Column(COL_PATH)
    @NotNull
    private String resPath;
    /**
     * 课程模块名称
     */
    private String moduleName;
    /**
     * 课程资源id
     */
    private int resId;
    /**
     * 课程资类型
     */
    private String resType;
    /**
     * These four path fields sit beside localPath and resPath. The class keeps all of them
     * independent and derives none from another.
     */
    private String filePath;
    private String androidFilePath;
    private String pdfFilePath;
    private String htmlFilePath;
    private String resContent;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getAllowEnter() {
        return allowEnter;
    }

    public void setAllowEnter(int allowEnter) {
        this.allowEnter = allowEnter;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDbId() {
        return dbId;
    }

    /**
     * Changing dbId after a save makes this entity point at a different row key. It does not
     * rename the stored row.
     */
    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResContent() {
        return resContent;
    }

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public String getHtmlFilePath() {
        return htmlFilePath;
    }

    public void setHtmlFilePath(String htmlFilePath) {
        this.htmlFilePath = htmlFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAndroidFilePath() {
        return androidFilePath;
    }

    public void setAndroidFilePath(String androidFilePath) {
        this.androidFilePath = androidFilePath;
    }
}
