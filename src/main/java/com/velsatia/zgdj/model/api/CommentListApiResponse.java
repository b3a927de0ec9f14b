/*
 * Holds one list of CommentEntity items from a reply, exposed through a single getter with no
 * setter.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.home.CommentEntity;
import java.util.List;

/**
 * 评论列表.
 */
public class CommentListApiResponse extends ApiResponse {
    private List<CommentEntity> commentList;

    public List<CommentEntity> getCommentList() {
        return commentList;
    }
}
