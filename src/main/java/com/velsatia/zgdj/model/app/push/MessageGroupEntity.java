/*
 * Holds one message of a group: its id, a type string, a creation time string, a title and the
 * content, all read-only. The field comments say the id and type together decide which page a
 * message opens.
 */
package com.velsatia.zgdj.model.app.push;

import java.io.Serializable;

/**
 * 分组消息详情中的一条消息 (message!getMessageListByGroup 的 messageList 元素).
 */
public class MessageGroupEntity implements Serializable {
    private int messageId;//消息id(跳转目标id)
    private String messageType;//类型, 决定跳转页面
    private String createTime;//创建时间
    private String title;//标题
    private String messageContent;//内容

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
