/*
 * Training class detail response carrying course identity, image, name, date range, enrollment and
 * attendance ids, a survey, resources and a training list. Every field is a plain holder with no
 * validation or derivation, so the ints read 0 and the objects read null until they are set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.model.app.train.TrainSurveyEntity;
import com.velsatia.zgdj.model.app.train.TrainingListEntity;

import java.util.List;

public class TrainClassDetailApiResponse extends ApiResponse {

    /**
     * Stored separately from any comment data; nothing here keeps it consistent with a comment
     * list.
     */
    private int commentTotal;
    private int courseId;

    private String courseImg;
    private String courseName;
    /**
     * Both dates are Strings, and nothing checks that startDate precedes endDate or that either
     * one parses.
     */
    private String startDate;
    private String endDate;
    /**
     * enrollId and actAttId default to 0, which here cannot be told apart from an id explicitly
     * set to 0.
     */
    private int enrollId;
    private int actAttId;
    private TrainSurveyEntity surveyEntity;
    private List<CourseResEntity> resourceList;
    /**
     * Reached only through getTraningList and setTraningList, whose spelling differs from the
     * field name.
     */
    private List<TrainingListEntity> trainingList;

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(int enrollId) {
        this.enrollId = enrollId;
    }

    public int getActAttId() {
        return actAttId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }

    public TrainSurveyEntity getSurveyEntity() {
        return surveyEntity;
    }

    public void setSurveyEntity(TrainSurveyEntity surveyEntity) {
        this.surveyEntity = surveyEntity;
    }

    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CourseResEntity> resourceList) {
        this.resourceList = resourceList;
    }

    public List<TrainingListEntity> getTraningList() {
        return trainingList;
    }

    public void setTraningList(List<TrainingListEntity> trainingList) {
        this.trainingList = trainingList;
    }
}
