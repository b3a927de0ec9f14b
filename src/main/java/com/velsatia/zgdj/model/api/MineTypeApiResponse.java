/*
 * Wraps a list of MineTypeEntity records; the list reference passes through set and get unchanged
 * and may be null.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mine.MineTypeEntity;

import java.util.List;

public class MineTypeApiResponse extends ApiResponse {
  private List<MineTypeEntity> typeList;

  public List<MineTypeEntity> getTypeList() {
    return typeList;
  }

  public void setTypeList(List<MineTypeEntity> typeList) {
    this.typeList = typeList;
  }
}
