package com.velsatia.zgdj.model.app.mine;

/**
 * 积分合计.
 */
public class TotalIntegralEntity {
}
