/*
 * Holds the course list of one typed course-list API reply.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CourseEntity;

import java.util.List;

/**
 * 课程列表（activity!getCourseListForType）
 */
public class StudyCourseListApiResponse extends ApiResponse {

    /**
     * Stays null until filled, and the class offers no setter.
     */
    private List<CourseEntity> courseList;

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
