package com.velsatia.zgdj.base;

import android.view.View;

/**
 * 页面基础流程: 初始化控件, 初始化数据, 控件点击
 */
public interface IBaseViewListener {
    void initWidget();

    void initData();

    void onWidgetClick(View view);
}
