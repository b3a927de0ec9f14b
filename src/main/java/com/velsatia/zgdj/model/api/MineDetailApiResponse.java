package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.UserEntity;

/**
 * 个人详情: the user and whether the caller follows them (attentionStatus, 0 = not followed).
 */
public class MineDetailApiResponse extends ApiResponse {
    private UserEntity userEntity;
    private int attentionStatus;

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }
}
