/*
 * Two callbacks of a paged list: one for pull-to-refresh and one for loading further rows.
 */
package com.velsatia.zgdj.base;

/**
 * 下拉刷新和加载更多监听
 */
public interface ILoadMoreListener {
    void onRefresh();

    void onLoadMore();
}
