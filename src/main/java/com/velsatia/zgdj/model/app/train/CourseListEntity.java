/*
 * Plain data holder for one entry of a course list: enrollment status, start and end dates,
 * address, image, name, courseId and the zanId, alreadyZan and zanTotal values. It has no logic.
 * Each getter returns exactly what its setter stored, and unset fields stay null or 0.
 */
package com.velsatia.zgdj.model.app.train;

/**
 * @ClassName: CourseListEntity
 * @Description: 课程列表po
 */
public class CourseListEntity {

    /**
     * Status and dates are kept as raw strings. Nothing here parses or validates them, so format
     * checks fall to the code that reads them.
     */
    private String enrollStatus;//报名状态
    private String startDate;//开始时间
    private String courseAddress;//地址
    /**
     * zanId, alreadyZan and zanTotal are plain ints with no link kept between them, so updating
     * one does not adjust the others.
     */
    private int zanId;
    private String endDate;
    private int alreadyZan;
    /**
     * courseId defaults to 0 when never set, and callers cannot tell that apart from a real id of
     * 0.
     */
    private int courseId;
    private int zanTotal;
    private String courseImg;
    private String courseName;

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCourseAddress() {
        return courseAddress;
    }

    public void setCourseAddress(String courseAddress) {
        this.courseAddress = courseAddress;
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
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

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
