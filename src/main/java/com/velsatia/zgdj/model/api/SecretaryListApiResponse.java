/*
 * Maps the "secretaryListEntity" array onto a list of Secretary named data; setData returns this
 * so calls can be chained.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;
import com.velsatia.zgdj.model.app.secretary.Secretary;

import java.util.List;

public class SecretaryListApiResponse extends ApiResponse {

    @SerializedName("secretaryListEntity")
    private List<Secretary> data;

    public List<Secretary> getData() {
        return data;
    }

    public SecretaryListApiResponse setData(List<Secretary> data) {
        this.data = data;
        return this;
    }
}
