/*
 * Response with a remark text and an isCanPay flag; both setters return this, so calls chain, as
 * in setCanPay(true).setRemark(text).
 */
package com.velsatia.zgdj.model.api;

public class CheckCanPayResponse extends ApiResponse {

    private String remark;
    private boolean isCanPay;

    public String getRemark() {
        return remark;
    }

    public CheckCanPayResponse setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public boolean isCanPay() {
        return isCanPay;
    }

    public CheckCanPayResponse setCanPay(boolean canPay) {
        isCanPay = canPay;
        return this;
    }

}
