package com.velsatia.zgdj.model.app.live;

import java.io.Serializable;

/**
 * 直播评论的回复.
 */
public class LiveCommentReplyEntity implements Serializable {
}
