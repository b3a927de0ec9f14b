/*
 * Describes one course, used both as a data object for course details and as a row of the LiteOrm
 * table "course". The dbId column is the primary key and must be assigned by the caller because of
 * AssignType.BY_MYSELF, while userId and downloadTime are stored under the column names held in
 * the COL_ constants. The fields marked @Ignore, the completion condition list and the note, are
 * not stored, and mDownloadResList is saved as a one-to-many relation to CourseResEntity rows. The
 * accessors themselves add no logic beyond reading and writing fields.
 */
package com.velsatia.zgdj.model.app.study;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;
import com.velsatia.zgdj.model.app.mine.MineNoteEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("course")
public class CourseEntity implements Serializable {

    public static final String COL_DBID  = "_dbId";
    public static final String COL_USERID  = "_userId";
    public static final String COL_DOWNLOADTIME  = "_downloadtime";
    /**
     * Id and count fields are ints, so any one never set reads as 0.
     */
    private int shareId;
    private int courseId;//课件id
    private String courseImg;//课件图片
    private String endDate;//截止时间
    private String startDate;//开始学习时间（学习时间）
    private int zanTotal;
    private int zanId;
    private int alreadyCollect;//是否已经收藏
    private int commentTotal;//评论数
    private int alreadyZan;//是否已经点赞
    private List<String> knowledgeList;//知识点
    private List<String> tagList;//标签
    private int alreadyShare;
    private String objective;
    private int actAttId;
    private String enrollStatus;//报名状态 101报名 102已结束
    /**
     * Not stored in the table, so after a course is loaded from the database this list stays null
     * unless set again.
     */
    @Ignore
    private List<CompletedConditionEntity> completedConditionList; //完成条件列表
    /**
     * knowldgeStr and completedConditionStr are plain String fields; nothing here builds them from
     * knowledgeList or completedConditionList, so whoever fills the lists must also set these if
     * the text form is wanted.
     */
    private String knowldgeStr;
    private String completedConditionStr;
    private int collectId;
    private int creditHours;
    private String creator;
    private String courseObjec;
    private String courseDesc;
    private int viewTotal;
    private String modifiedDate;
    private String courseName;
    /**
     * These flags are ints, not booleans, with no values defined here; an unset flag reads as 0.
     */
    private int isDelete;
    private int isAllowLearn;
    private int isPublic;
    private int score;
    /**
     * Stored under the _userId column; a query on it should use COL_USERID to match this
     * annotation.
     */
    @Column(COL_USERID)
    private int userId;
    private int allowDownload;
    private int allowShareWeixin;
    //文件下载字段
    @Column(COL_DOWNLOADTIME)
    public long downloadTime;
    /**
     * The annotations make dbId a required primary key that LiteOrm does not generate: it must be
     * set before saving, and two courses with the same dbId collide on one key.
     */
    @Column(COL_DBID)
    @NotNull
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dbId;//数据库主键
    /**
     * Not stored, so a note attached here is lost when the course is read back from the database.
     */
    @Ignore
    private MineNoteEntity noteEntity;
    // 数据库关联字段
    @Mapping(Relation.OneToMany)
    public ArrayList<CourseResEntity> mDownloadResList;

    public String getKnowldgeStr() {
        return knowldgeStr;
    }

    public void setKnowldgeStr(String knowldgeStr) {
        this.knowldgeStr = knowldgeStr;
    }

    public String getCompletedConditionStr() {
        return completedConditionStr;
    }

    public void setCompletedConditionStr(String completedConditionStr) {
        this.completedConditionStr = completedConditionStr;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public ArrayList<CourseResEntity> getDownloadResList() {
        return mDownloadResList;
    }

    public void setDownloadResList(ArrayList<CourseResEntity> mDownloadResList) {
        this.mDownloadResList = mDownloadResList;
    }

    public int getAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(int allowDownload) {
        this.allowDownload = allowDownload;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getCreditHours() { return creditHours; }

    public void setCreditHours(int creditHours) { this.creditHours = creditHours; }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getActAttId() {
        return actAttId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }

    public List<String> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<String> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyCollect() {
        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
    }

    public List<CompletedConditionEntity> getCompletedConditionList() {
        return completedConditionList;
    }

    public void setCompletedConditionList(List<CompletedConditionEntity> completedConditionList) {
        this.completedConditionList = completedConditionList;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public void setIsAllowLearn(int isAllowLearn) {
        this.isAllowLearn = isAllowLearn;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getAllowShareWeixin() {
        return allowShareWeixin;
    }

    public void setAllowShareWeixin(int allowShareWeixin) {
        this.allowShareWeixin = allowShareWeixin;
    }

    public MineNoteEntity getNoteEntity() {
        return noteEntity;
    }

    public void setNoteEntity(MineNoteEntity noteEntity) {
        this.noteEntity = noteEntity;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCourseObjec() {
        return courseObjec;
    }

    public void setCourseObjec(String courseObjec) {
        this.courseObjec = courseObjec;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }
}
