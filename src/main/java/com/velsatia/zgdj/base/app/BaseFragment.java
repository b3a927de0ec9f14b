/*
 * Base for the app's fragments: it stacks a content view and a pull-to-refresh empty view in one
 * FrameLayout and switches between them with showContent and showLoading. onCreateView builds both
 * views and binds the annotated fields. onViewCreated then shows the content, creates the progress
 * dialog and calls initWidget before initData, so both of those can use the bound views and the
 * dialog. Pulls on any PtrClassicFrameLayout passed to initPtrFrameLayout are forwarded to
 * mILoadMoreListener, which subclasses set. onDestroyView cancels the dialog and unbinds;
 * onDestroy cancels network requests tagged with the class's simple name and leaves the event bus.
 */
package com.velsatia.zgdj.base.app;

import android.os.Bundle;
import android.util.Log;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.IBaseViewListener;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.utils.util.AlertUtil;
import com.velsatia.zgdj.utils.util.AppUtil;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgdj.utils.widget.ptr.PtrDefaultHandler2;
import com.velsatia.zgdj.utils.widget.ptr.PtrFrameLayout;
import com.velsatia.zgdj.utils.widget.sweetalert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * description : fragment基类, BaseActivity 的 Fragment 版本.
 * 页面由内容视图和空视图(include_empty_ptr, 可下拉刷新)叠放组成, showContent/showLoading 切换.
 */
public abstract class BaseFragment extends Fragment implements IBaseViewListener, View.OnClickListener {
    protected LayoutInflater mInflater;
    /**
     * 子类继承方法.
     */
    protected abstract int getLayoutId();//布局
    /**
     * 刷新和加载更多监听
     */
    protected ILoadMoreListener mILoadMoreListener;
    /**
     * 根视图, 内容视图, 空视图
     */
    protected View mRootView, mContentView, mEmptyView;
    /**
     * Widgets of the empty view; null until onCreateView runs, which is why refreshComplete checks
     * it.
     */
    protected EmptyViewHolder mEmptyViewHolder;
    /**
     * Keeps registerEventBus and unregisterEventBus paired, so repeated calls to either do nothing
     * until the other one has run.
     */
    private boolean isRegisterEventBus = false;
    /**
     * Shared by every dialog method; it is created only in onViewCreated, so those methods belong
     * after that point.
     */
    private SweetAlertDialog dialog;

    /**
     * Finds the empty layout's widgets by id once; any id the layout lacks leaves its field null.
     */
    protected static class EmptyViewHolder {
        ListView includeEmptyLv;
        PtrClassicFrameLayout mPtrFrameLayout;
        ImageView ivImgEmpty;
        TextView tvContentEmpty;

        EmptyViewHolder(View v) {
            includeEmptyLv = (ListView) v.findViewById(R.id.include_empty_lv);
            mPtrFrameLayout = (PtrClassicFrameLayout) v.findViewById(R.id.include_empty_ptr);
            ivImgEmpty = (ImageView) v.findViewById(R.id.iv_img_empty);
            tvContentEmpty = (TextView) v.findViewById(R.id.tv_content_empty);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // Both children fill the root, and the empty view is added second, so it lies on top
        // whenever it is visible.
        FrameLayout root = new FrameLayout(getContext());
        mContentView = initContentView();
        // Only the content view is bound, so annotated fields must live in it; widgets of the
        // empty view are reached through mEmptyViewHolder instead.
        ButterKnife.bind(this, mContentView);
        root.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing root with attachToRoot false keeps the layout's own params; the view is added to
        // root explicitly further down.
        mEmptyView = inflater.inflate(R.layout.include_empty_ptr, root, false);
        mEmptyViewHolder = new EmptyViewHolder(mEmptyView);
        // The empty view gets the same pull handler as the lists, so a pull on an empty page also
        // reaches mILoadMoreListener.
        initPtrFrameLayout(mEmptyViewHolder.mPtrFrameLayout);
        root.addView(mEmptyView);
        mRootView = root;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same order as BaseActivity.onCreate, but the dialog exists before initData so that data
        // requests started there can show it.
        showContent();
        dialog = AlertUtil.getProgressDialog(getActivity(), getResources().getColor(R.color.color_Theme), "");
        initWidget();
        initData();
    }

    /**
     * 内容视图, 默认为 getLayoutId 的布局
     */
    protected View initContentView() {
        // Inflated with no parent, so the layout root's params are dropped; onCreateView then
        // gives the view MATCH_PARENT in both directions.
        return mInflater.inflate(getLayoutId(), null);
    }

    /**
     * Both views are null-checked, so calling this or showContent before onCreateView does
     * nothing.
     */
    public void showLoading() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showContent() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * With no ILoadMoreListener set, refresh and load-more end at once.
     */
    protected void initPtrFrameLayout(final PtrClassicFrameLayout mPtrFrameLayout) {
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onRefresh();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onLoadMore();
                } else {
                    // A load-more with no listener is also ended through refreshComplete.
                    mPtrFrameLayout.refreshComplete();
                }
            }
        });
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(1000);
        mPtrFrameLayout.setPullToRefresh(false);
    }

    public void setILoadMoreListener(ILoadMoreListener listener) {
        mILoadMoreListener = listener;
    }

    /**
     * Ends the refresh of the empty view; subclasses end their own list's refresh.
     */
    public void refreshComplete() {
        if (mEmptyViewHolder != null && mEmptyViewHolder.mPtrFrameLayout != null) {
            mEmptyViewHolder.mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before the view exists, so onVisible and onInvisible overrides
        // must not assume bound views.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * ViewPager 中当前页可见
     */
    protected void onVisible() {
    }

    /**
     * ViewPager 中当前页不可见
     */
    protected void onInvisible() {
    }

    @Override
    public void onClick(View v) {
        // 防止快速点击造成多次调用
        try {
            // A tap that comes too soon after the previous one is dropped; any exception thrown by
            // onWidgetClick is logged instead of crashing the app.
            if (AppUtil.isFastClick()) {
                return;
            }
            onWidgetClick(v);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "onWidgetClick failed", e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is cancelled before unbinding, while its fragment's views still exist.
        cancelDialog();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        //取消所有网络请求
        OkHttpUtils.getInstance().cancelTag(getClass().getSimpleName());
        // Unregistering here rather than in onDestroyView keeps a registration alive across view
        // recreation until the fragment itself ends.
        unregisterEventBus();
        super.onDestroy();
    }

    //====================事件总线====================
    public void registerEventBus() {
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this);
            isRegisterEventBus = true;
        }
    }

    public void unregisterEventBus() {
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
            isRegisterEventBus = false;
        }
    }

    //====================弹框====================
    public void showProgressDialog(@StringRes int res) {
        // Zero is never a valid string resource, so it is treated as no message and no dialog is
        // shown.
        if (0 == res) {
            return;
        }
        AlertUtil.showProgressDialog(dialog, getResources().getColor(R.color.color_Theme), getString(res));
    }

    public void dismissDialog() {
        AlertUtil.dismissDialog(dialog);
    }

    public void cancelDialog() {
        AlertUtil.cancelDialog(dialog);
    }

    public void showWarningDialog(String msg) {
        AlertUtil.showWarningDialog(dialog, msg, getString(R.string.alert_confirm));
    }
}
