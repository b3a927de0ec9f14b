/*
 * Holds the full detail of one note as returned by the server: its ids, title, content, type and
 * creation date, plus int status values and ids for collect, share and zan. Every field is set on
 * its own, and nothing here checks that they agree, for example that collectId is non-zero only
 * when alreadyCollect is set.
 */
package com.velsatia.zgdj.model.api;

/**
 * Flag-like fields such as isDelete, isPublic, isAuthor and alreadyZan are ints rather than
 * booleans, so callers compare them against numbers; all of them default to 0 when the reply
 * leaves them out.
 */
public class MineNoteDetailApiResponse extends ApiResponse {
  private int targetId;
  private int noteId;
  /**
   * zanTotal is a count kept apart from alreadyZan and zanId, so changing one of them locally does
   * not adjust the others.
   */
  private int zanTotal;
  private int alreadyCollect;
  private int zanId;
  private int alreadyZan;
  /**
   * content, title, noteType and createDate are Strings that stay null when absent; createDate is
   * kept as unparsed text.
   */
  private String content;
  private String title;
  private int shareId;
  private int isAuthor;
  private int isPublic;
  private int alreadyShare;
  private int isAllowLearn;
  private String noteType;
  private int collectId;
  private String createDate;
  private int isDelete;

  public int getIsDelete() {
    return isDelete;
  }

  public void setIsDelete(int isDelete) {
    this.isDelete = isDelete;
  }

  public int getIsAllowLearn() {
    return isAllowLearn;
  }

  public void setIsAllowLearn(int isAllowLearn) {
    this.isAllowLearn = isAllowLearn;
  }

  public int getIsPublic() {
    return isPublic;
  }

  public void setIsPublic(int isPublic) {
    this.isPublic = isPublic;
  }

  public int getAlreadyShare() {
    return alreadyShare;
  }

  public void setAlreadyShare(int alreadyShare) {
    this.alreadyShare = alreadyShare;
  }

  public int getZanId() {
    return zanId;
  }

  public void setZanId(int zanId) {
    this.zanId = zanId;
  }

  public int getAlreadyZan() {
    return alreadyZan;
  }

  public void setAlreadyZan(int alreadyZan) {
    this.alreadyZan = alreadyZan;
  }

  public int getTargetId() {
    return targetId;
  }

  public void setTargetId(int targetId) {
    this.targetId = targetId;
  }

  public int getNoteId() {
    return noteId;
  }

  public void setNoteId(int noteId) {
    this.noteId = noteId;
  }

  public int getZanTotal() {
    return zanTotal;
  }

  public void setZanTotal(int zanTotal) {
    this.zanTotal = zanTotal;
  }

  public int getAlreadyCollect() {
    return alreadyCollect;
  }

  public void setAlreadyCollect(int alreadyCollect) {
    this.alreadyCollect = alreadyCollect;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getShareId() {
    return shareId;
  }

  public void setShareId(int shareId) {
    this.shareId = shareId;
  }

  public String getNoteType() {
    return noteType;
  }

  public void setNoteType(String noteType) {
    this.noteType = noteType;
  }

  public int getCollectId() {
    return collectId;
  }

  public void setCollectId(int collectId) {
    this.collectId = collectId;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public int getIsAuthor() {
    return isAuthor;
  }

  public void setIsAuthor(int isAuthor) {
    this.isAuthor = isAuthor;
  }
}
