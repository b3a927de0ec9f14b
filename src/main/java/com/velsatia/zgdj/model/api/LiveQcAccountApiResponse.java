/*
 * Holds seven values on top of ApiResponse: two int time fields, the sign string, two string
 * identifiers, a nickname and an int user identifier, all reached through getters and setters.
 */
package com.velsatia.zgdj.model.api;

import java.io.Serializable;

/**
 * All seven fields are primitives or Strings, so serializing them needs no further Serializable
 * types.
 */
public class LiveQcAccountApiResponse extends ApiResponse implements Serializable {
    private int expireTime;
    private String sign;
    private String imId;
    private String nickname;
    private String imName;
    /**
     * userImId is an int while imId is a String; the two are stored independently and neither is
     * derived from the other.
     */
    private int userImId;
    private int initTime;

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getUserImId() {
        return userImId;
    }

    public void setUserImId(int userImId) {
        this.userImId = userImId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getInitTime() {
        return initTime;
    }

    public void setInitTime(int initTime) {
        this.initTime = initTime;
    }

    public String getImName() {
        return imName;
    }

    public void setImName(String imName) {
        this.imName = imName;
    }
}
