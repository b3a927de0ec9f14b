/*
 * Class enrollment response pairing an enrollment status string with an attendance id.
 */
package com.velsatia.zgdj.model.api;

public class TrainClassEnrollApiResponse extends ApiResponse {
    private String enrollStatus;
    /**
     * Plain int, so it reads 0 when the response never set it.
     */
    private int actAttId;

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public int getActAttId() {
        return actAttId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }
}
