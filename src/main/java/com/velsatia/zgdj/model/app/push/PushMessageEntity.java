/*
 * Represents one push message, with getters that merge alternative fields into one value.
 * getMessageId falls back to entityid when messageId is 0, and getMessageType falls back to
 * messagetype when StrUtil.isEmpty reports messageType empty, so a message can arrive with either
 * field filled. getMessageGroup turns a null group into an empty string, and the other getters
 * return fields unchanged.
 */
package com.velsatia.zgdj.model.app.push;

import com.velsatia.zgdj.utils.util.StrUtil;

import java.io.Serializable;

public class PushMessageEntity implements Serializable {
    private int id;
    /**
     * Backup id that getMessageId reads only when messageId is 0.
     */
    private int entityid;
    private int messageId;//消息id
    private int messageTotal;//未读消息数
    private String title;//标题
    private int projectId;//项目id
    private String messageDesc;//描述
    private String messageType;//类型
    private String createTime;//消息创建时间
    /**
     * Differs from messageType only by letter case; getMessageType reads it as the fallback.
     */
    private String messagetype;//弹窗提示类型
    private String messageGroup;//消息所属分组

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public String getMessageType() {
        // Example: messageType empty and messagetype holding a value returns that value; if both
        // are empty, messagetype is returned as stored.
        return StrUtil.isEmpty(messageType) ? messagetype : messageType;
    }

    public int getMessageId() {
        // Zero counts as unset: messageId 0 with entityid 7 returns 7, while messageId 3 returns 3
        // whatever entityid holds.
        return messageId == 0 ? entityid : messageId;
    }

    public int getMessageTotal() {
        return messageTotal;
    }

    public void setMessageTotal(int messageTotal) {
        this.messageTotal = messageTotal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMessageGroup() {
        // Callers get "" instead of null, so grouping or comparing by this value needs no null
        // check.
        return messageGroup == null ? "" : messageGroup;
    }

    public void setMessageGroup(String messageGroup) {
        this.messageGroup = messageGroup;
    }

    public int getEntityid() {
        return entityid;
    }

    public void setEntityid(int entityid) {
        this.entityid = entityid;
    }

    /**
     * Returns the raw field, without the fallback that getMessageType applies.
     */
    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }
}
