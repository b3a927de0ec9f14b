package com.velsatia.zgdj.base;

/**
 * 评论类型: 评论, 回复评论, 回复回复
 */
public enum CommentType {
    COMMENT, COMMENT_REPLY, REPLY
}
