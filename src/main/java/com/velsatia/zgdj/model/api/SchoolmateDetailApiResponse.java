/*
 * Wraps a single SchoolmateDynamicEntity named shareEntity from a reply; get returns the stored
 * object, or null when none was set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;

public class SchoolmateDetailApiResponse extends ApiResponse {
  private SchoolmateDynamicEntity shareEntity;

  public SchoolmateDynamicEntity getShareEntity() {
    return shareEntity;
  }

  public void setShareEntity(SchoolmateDynamicEntity shareEntity) {
    this.shareEntity = shareEntity;
  }
}
