/*
 * Response exposing one read-only flag, isAllow, which is false by default.
 */
package com.velsatia.zgdj.model.api;

public class DataAnalyzeVisibleResponse extends ApiResponse {

    private boolean isAllow;

    public boolean isAllow() {
        return isAllow;
    }
}
