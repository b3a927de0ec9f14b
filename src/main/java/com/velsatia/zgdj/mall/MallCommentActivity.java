/*
 * Shows a paged list of comments for one goods item, whose id arrives as the goodsId intent extra.
 * Paging works through the page field of its MallActionImpl. onRefresh sets it to 1 and onLoadMore
 * increments it. The callback clears the list for page 1, appends any returned comments, and
 * decrements the page after a failed load-more. Row taps are ignored.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.adapter.MallCommentAdapter;
import com.velsatia.zgdj.model.api.MallGoodsCommentApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsCommentsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论页面
 */
public class MallCommentActivity extends BaseActivityWithTopList {

    // 商品ID
    private int mGoodsId;

    // 适配器
    private MallCommentAdapter mAdapter;
    private List<GoodsCommentsEntity> mCommentList;// 数据集合

    private MallActionImpl mActionImpl;

    /**
     * 获得顶部工具栏布局ID，由子类实现，比如：R.layout.include_topbar_center
     *
     * @return
     */
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // 0 stands for a missing id, and requestData will not load anything when the id is 0.
        mGoodsId = intent.getIntExtra("goodsId", 0);

        setTopBarTitle(R.string.mall_comment_title);

        mActionImpl = new MallActionImpl(this);
        mCommentList = new ArrayList<>();
        mAdapter = new MallCommentAdapter(this, mCommentList);
        mAdapter.setShowAll(true);
        // 设置适配器
        setAdapter(mAdapter);

        requestData();
    }

    /**
     * OnWidgetClick
     *
     * @param view
     */
    @Override
    public void onWidgetClick(View view) {
    }

    private void requestData() {
        // Without a goods id no request is sent, so no callback runs.
        if (mGoodsId == 0) {
            return;
        }

        mActionImpl.getGoodsCommentList(mGoodsId, new IActionCallbackListener<MallGoodsCommentApiResponse>() {

            @Override
            public void onSuccess(MallGoodsCommentApiResponse response, Object... args) {
                refreshComplete();

                // Page 1 replaces the comment rows. Any other page appends to them, and a null or
                // empty result adds nothing.
                if (mActionImpl.page == 1) {
                    mCommentList.clear();// 刷新之后清除之前数据
                }

                List<GoodsCommentsEntity> list = response.getGoodsComments();
                if (list != null && list.size() > 0) {
                    mCommentList.addAll(list);
                }

                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Stepping back keeps the counter on the last page that loaded, so the next
                // load-more asks for the failed page again. For example, a failure at page 2
                // leaves page at 1, and the next load-more requests 2.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    /**
     * ListView行监听
     *
     * @param parent ListView
     * @param view   当前Item
     * @param pos    在ListView中的Index从0开始
     * @param id     行ID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    }

}
