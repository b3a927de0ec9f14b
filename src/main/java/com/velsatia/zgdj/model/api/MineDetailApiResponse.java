package com.velsatia.zgdj.model.api;

/**
 * 个人详情.
 */
public class MineDetailApiResponse extends ApiResponse {
}
