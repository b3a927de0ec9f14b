/*
 * Shows a paged list of secretaries with pull-to-refresh and load-more. initWidget sets up the
 * layout and adapter, and initData creates the action object and requests the first page.
 * mAction.page is the shared page counter: onRefresh resets it to 1, onLoadMore increments it, and
 * loadData snapshots it for each request. Each response replaces the list for page 1 or appends
 * otherwise, then updates the loading or content view and stops the refresh indicator.
 */
package com.velsatia.zgdj.secretary;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.secretary.SecretaryActionImpl;
import com.velsatia.zgdj.model.api.SecretaryListApiResponse;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 书记列表
 */

public class SecretaryListFragment extends BaseFragment implements ILoadMoreListener {

    @Bind(R.id.include_loadmore_lv)
    RecyclerView mLoadMoreListView;

    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    private SecretaryListAdapter adapter;

    private SecretaryActionImpl mAction;


    public static SecretaryListFragment newInstance() {
        return new SecretaryListFragment();
    }


    @Override
    public void initWidget() {
        // The loading view stays until notifyDataSetChanged sees at least one row.
        showLoading();

        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);

        mLoadMoreListView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new SecretaryListAdapter();
        mLoadMoreListView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // loadData, onRefresh and onLoadMore all read mAction, so they depend on this assignment
        // having happened.
        mAction = new SecretaryActionImpl(this);
        loadData();
    }

    private void loadData() {
        final int requestPage = mAction.page;
        mAction.getSecretaryList(new IActionCallbackListener<SecretaryListApiResponse>() {
            @Override
            public void onSuccess(SecretaryListApiResponse data, Object... args) {
                // page is read when the request was sent, not when the response arrives.
                if (requestPage == 1) {
                    adapter.data.clear();
                }
                // Page 1 replaces the rows and later pages append. For example, 10 rows from page
                // 1, then 5 from page 2, leave 15 rows.
                adapter.data.addAll(data.getData());

                notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the refresh indicator stops and a failed next page is rolled back; the list is left as it was.
                if (requestPage > 1 && mAction.page == requestPage) {
                    mAction.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        mAction.page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mAction.page++;
        loadData();
    }

    /**
     * Stops the base class's indicator, then the pull-to-refresh layout's. The null check covers
     * responses that arrive after unbind has cleared the field.
     */
    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            this.mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 上拉刷新
     */
    protected void loadMoreFinish(boolean isLoadMore) {
        this.mPtrFrameLayout.loadMoreFinish(isLoadMore);
    }


    /**
     * A null adapter or an empty list shows the loading view, so an empty first page keeps the
     * user on loading.
     */
    protected void notifyDataSetChanged() {
        if (adapter != null && adapter.data.size() > 0) {
            showContent();
            adapter.notifyDataSetChanged();
        } else {
            showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_secretary_list;
    }
}
