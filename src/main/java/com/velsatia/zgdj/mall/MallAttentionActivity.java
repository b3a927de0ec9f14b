/*
 * Lists the goods the user follows as a paged list with pull-to-refresh and load-more, and opens a
 * goods detail screen when a row is tapped. The current page is kept in the page field of
 * mActionImpl. onRefresh resets it to 1 and onLoadMore increments it. The request callback clears
 * the list on page 1, appends each result, and steps the page back after a failed load-more.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.adapter.MallGoodsAdapter;
import com.velsatia.zgdj.model.api.MallGoodsApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MallAttentionActivity extends BaseActivityWithTopList {

    // 适配器
    private MallGoodsAdapter mAdapter;
    private List<GoodsEntity> mGoodsList;// 数据集合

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
        setTopBarTitle(R.string.mall_attention_title);

        mActionImpl = new MallActionImpl(this);
        // The adapter gets this same list instance, so the list is changed in place and
        // notifyDataSetChanged is enough to redraw it.
        mGoodsList = new ArrayList<>();
        mAdapter = new MallGoodsAdapter(this, mGoodsList);
        // 隐藏显示已兑换的数字
        mAdapter.setShowNum(false);
        mLoadMoreListView.setDividerHeight(0);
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
        mActionImpl.getGoodsAttentionList(new IActionCallbackListener<MallGoodsApiResponse>() {
            @Override
            public void onSuccess(MallGoodsApiResponse response, Object... args) {
                refreshComplete();

                // Only a page-1 result replaces the old rows. Later pages append, and a null or
                // empty page leaves the rows as they are.
                if (mActionImpl.page == 1) {
                    mGoodsList.clear();// 刷新之后清除之前数据
                }

                List<GoodsEntity> list = response.getGoods();
                if (list != null && list.size() > 0) {
                    mGoodsList.addAll(list);
                }

                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                refreshComplete();
                // Stepping back makes the next load-more ask for the same page again: if page 3
                // fails, page returns to 2, and the next onLoadMore requests 3.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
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
        // Any exception, such as a position outside the list, is caught, and the tap then does
        // nothing.
        try {
            Intent intent = new Intent(OkHttpUtils.getContext(), MallGoodsInfoActivity.class);
            intent.putExtra("goodsId", mGoodsList.get(pos).getGoodsId());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

}
