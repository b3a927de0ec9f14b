/*
 * Course detail response bundling one course, two exam records, a resource list and a survey.
 * Every field stays null until its setter runs, and each getter returns exactly the reference that
 * was set, with no copying or defaults.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseExamEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.model.app.train.TrainSurveyEntity;

import java.util.List;

public class StudyCourseDetailApiesponse extends ApiResponse {

    private CourseEntity courseEntity;
    /**
     * Both exam slots share the CourseExamEntity type, so only the field and accessor names tell
     * the earlier record from the later one.
     */
    private CourseExamEntity preCourseEntity;
    private CourseExamEntity afterCourseEntity;
    /**
     * Unlike the catalog list response, this getter has no empty-list fallback, so callers must
     * handle null.
     */
    private List<CourseResEntity> resourceList;
    private TrainSurveyEntity surveyEntity;

    public CourseEntity getCourseEntity() {
        return courseEntity;
    }

    public void setCourseEntity(CourseEntity courseEntity) {
        this.courseEntity = courseEntity;
    }

    public CourseExamEntity getAfterCourseEntity() {
        return afterCourseEntity;
    }

    public void setAfterCourseEntity(CourseExamEntity afterCourseEntity) {
        this.afterCourseEntity = afterCourseEntity;
    }

    public CourseExamEntity getPreCourseEntity() {
        return preCourseEntity;
    }

    public void setPreCourseEntity(CourseExamEntity preCourseEntity) {
        this.preCourseEntity = preCourseEntity;
    }

    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CourseResEntity> resourceList) {
        this.resourceList = resourceList;
    }

    public TrainSurveyEntity getSurveyEntity() {
        return surveyEntity;
    }

    public void setSurveyEntity(TrainSurveyEntity surveyEntity) {
        this.surveyEntity = surveyEntity;
    }
}
