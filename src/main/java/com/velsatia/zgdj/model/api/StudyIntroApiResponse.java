/*
 * Course intro response holding a single CourseEntity; the field and accessors are named
 * courseList but carry one object, not a list.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CourseEntity;

public class StudyIntroApiResponse extends ApiResponse {

    private CourseEntity courseList;

    public CourseEntity getCourseList() {
        return courseList;
    }

    public void setCourseList(CourseEntity courseList) {
        this.courseList = courseList;
    }
}
