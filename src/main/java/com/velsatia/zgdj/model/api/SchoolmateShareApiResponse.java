package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;

import java.util.List;

/**
 * One person's dynamics, a page at a time. Null until set.
 */
public class SchoolmateShareApiResponse extends ApiResponse {
  private List<SchoolmateDynamicEntity> shareList;

  public List<SchoolmateDynamicEntity> getShareList() {
    return shareList;
  }
}
