/*
 * Holds the details of one payment order as a plain mutable bean: order and transaction
 * identifiers, the trade code in both string and int form, the month count paid, the total, the
 * time, a remark, the fee name and the pay type. Each field has one getter and one setter with no
 * checks or derived values, so whatever a setter or deserializer stores is returned unchanged.
 * Serializable lets a whole instance be written with standard Java serialization.
 */
package com.velsatia.zgdj.model.app.pay;

import java.io.Serializable;

public class PayOrderDetailsEntity implements Serializable {

    /**
     * Numeric form of the trade code, kept apart from the String tradeCode; nothing here keeps the
     * two in step.
     */
    private int tradeCodeNumber;
    /**
     * An int flag rather than a boolean; an unset value reads as 0.
     */
    private int makeUp; //是否补缴
    private String orderNumber;//订单号
    private String transNo;
    private String tradeCode;//交易码
    /**
     * An int, so an unset month count reads as 0.
     */
    private int selectMonth;//缴费月份
    /**
     * Kept as a String, so callers must parse it before any arithmetic; no number format is
     * enforced here.
     */
    private String totalPrice;//共计
    /**
     * Stored as text; no date format is checked.
     */
    private String payTime;//交易时间
    private String remark;
    private String commodityName;//费用名称
    private String payType;

    public int getTradeCodeNumber() {
        return tradeCodeNumber;
    }

    public void setTradeCodeNumber(int tradeCodeNumber) {
        this.tradeCodeNumber = tradeCodeNumber;
    }

    public int getMakeUp() {
        return makeUp;
    }

    public void setMakeUp(int makeUp) {
        this.makeUp = makeUp;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public void setSelectMonth(int selectMonth) {
        this.selectMonth = selectMonth;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
