/*
 * Carries on top of ApiResponse a UserEntity, a default ProjectEntity, two token strings, an int
 * expiry value, a long creation timestamp and an int live flag, each with plain accessors.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.UserEntity;

public class LoginApiResponse extends ApiResponse {
    private UserEntity userEntity;
    private ProjectEntity defaultProject;
    /**
     * token and refresh_token are independent Strings; nothing here derives one from the other or
     * checks expiry.
     */
    private String token;
    /**
     * The underscore field names are mirrored in the accessor names, as in getRefresh_token and
     * getExpires_in.
     */
    private String refresh_token;
    private int expires_in;
    private long create_timestamp;
    /**
     * enableLive is an int rather than a boolean, and its getter returns the raw int unchanged.
     */
    private int enableLive;

    public int getEnableLive() {
        return enableLive;
    }

    public void setEnableLive(int enableLive) {
        this.enableLive = enableLive;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }

    public void setCreate_timestamp(long create_timestamp) {
        this.create_timestamp = create_timestamp;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public ProjectEntity getDefaultProject() {
        return defaultProject;
    }

    public void setDefaultProject(ProjectEntity defaultProject) {
        this.defaultProject = defaultProject;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
