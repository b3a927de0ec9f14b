/*
 * Wraps a list of PushMessageGroupEntity records from a reply; the list passes through get and set
 * unchanged and is null until set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.push.PushMessageGroupEntity;

import java.util.List;

public class PushMessageGroupApiResponse extends ApiResponse {
  private List<PushMessageGroupEntity> messageGroupList;

  public List<PushMessageGroupEntity> getMessageGroupList() {
    return messageGroupList;
  }

  public void setMessageGroupList(List<PushMessageGroupEntity> messageGroupList) {
    this.messageGroupList = messageGroupList;
  }
}
