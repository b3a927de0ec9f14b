/*
 * Lets a comment list tell its page which comment or reply was tapped, with hint and target.
 */
package com.velsatia.zgdj.base;

import com.velsatia.zgdj.model.app.UserEntity;

/**
 * 点击评论或回复后, 通知页面更新输入框的提示和回复对象
 */
public interface OnClickReplyCallback {
    void updateUI(String hint, int position, int id, UserEntity user, CommentType type);
}
