/*
 * Wraps a list of ExamineTestEntity records from a reply; the getter returns the stored list
 * directly, or null when it was never set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineTestEntity;

import java.util.List;

public class MineTestApiResponse extends ApiResponse {
  private List<ExamineTestEntity> testList;

  public List<ExamineTestEntity> getTestList() {
    return testList;
  }

  public void setTestList(List<ExamineTestEntity> testList) {
    this.testList = testList;
  }
}
