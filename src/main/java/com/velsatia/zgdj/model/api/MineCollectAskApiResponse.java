/*
 * Wraps the collected KnowQuestionEntity items from a reply; the getter hands back the stored list
 * itself, which may be null.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;

import java.util.List;

public class MineCollectAskApiResponse extends ApiResponse {
  private List<KnowQuestionEntity> collectList;

  public List<KnowQuestionEntity> getCollectList() {
    return collectList;
  }

  public void setCollectList(List<KnowQuestionEntity> collectList) {
    this.collectList = collectList;
  }
}
