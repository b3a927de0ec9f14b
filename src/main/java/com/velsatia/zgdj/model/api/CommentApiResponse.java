/*
 * Read-only reply data: an int id and the time kept as a string, exposed through getters with no
 * setters.
 */
package com.velsatia.zgdj.model.api;

/**
 * 发表评论或回复的结果: 新的 id 和时间.
 */
public class CommentApiResponse extends ApiResponse {
    private int commentId;
    private String commentTime;

    public int getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
