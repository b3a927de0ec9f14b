/*
 * Base for fragments that show a ListView inside a pull-to-refresh layout taken from
 * include_ptr_list. initWidget first shows the loading state, then wires item clicks, passes the
 * refresh layout to initPtrFrameLayout and registers itself as load-more listener. Subclasses then
 * call setAdapter and, after each load, notifyDataSetChanged, which switches to content only when
 * the adapter has items.
 */
package com.velsatia.zgdj.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 带下拉刷新和分页ListView的Fragment基类
 */
public abstract class BaseFragmentWithList extends BaseFragment implements
        ILoadMoreListener,
        AdapterView.OnItemClickListener {
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;// 自定义的分页ListView
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;// 可下拉刷新的View

    /**
     * Set by setAdapter so notifyDataSetChanged can check its count; null until then.
     */
    private BaseAdapter mAdapter;// 适配器

    @Override
    public void initWidget() {
        showLoading();
        mLoadMoreListView.setOnItemClickListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreListView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // Null once unbind has cleared the bound views, so a refresh that finishes late only runs
        // the base class part.
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.refreshComplete();
    }

    protected void loadMoreFinish(boolean hasLoadMore) {
        mPtrFrameLayout.loadMoreFinish(hasLoadMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    protected void notifyDataSetChanged() {
        // For example, getCount() returning 0, or no adapter at all, keeps the loading view and
        // skips notifyDataSetChanged on the adapter.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showContent();
            mAdapter.notifyDataSetChanged();
        } else
            showLoading();
    }
}
