/*
 * Holds the remaining replies under one comment, as one API reply.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.CommentReplyEntity;
import java.util.List;

/**
 * 评论的其余回复.
 */
public class ReplyApiResponse extends ApiResponse {
    /**
     * Stays null until it is filled from outside.
     */
    private List<CommentReplyEntity> replyList;

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }
}
