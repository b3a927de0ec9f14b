/*
 * Maps the "replyListEntity" array onto a list of SecretaryComment named data; setData returns
 * this for chaining, and getData is null when the key is absent.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;
import com.velsatia.zgdj.model.app.secretary.SecretaryComment;

import java.util.List;

public class SecretaryCommentResponse extends ApiResponse {


    @SerializedName("replyListEntity")
    private List<SecretaryComment> data;

    public List<SecretaryComment> getData() {
        return data;
    }

    public SecretaryCommentResponse setData(List<SecretaryComment> data) {
        this.data = data;
        return this;
    }
}
