/*
 * Carries a training class's introduction: its name, image, dates, place, description and the
 * user's enrolment status.
 */
package com.velsatia.zgdj.model.api;

/**
 * 培训班介绍（class!getClassIntro）
 */
public class TrainClassIntroApiResponse extends ApiResponse {

    private String courseName;
    private String courseImg;
    /**
     * Dates arrive as strings, and this class does no parsing or range checks, so whatever format
     * the reply sends passes through unchanged.
     */
    private String startDate;
    private String endDate;
    private String courseAddress;
    private String courseDesc;
    private String enrollStatus;// 报名状态，见 AppConstants.TRAIN_ENROLLED*

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCourseAddress() {
        return courseAddress;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }
}
