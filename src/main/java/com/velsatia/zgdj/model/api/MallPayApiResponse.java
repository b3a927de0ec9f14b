/*
 * Carries an order code and a list of recommended GoodsEntity items from a mall payment reply, on
 * top of the fields ApiResponse already holds.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mall.GoodsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Also Serializable, so the object can be passed where Java serialization is required.
 */
public class MallPayApiResponse extends ApiResponse implements Serializable {
  private String orderCode;
  private List<GoodsEntity> recommendGoods;

  public String getOrderCode() {
    return orderCode;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public List<GoodsEntity> getRecommendGoods() {
    return recommendGoods;
  }

  public void setRecommendGoods(List<GoodsEntity> recommendGoods) {
    this.recommendGoods = recommendGoods;
  }
}
