/*
 * Shows the goods of one mall type in a paged grid and opens a goods' detail page on tap. The type
 * comes in as a fragment argument from newInstance. initData wires up the list, the adapter and a
 * MallActionImpl, then requestData loads the first page. Refresh sets the action's page counter to
 * 1 and load more raises it; the callback clears the list on page 1, appends on later pages, and
 * on failure rolls the counter back by one.
 */
package com.velsatia.zgdj.mall.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.base.app.BaseFragmentWithGrid;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.MallGoodsInfoActivity;
import com.velsatia.zgdj.mall.adapter.MallGoodsAdapter;
import com.velsatia.zgdj.model.api.MallGoodsApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城: the goods of one type (mall_frag_type), paged; a goods opens its detail.
 */
public class MallGoodsFragment extends BaseFragmentWithGrid {

    private static final String ARGS_TYPE = "type";
    private String mType;
    private List<GoodsEntity> mGoodsList;
    private MallGoodsAdapter mAdapter;
    private MallActionImpl mActionImpl;

    public static MallGoodsFragment newInstance(String type) {
        MallGoodsFragment fragment = new MallGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        mType = getArguments().getString(ARGS_TYPE);
        mGoodsList = new ArrayList<>();
        mAdapter = new MallGoodsAdapter(getContext(), mGoodsList);
        setAdapter(mAdapter);
        mActionImpl = new MallActionImpl(this);
        requestData();
    }

    private void requestData() {
        // The second argument is always null here; only mType differs between instances.
        mActionImpl.getGoodsList(mType, null, new IActionCallbackListener<MallGoodsApiResponse>() {
            @Override
            public void onSuccess(MallGoodsApiResponse response, Object... args) {
                refreshComplete();
                if (mActionImpl.page == 1) {
                    mGoodsList.clear();
                }
                if (response.getGoods() != null) {
                    mGoodsList.addAll(response.getGoods());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failed later page lowers the counter so the same page is asked for again next
                // time; page 1 stays at 1.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size have no goods behind them and are ignored.
        if (position >= mGoodsList.size()) {
            return;
        }
        Intent intent = new Intent(getContext(), MallGoodsInfoActivity.class);
        intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
