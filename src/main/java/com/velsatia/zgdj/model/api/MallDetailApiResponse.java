package com.velsatia.zgdj.model.api;

/**
 * 订单详情.
 */
public class MallDetailApiResponse extends ApiResponse {
}
