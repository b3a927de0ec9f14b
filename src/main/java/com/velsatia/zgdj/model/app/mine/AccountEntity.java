/*
 * Holds one payment record with the payee's image and name, the payer's name, two amounts, status
 * and pay type codes, and a pay time; it has only getters.
 */
package com.velsatia.zgdj.model.app.mine;

/**
 * 打赏或收入记录; status 1 未支付 2 支付中 3 已支付 4 支付失败, payType 1 微信.
 */
public class AccountEntity {
    private String toImgUrl;
    private String toUserName;
    private String fromUserName;
    /**
     * payMoney and totalPrice are doubles, so amounts carry binary floating-point rounding and
     * need formatting for display.
     */
    private double payMoney;
    private double totalPrice;
    private int status;
    /**
     * An int whose values this class doesn't define.
     */
    private int payToAnchor;
    private int payType;
    /**
     * Kept as an unparsed string.
     */
    private String payTime;

    public String getToImgUrl() {
        return toImgUrl;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getPayToAnchor() {
        return payToAnchor;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }
}
