/*
 * Fills a BaseListAdapter list of pay orders by reusing PartyPayOrderListAdapter's
 * OrderViewHolder, so this list and the RecyclerView list bind the same layout through the same
 * bind method.
 */
package com.velsatia.zgdj.partypay.adapter;

import android.content.Context;
import android.view.View;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;

import java.util.List;

/**
 * 缴费记录列表, with the same row as the fee screen's recent orders.
 */
public class PartyPayHistoryOrderListAdapter extends BaseListAdapter<PayOrderListEntity> {

    public PartyPayHistoryOrderListAdapter(Context context, List<PayOrderListEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.partypay_adp_order;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(PayOrderListEntity item, BaseListAdapter.ViewHolder holder, int position) {
        ((ViewHolder) holder).row.bind(item);
    }

    /**
     * Wraps the shared OrderViewHolder, which finds the row's text views once in its constructor;
     * initializeViews then only calls its bind for each item.
     */
    protected static class ViewHolder extends BaseListAdapter.ViewHolder {
        private PartyPayOrderListAdapter.OrderViewHolder row;

        public ViewHolder(View view) {
            super();
            row = new PartyPayOrderListAdapter.OrderViewHolder(view);
        }
    }
}
