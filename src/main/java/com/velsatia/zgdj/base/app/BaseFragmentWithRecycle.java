/*
 * Base for pull-to-refresh fragments that host both a ListView and a RecyclerView from the
 * include_ptr_recycle_list layout, each with its own adapter and change notifier. initWidget wires
 * list item clicks, shows the RecyclerView, hands the refresh layout to initPtrFrameLayout and
 * registers the fragment as its own load-more listener. Both notifiers drive the same content and
 * loading state, so whichever is called last decides what is shown.
 */
package com.velsatia.zgdj.base.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 带下拉刷新、ListView和RecyclerView的Fragment基类
 */
public abstract class BaseFragmentWithRecycle extends BaseFragment implements
        ILoadMoreListener,
        AdapterView.OnItemClickListener {
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;// 自定义的分页ListView
    @Bind(R.id.include_rcy)
    protected RecyclerView mRecyclerView;// 分页RecycleView
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;// 可下拉刷新的View

    /**
     * Set by setAdapter and checked by notifyDataSetChanged; null until set.
     */
    private BaseAdapter mAdapter;// 适配器
    /**
     * Set by setRcyAdapter and checked by notifyRcyDataSetChanged; null until set.
     */
    private RecyclerView.Adapter mRcyAdapter;// 适配器

    @Override
    public void initWidget() {
        mLoadMoreListView.setOnItemClickListener(this);
        // Made visible here, so after initWidget its visibility no longer depends on the layout
        // file.
        mRecyclerView.setVisibility(View.VISIBLE);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    protected void setRcyAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mRcyAdapter = adapter;
    }

    protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreListView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // Null after unbind, so a refresh that completes late skips the layout call.
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.refreshComplete();
    }

    protected void loadMoreFinish(boolean hasLoadMore) {
        mPtrFrameLayout.loadMoreFinish(hasLoadMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_recycle_list;
    }

    protected void notifyDataSetChanged() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showContent();
            mAdapter.notifyDataSetChanged();
        } else
            showLoading();
    }

    protected void notifyRcyDataSetChanged() {
        // A null adapter or getItemCount() of 0 falls back to the loading view without notifying;
        // any positive count shows content and refreshes the adapter.
        if (mRcyAdapter != null && mRcyAdapter.getItemCount() > 0) {
            showContent();
            mRcyAdapter.notifyDataSetChanged();
        } else
            showLoading();
    }
}
