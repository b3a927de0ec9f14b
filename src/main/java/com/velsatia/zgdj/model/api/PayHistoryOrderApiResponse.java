/*
 * Wraps a list of PayOrderListEntity records for past pay orders; it is Serializable, and the list
 * field is package-private, so code in the same package can read it without the getter.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;

import java.io.Serializable;
import java.util.List;

public class PayHistoryOrderApiResponse extends ApiResponse implements Serializable {
  List<PayOrderListEntity> payHistoryOrderList;

  public List<PayOrderListEntity> getPayHistoryOrderList() {
    return payHistoryOrderList;
  }

  public void setPayHistoryOrderList(List<PayOrderListEntity> payHistoryOrderList) {
    this.payHistoryOrderList = payHistoryOrderList;
  }
}
