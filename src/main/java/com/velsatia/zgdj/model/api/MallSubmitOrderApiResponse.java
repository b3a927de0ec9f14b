/*
 * Holds three int results of submitting a mall order: the isExchange value, an order id and a
 * credit total, each 0 until set.
 */
package com.velsatia.zgdj.model.api;

public class MallSubmitOrderApiResponse extends ApiResponse {
  /**
   * Kept as an int rather than a boolean, so getIsExchange hands back the raw number for callers
   * to compare.
   */
  private int isExchange;
  private int orderId;
  private int totalCredits;

  public int getIsExchange() {
    return isExchange;
  }

  public void setIsExchange(int isExchange) {
    this.isExchange = isExchange;
  }

  public int getTotalCredits() {
    return totalCredits;
  }

  public void setTotalCredits(int totalCredits) {
    this.totalCredits = totalCredits;
  }

  public int getOrderId() {
    return orderId;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }
}
