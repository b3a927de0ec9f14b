/*
 * Response carrying one int, actTestHistoryId, with plain accessors, on top of the shared
 * ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

public class ExamineSurveySaveApiResponse extends ApiResponse {

    private int actTestHistoryId;

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }
}
