/*
 * One callback for a tap on a top bar button; BaseActivityWithTop dispatches to it.
 */
package com.velsatia.zgdj.base;

/**
 * 顶部栏按钮点击监听
 */
public interface ITopClickListener {
    void onTopClickListener();
}
