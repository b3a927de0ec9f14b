/*
 * Carries one String value, learnperiod, with a getter and setter on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

public class LiveUpdateLearningApiResponse extends ApiResponse {
    private String learnperiod;

    public String getLearnperiod() {
        return learnperiod;
    }

    public void setLearnperiod(String learnperiod) {
        this.learnperiod = learnperiod;
    }
}
