package com.velsatia.zgdj.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 带顶部栏、下拉刷新和分页ListView的Activity基类, BaseFragmentWithList 的 Activity 版本.
 * A layout replacing include_ptr_list must hold include_loadmore_lv and include_loadmore_ptr.
 */
public abstract class BaseActivityWithTopList extends BaseActivityWithTop implements
        ILoadMoreListener,
        AdapterView.OnItemClickListener {
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;// 自定义的分页ListView
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;// 可下拉刷新的View

    private BaseAdapter mAdapter;// 适配器

    @Override
    public void initWidget() {
        // The page starts in the loading state and switches to content when data arrives.
        showLoading();
        mLoadMoreListView.setOnItemClickListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreListView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.refreshComplete();
    }

    protected void loadMoreFinish(boolean hasLoadMore) {
        mPtrFrameLayout.loadMoreFinish(hasLoadMore);
    }

    /**
     * An unset or empty adapter shows the loading (empty) view; otherwise content is shown and
     * the adapter notified.
     */
    protected void notifyDataSetChanged() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showContent();
            mAdapter.notifyDataSetChanged();
        } else
            showLoading();
    }
}
