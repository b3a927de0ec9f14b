/*
 * Wraps collected MineNoteEntity items; getCollectList returns the stored reference, so callers
 * share it and can change it, and it may be null.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mine.MineNoteEntity;

import java.util.List;

public class MineCollectNoteApiResponse extends ApiResponse {
  private List<MineNoteEntity> collectList;

  public List<MineNoteEntity> getCollectList() {
    return collectList;
  }

  public void setCollectList(List<MineNoteEntity> collectList) {
    this.collectList = collectList;
  }
}
