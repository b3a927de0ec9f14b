/*
 * Response whose data field is filled from the JSON key imgUrl through SerializedName; setData
 * returns this so calls can chain.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;

public class DashboardImageApiResponse extends ApiResponse {
    public String getData() {
        return data;
    }

    public DashboardImageApiResponse setData(String data) {
        this.data = data;
        return this;
    }

    @SerializedName("imgUrl")
    private String data;

}
