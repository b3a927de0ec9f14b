/*
 * Wraps one PayOrderDetailsEntity for a single past pay order; it is Serializable, and the getter
 * returns the stored object itself, or null when none was set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.pay.PayOrderDetailsEntity;

import java.io.Serializable;

public class PayHistoryOrderDetailApiResponse extends ApiResponse implements Serializable {
  private PayOrderDetailsEntity payHistoryOrderDetail;

  public PayOrderDetailsEntity getPayHistoryOrderDetail() {
    return payHistoryOrderDetail;
  }

  public void setPayHistoryOrderDetail(PayOrderDetailsEntity payHistoryOrderDetail) {
    this.payHistoryOrderDetail = payHistoryOrderDetail;
  }
}
