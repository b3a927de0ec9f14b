/*
 * Wraps a list of CourseListEntity records from a reply; neither get nor set copies the list or
 * guards against null.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.train.CourseListEntity;

import java.util.List;

public class MineTrainApiResponse extends ApiResponse {
  private List<CourseListEntity> courseList;

  public List<CourseListEntity> getCourseList() {
    return courseList;
  }

  public void setCourseList(List<CourseListEntity> courseList) {
    this.courseList = courseList;
  }
}
