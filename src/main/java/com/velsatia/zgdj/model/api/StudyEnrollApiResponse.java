/*
 * Enrollment response carrying one status string, stored and returned as given with no check on
 * its value.
 */
package com.velsatia.zgdj.model.api;

public class StudyEnrollApiResponse extends ApiResponse {

    private String enrollStatus;

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }
}
