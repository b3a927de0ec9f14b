/*
 * Holds one comment from a message board and its reply, with Gson annotations mapping the fields
 * to their JSON keys. Whether a reply exists is kept in the int state, where 1 means replied;
 * hasReply and setHasReply translate between it and a boolean. setReply also sets state to 1, so
 * calling it, even with null, marks the comment as replied, and each setter returns this for
 * chaining.
 */
package com.velsatia.zgdj.model.app.secretary;

import com.google.gson.annotations.SerializedName;

/**
 * 问党秘留言板的评论
 */
public class SecretaryComment {

    @SerializedName("username")
    private String commentator;
    @SerializedName("IMG")
    private String avatar;
    @SerializedName("commentcontent")
    private String comment;
    @SerializedName("creattime")
    private String time;
    @SerializedName("replycontent")
    private String reply;
    /**
     * 解析状态
     */
    private int state;

    /**
     * 解析状态是否为已回复
     */
    public boolean hasReply() {
        // Only exactly 1 counts as replied; any other value a deserializer puts in state, such as
        // 2, reads as false.
        return state == 1;
    }

    /**
     * Writes only 1 or 0, so state set this way always agrees with hasReply.
     */
    public SecretaryComment setHasReply(boolean hasReply) {
        if (hasReply) {
            this.state = 1;
        } else {
            this.state = 0;
        }
        return this;
    }

    public String getCommentator() {
        return commentator;
    }

    public SecretaryComment setCommentator(String commentator) {
        this.commentator = commentator;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public SecretaryComment setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public SecretaryComment setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getTime() {
        return time;
    }

    public SecretaryComment setTime(String time) {
        this.time = time;
        return this;
    }

    public String getReply() {
        return reply;
    }

    public SecretaryComment setReply(String reply) {
        this.reply = reply;
        setHasReply(true);
        return this;
    }
}
