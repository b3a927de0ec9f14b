/*
 * Lists, page by page, the payment history orders for one PayType and opens an order's detail
 * screen on tap. initData creates the action object and an empty list that the adapter shares,
 * then loads the first page. The current page number lives in mActionImpl.page: refresh resets it
 * to 1, load-more increments it, and a failed load rolls the increment back. Each item tap passes
 * the same PayType and the item's order id to PartyPayOrderDetailActivity.
 */
package com.velsatia.zgdj.partypay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.partypay.PartyPayActionImpl;
import com.velsatia.zgdj.model.api.PayHistoryOrderApiResponse;
import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;
import com.velsatia.zgdj.model.app.secretary.PayType;
import com.velsatia.zgdj.partypay.adapter.PartyPayHistoryOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayHistoryOrderActivity extends BaseActivityWithTopList {

    private static final String ARGS_TYPE = "ARGS_TYPE";
    private PartyPayHistoryOrderListAdapter mAdapter;
    private PartyPayActionImpl mActionImpl;
    /**
     * The adapter holds this same list, so changing it in place and calling notifyDataSetChanged
     * is what updates the screen.
     */
    private List<PayOrderListEntity> mPayOrderList;
    private PayType type;

    public static void navTo(Context context,PayType type) {
        Intent starter = new Intent(context, PayHistoryOrderActivity.class);
        starter.putExtra(ARGS_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    public void onRefresh() {
        // requestData passes no page number itself, so this field is the only paging state.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFailure undoes it, so a failed load-more can be
        // retried with the same page.
        mActionImpl.page += 1;
        requestData();
    }

    @Override
    public void initData() {
        setTopBarTitle("缴费记录");
        type = (PayType) getIntent().getSerializableExtra(ARGS_TYPE);
        if (type == null) {
            throw new RuntimeException("访问支付详情页面没有说要是支付什么");
        }
        mActionImpl = new PartyPayActionImpl(getBaseContext(), type);
        mPayOrderList = new ArrayList<>();
        mAdapter = new PartyPayHistoryOrderListAdapter(getBaseContext(), mPayOrderList);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getHistoryOrderList(new IApiCallbackListener<PayHistoryOrderApiResponse>() {
            @Override
            public void onSuccess(PayHistoryOrderApiResponse data) {
                refreshComplete();
                if (data.getCode() == 0) {
                    List<PayOrderListEntity> payHistoryOrderList = data.getPayHistoryOrderList();
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // after three pages sets page 1, and all three pages' items are cleared before
                    // page 1's items are added.
                    if (mActionImpl.page <= 1) {
                        mPayOrderList.clear();//list列表
                    }
                    // A null or empty page adds nothing and skips showContent, but the adapter is
                    // still notified. After a clear, that notification empties the visible list.
                    if (payHistoryOrderList != null && payHistoryOrderList.size() > 0) {
                        mPayOrderList.addAll(payHistoryOrderList);
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undoes load-more only. If loading page 3 fails, page returns to 2, while a
                // failed page 1 stays at 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page -= 1;
                }
                dismissDialog();
                refreshComplete();
            }
        });

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into mPayOrderList.
        PartyPayOrderDetailActivity.navTo(this,type, mPayOrderList.get(position).getOrderId());
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets result code 1 with isClose true for the activity that started this one.
        Intent intent=new Intent();
        intent.putExtra("isClose",true);
        setResult(1, intent);
    }
}
