/*
 * Holds one note with its type, title, content and creation time, plus per-note counters and flags
 * for likes (zan), collecting and sharing. Each method only reads or writes its own field. It is
 * Serializable, and every field is an int or a String. Unset ints read 0 and unset strings read
 * null.
 */
package com.velsatia.zgdj.model.app.mine;

import java.io.Serializable;

public class MineNoteEntity implements Serializable{

    /**
     * noteId identifies the note itself, separate from targetId, which is kept as its own int.
     */
    private int noteId;
    //目标id
    private int targetId;
    //笔记类型
    private String noteType;
    //标题
    private String title;
    //删除状态
    private int isDelete;
    //内容
    private String content;
    //分享id
    private int shareId;
    //收藏id
    private int collectId;
    //点赞id
    private int zanId;
    //是否点赞
    private int alreadyZan;
    //是否收藏
    private int alreadyCollect;
    //是否分享
    private int alreadyShare;
    //创建时间
    private String createDate;
    //点赞总数
    private int zanTotal;
    //是否作者
    private int isAuthor;

    /**
     * The already* fields are int status values and the *Id fields hold related ids; they are set
     * independently, so one can change without the other.
     */
    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getAlreadyCollect() {
        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    /**
     * isDelete is an int here, not a boolean; nothing limits it to 0 or 1.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * zanTotal is a stored count, not derived from alreadyZan or zanId.
     */
    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    /**
     * isAuthor is an int flag with no range check.
     */
    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }
}
