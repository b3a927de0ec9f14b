/*
 * Pairs one UserEntity with a list of SchoolmateDynamicEntity records from the same reply; the two
 * are set and read independently, so either may be null while the other is filled.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;

import java.util.List;

public class SchoolmateListApiResponse extends ApiResponse {
  private UserEntity userEntity;
  private List<SchoolmateDynamicEntity> dynamicList;

  public List<SchoolmateDynamicEntity> getDynamicList() {
    return dynamicList;
  }

  public void setDynamicList(List<SchoolmateDynamicEntity> dynamicList) {
    this.dynamicList = dynamicList;
  }

  public UserEntity getUserEntity() {
    return userEntity;
  }

  public void setUserEntity(UserEntity userEntity) {
    this.userEntity = userEntity;
  }
}
