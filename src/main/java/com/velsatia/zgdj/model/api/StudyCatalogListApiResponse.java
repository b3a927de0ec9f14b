/*
 * Response holding a catalog list and a course list, filled through setters and read back through
 * getters.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CatalogEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;

import java.util.ArrayList;
import java.util.List;

public class StudyCatalogListApiResponse extends ApiResponse {

    private List<CatalogEntity> catalogList;
    private List<CourseEntity> courseList;

    public List<CatalogEntity> getCatalogList() {
        // With no catalog list set, a new empty list is returned on each call but never stored, so
        // anything added to it is lost.
        if (this.catalogList == null) {
            return new ArrayList<>();
        }
        return catalogList;
    }

    public void setCatalogList(List<CatalogEntity> catalogList) {
        this.catalogList = catalogList;
    }

    public List<CourseEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseEntity> courseList) {
        this.courseList = courseList;
    }
}
