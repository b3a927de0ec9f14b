/*
 * Holds the fields of a token refresh reply: the new token, a refresh token, a lifetime and a
 * creation timestamp, read through getters named after the underscored fields.
 */
package com.velsatia.zgdj.model.api;

/**
 * token 刷新结果 (user!updateToken).
 */
public class AppUpdateTokenApiResponse extends ApiResponse {
    private String token;
    private String refresh_token;
    private int expires_in;
    private long create_timestamp;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }
}
