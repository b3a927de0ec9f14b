/*
 * One callback that hands a result back to its caller as an int type code.
 */
package com.velsatia.zgdj.base;

/**
 * 结果回调
 */
public interface IResultBackListener {
    void resultBack(int type);
}
