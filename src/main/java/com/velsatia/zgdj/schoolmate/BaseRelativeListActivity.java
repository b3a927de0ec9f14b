package com.velsatia.zgdj.schoolmate;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * A list screen with its own title bar (back text, name and an image button), a pull-to-refresh
 * list that pages, and a reply bar with an emoji panel below it. Subclasses fill the title bar in
 * setTitleView and attach their listeners in initEvent.
 */
public abstract class BaseRelativeListActivity extends BaseActivity implements ILoadMoreListener {

    @Bind(R.id.include_title_back)
    protected TextView mTVTitleBack;
    @Bind(R.id.include_title_name)
    protected TextView mTVTitleName;
    @Bind(R.id.include_title_iv)
    protected ImageView mIVTitleImg;
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;
    /**
     * The root of the screen, which the emoji panel resizes.
     */
    @Bind(R.id.ll_list_root)
    protected ViewGroup mLinearLayout;

    protected abstract void setTitleView();

    protected abstract void initEvent();

    @Override
    protected int getLayoutId() {
        return R.layout.schoolmate_act_list;
    }

    /**
     * The list is the only content: no empty view is built, so a list header stays on screen
     * while the list is empty.
     */
    @Override
    protected void initContentView() {
        initRootView();
        setContentView(mRootView);
    }

    @Override
    public void initWidget() {
        setTitleView();
        initEvent();
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }
}
