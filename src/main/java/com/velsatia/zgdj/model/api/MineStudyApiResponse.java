/*
 * Holds the course list of the user's study-record reply.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CourseEntity;
import java.util.List;

/**
 * 学习记录.
 */
public class MineStudyApiResponse extends ApiResponse {
    /**
     * May be null, since nothing here assigns it.
     */
    private List<CourseEntity> courseList;

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
