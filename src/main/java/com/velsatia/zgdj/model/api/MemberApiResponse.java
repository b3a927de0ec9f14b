/*
 * Bundles one GroupEntity with three separate lists of MemberListEntity from a single reply, so a
 * screen can show the group together with its members.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.GroupEntity;
import com.velsatia.zgdj.model.app.group.MemberListEntity;

import java.util.List;

/**
 * The three lists share one element type, and the list an entry sits in is the only thing that
 * separates them here; any of them may be null if never set.
 */
public class MemberApiResponse extends ApiResponse {
  private GroupEntity groupEntity;
  private List<MemberListEntity> memberList;
  /**
   * harmastList is kept apart from memberList and adminList, and nothing here merges or dedupes
   * the three.
   */
  private List<MemberListEntity> harmastList;
  private List<MemberListEntity> adminList;

  public GroupEntity getGroupEntity() {
    return groupEntity;
  }

  public void setGroupEntity(GroupEntity groupEntity) {
    this.groupEntity = groupEntity;
  }

  public List<MemberListEntity> getMemberList() {
    return memberList;
  }

  public void setMemberList(List<MemberListEntity> memberList) {
    this.memberList = memberList;
  }

  public List<MemberListEntity> getHarmastList() {
    return harmastList;
  }

  public void setHarmastList(List<MemberListEntity> harmastList) {
    this.harmastList = harmastList;
  }

  public List<MemberListEntity> getAdminList() {
    return adminList;
  }

  public void setAdminList(List<MemberListEntity> adminList) {
    this.adminList = adminList;
  }

}
