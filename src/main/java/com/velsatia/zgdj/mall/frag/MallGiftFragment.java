/*
 * Shows a paged list of the user's mall orders for one status, passed as a fragment argument, and
 * keeps the list in step with comments saved elsewhere. initData builds the list, the adapter and
 * a MallActionImpl bound to this fragment, then requestData fetches orders. Pull to refresh resets
 * the action's page counter to 1 and load more raises it, and both go back through requestData.
 * The success callback replaces the list on page 1 and appends otherwise, while the failure
 * callback rolls the counter back. An OrderStateMsgEvent, handled on the main thread, changes the
 * comment status of the matching goods in place.
 */
package com.velsatia.zgdj.mall.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.adapter.MallOrderAdapter;
import com.velsatia.zgdj.model.api.MallOrderListApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.model.app.mall.MallOrderEntity;
import com.velsatia.zgdj.utils.eventbus.OrderStateMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼品单: my orders of one status (0 = all), paged. A comment saved on MallGoodsCommentActivity
 * (OrderStateMsgEvent with the goods id) marks that goods of the order as commented.
 */
public class MallGiftFragment extends BaseFragmentWithList {

    private static final String ARGS_STATUS = "status";
    private int mStatus;
    private List<MallOrderEntity> mOrderList;
    private MallOrderAdapter mAdapter;
    private MallActionImpl mActionImpl;

    public static MallGiftFragment newInstance(int status) {
        MallGiftFragment fragment = new MallGiftFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registering here is what lets onOrderStateMsgEvent receive comment updates for orders
        // already on screen.
        registerEventBus();
    }

    @Override
    public void initData() {
        mStatus = getArguments().getInt(ARGS_STATUS);
        mOrderList = new ArrayList<>();
        mActionImpl = new MallActionImpl(this);
        mAdapter = new MallOrderAdapter(getActivity(), mOrderList, mActionImpl);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getOrderList(mStatus, new IActionCallbackListener<MallOrderListApiResponse>() {
            @Override
            public void onSuccess(MallOrderListApiResponse response, Object... args) {
                refreshComplete();
                // Page 1 means a refresh, so the old orders are dropped; a later page is appended
                // after what is already shown.
                if (mActionImpl.page == 1) {
                    mOrderList.clear();
                }
                if (response.getOrders() != null) {
                    mOrderList.addAll(response.getOrders());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                refreshComplete();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again. For example, a failed page 3 leaves the counter at 2, and the next load
                // more sets it back to 3. Page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStateMsgEvent(OrderStateMsgEvent event) {
        for (MallOrderEntity order : mOrderList) {
            // Both the order id and the goods id must match, so the same goods in a different
            // order keeps its status; orders without goods are skipped.
            if (order.getOrderId() == event.getOrderId() && order.getGoods() != null) {
                for (GoodsEntity goods : order.getGoods()) {
                    if (goods.getGoodsId() == event.getGoodsId()) {
                        goods.setCommentStatus(1);
                    }
                }
            }
        }
        notifyDataSetChanged();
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
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
