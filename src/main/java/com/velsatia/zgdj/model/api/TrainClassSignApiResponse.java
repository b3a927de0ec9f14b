/*
 * Sign-in response with a single alreadySign int, which reads 0 until set.
 */
package com.velsatia.zgdj.model.api;

public class TrainClassSignApiResponse extends ApiResponse {
    private int alreadySign;

    public int getAlreadySign() {
        return alreadySign;
    }

    public void setAlreadySign(int alreadySign) {
        this.alreadySign = alreadySign;
    }
}
