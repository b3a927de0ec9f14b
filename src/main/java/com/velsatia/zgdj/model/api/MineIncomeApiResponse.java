package com.velsatia.zgdj.model.api;

/**
 * 打赏和收入记录.
 */
public class MineIncomeApiResponse extends ApiResponse {
}
