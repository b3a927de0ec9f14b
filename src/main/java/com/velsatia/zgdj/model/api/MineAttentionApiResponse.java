/*
 * Returns MineRelationEntity records together with an attention status and a people total, layered
 * on ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mine.MineRelationEntity;

import java.util.List;

public class MineAttentionApiResponse extends ApiResponse {
  private List<MineRelationEntity> relationList;
  /**
   * Raw int status that defaults to 0 when absent.
   */
  private int attentionStatus;
  /**
   * A separate count, not derived from relationList.size(), so the two can differ, for example 20
   * rows against a peopletotal of 135.
   */
  private int peopletotal;

  public List<MineRelationEntity> getRelationList() {
    return relationList;
  }

  public void setRelationList(List<MineRelationEntity> relationList) {
    this.relationList = relationList;
  }

  public int getAttentionStatus() {
    return attentionStatus;
  }

  public void setAttentionStatus(int attentionStatus) {
    this.attentionStatus = attentionStatus;
  }

  public int getPeopletotal() {
    return peopletotal;
  }

  public void setPeopletotal(int peopletotal) {
    this.peopletotal = peopletotal;
  }
}
