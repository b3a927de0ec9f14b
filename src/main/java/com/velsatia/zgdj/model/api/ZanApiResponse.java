/*
 * Response returning one zanId int, which stays 0 until set.
 */
package com.velsatia.zgdj.model.api;

public class ZanApiResponse extends ApiResponse {

    private int zanId;

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }
}
