/*
 * Wraps collected CourseEntity items, with the same shape as the other collect replies but typed
 * for courses; the list may be null.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.study.CourseEntity;

import java.util.List;

public class MineCollectCourseApiResponse extends ApiResponse {
  private List<CourseEntity> collectList;

  public List<CourseEntity> getCollectList() {
    return collectList;
  }

  public void setCollectList(List<CourseEntity> collectList) {
    this.collectList = collectList;
  }
}
