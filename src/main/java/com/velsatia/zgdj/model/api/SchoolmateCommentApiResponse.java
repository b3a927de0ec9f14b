/*
 * Wraps a list of SchoolmateCommentEntity records from a reply; get returns the same list that set
 * stored, or null when none was set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.schoolmate.SchoolmateCommentEntity;

import java.util.List;

public class SchoolmateCommentApiResponse extends ApiResponse {
  private List<SchoolmateCommentEntity> commentList;

  public List<SchoolmateCommentEntity> getCommentList() {
    return commentList;
  }

  public void setCommentList(List<SchoolmateCommentEntity> commentList) {
    this.commentList = commentList;
  }
}
