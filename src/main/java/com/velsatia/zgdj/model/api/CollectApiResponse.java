/*
 * Response carrying one int, collectId, with a getter and setter, on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

public class CollectApiResponse extends ApiResponse {

    private int collectId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }
}
