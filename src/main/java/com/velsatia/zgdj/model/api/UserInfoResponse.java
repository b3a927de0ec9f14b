/*
 * User info response wrapping one UserEntity.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.UserEntity;

public class UserInfoResponse extends ApiResponse {

    private UserEntity userEntity;

    public UserEntity getUserEntity() {
        return this.userEntity;
    }

    /**
     * Returns this so the setter can be chained, unlike the void setters of the other responses.
     */
    public UserInfoResponse setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
        return this;
    }
}
