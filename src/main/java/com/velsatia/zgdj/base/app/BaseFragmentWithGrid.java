/*
 * Base for fragments that show a grid with header and footer support inside a pull-to-refresh
 * layout taken from include_ptr_grid. initWidget sends item clicks to the subclass, passes the
 * refresh layout to initPtrFrameLayout and registers the fragment as its own load-more listener.
 * After setAdapter, notifyDataSetChanged switches between the content and loading views by the
 * adapter's item count.
 */
package com.velsatia.zgdj.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgdj.utils.widget.ptr.loadmore.GridViewWithHeaderAndFooter;

/**
 * 带下拉刷新和分页GridView的Fragment基类
 */
public abstract class BaseFragmentWithGrid extends BaseFragment implements
		ILoadMoreListener,
		AdapterView.OnItemClickListener {
	@Bind(R.id.load_more_grid_view)
	protected GridViewWithHeaderAndFooter mLoadMoreGridView;// 自定义的分页GridView
	@Bind(R.id.include_loadmore_ptr)
	protected PtrClassicFrameLayout mPtrFrameLayout;// 可下拉刷新的View

    /**
     * Set by setAdapter and read by notifyDataSetChanged for its count; null until then.
     */
    private BaseAdapter mAdapter;// 适配器

	@Override
	public void initWidget() {
		mLoadMoreGridView.setOnItemClickListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
	}

	protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreGridView.setAdapter(adapter);
        mAdapter = adapter;
	}

	@Override
	public void refreshComplete() {
		super.refreshComplete();
		// The binder's unbind sets this to null, so a late refresh callback runs only the base
		// class part.
		if (mPtrFrameLayout != null)
			mPtrFrameLayout.refreshComplete();
	}

	protected void loadMoreFinish(boolean hasLoadMore) {
		mPtrFrameLayout.loadMoreFinish(hasLoadMore);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.include_ptr_grid;
	}

	protected void notifyDataSetChanged() {
		// Content shows only with at least one item; a null adapter or a count of 0 keeps the
		// loading view and skips notifying the adapter.
		if (mAdapter != null && mAdapter.getCount() > 0) {
			showContent();
			mAdapter.notifyDataSetChanged();
		} else
			showLoading();
	}
}
