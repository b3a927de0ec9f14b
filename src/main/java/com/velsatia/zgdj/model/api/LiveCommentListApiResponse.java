/*
 * Extends ApiResponse with a list of LiveCommentEntity items, exposed through a getter and setter
 * and null until set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LiveCommentEntity;

import java.util.List;

public class LiveCommentListApiResponse extends ApiResponse {
    private List<LiveCommentEntity> commentList;

    public List<LiveCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<LiveCommentEntity> commentList) {
        this.commentList = commentList;
    }
}
