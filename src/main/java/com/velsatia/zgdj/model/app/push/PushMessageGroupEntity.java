/*
 * Groups messages under one creation date for display as a flat list whose extra entry is that
 * date.
 */
package com.velsatia.zgdj.model.app.push;

import java.util.List;

public class PushMessageGroupEntity {
    private String createDate;
    private List<MessageGroupEntity> messageList;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<MessageGroupEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageGroupEntity> messageList) {
        this.messageList = messageList;
    }

    public int getItemCount() {
        // The +1 counts the date entry; a messageList never set throws NullPointerException here.
        return messageList.size() + 1;
    }

    public Object getItem(int position) {
        // Example: with 3 messages, indexes 0 to 2 give messages, and index 3 or any index outside
        // 0..2 gives createDate.
        if (position >= 0 && position < messageList.size()) {
            return messageList.get(position);
        } else {
            return createDate;
        }
    }
}
