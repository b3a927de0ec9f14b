/*
 * Training class list response holding a list of course list entities; the getter returns the
 * stored reference, or null if it was never set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.train.CourseListEntity;

import java.util.List;

public class TrainClassListApiResponse extends ApiResponse {

    private List<CourseListEntity> courseList;

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListEntity> courseList) {
        this.courseList = courseList;
    }
}
