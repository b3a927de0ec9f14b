/*
 * Extends ApiResponse with a list of LiveCommentReplyEntity items, held by reference and null
 * until setReplyList runs.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.live.LiveCommentReplyEntity;

import java.util.List;

public class LiveReplyApiResponse extends ApiResponse {
    private List<LiveCommentReplyEntity> replyList;

    public List<LiveCommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<LiveCommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
