/*
 * Response carrying one int, userCreditPoint, with a getter and setter, on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

public class AskPreSaveQuestionApiResponse extends ApiResponse {
    public int getUserCreditPoint() {
        return userCreditPoint;
    }

    public void setUserCreditPoint(int userCreditPoint) {
        this.userCreditPoint = userCreditPoint;
    }

    private int userCreditPoint;
}
