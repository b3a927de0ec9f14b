/*
 * Carries a push message's title, open_type and custom_content entity, plus a list of
 * PushMessageEntity records, on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.push.PushMessageEntity;

import java.util.List;

public class PushMessageApiResponse extends ApiResponse {
  private String title;
  /**
   * Field names keep their underscores; custom_content is written through setCustom_content but
   * read through getCustomContent.
   */
  private int open_type;
  private PushMessageEntity custom_content;
  /**
   * Nothing links messageList to custom_content, although both use PushMessageEntity.
   */
  private List<PushMessageEntity> messageList;

  public void setTitle(String title) {
    this.title = title;
  }

  public void setOpen_type(int open_type) {
    this.open_type = open_type;
  }

  public void setCustom_content(PushMessageEntity custom_content) {
    this.custom_content = custom_content;
  }

  public String getTitle() {
    return title;
  }

  public int getOpen_type() {
    return open_type;
  }

  public PushMessageEntity getCustomContent() {
    return custom_content;
  }

  public List<PushMessageEntity> getMessageList() {
    return messageList;
  }

  public void setMessageList(List<PushMessageEntity> messageList) {
    this.messageList = messageList;
  }
}
