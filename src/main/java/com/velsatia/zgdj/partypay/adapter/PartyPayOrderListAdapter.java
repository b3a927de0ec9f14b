/*
 * Shows recent pay orders in a RecyclerView. onCreateViewHolder inflates the order row,
 * OrderViewHolder looks up its four text views once, and onBindViewHolder fills them through bind
 * and attaches a click handler that reports to an optional item-click listener. The adapter holds
 * the caller's list itself, so changes to that list need a notify call to show.
 */
package com.velsatia.zgdj.partypay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;

import java.util.List;

/**
 * 缴费页的最近订单: name, amount, state and time of each order.
 */
public class PartyPayOrderListAdapter extends RecyclerView.Adapter<PartyPayOrderListAdapter.OrderViewHolder> {
    private Context context;
    private List<PayOrderListEntity> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public PartyPayOrderListAdapter(Context context, List<PayOrderListEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.partypay_adp_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        holder.bind(mList.get(position));
        // The listener is looked up at click time, so one set after binding still works, and
        // getLayoutPosition gives the row's current position rather than the one it was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * One order row, shared with PartyPayHistoryOrderListAdapter.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvMoney;
        private TextView tvState;
        private TextView tvTime;

        public OrderViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_pay_order_name);
            tvMoney = (TextView) view.findViewById(R.id.tv_pay_order_money);
            tvState = (TextView) view.findViewById(R.id.tv_pay_order_state);
            tvTime = (TextView) view.findViewById(R.id.tv_pay_order_time);
        }

        /**
         * Each value is shown as the entity returns it, with no formatting; the state column shows
         * the trade code.
         */
        public void bind(PayOrderListEntity order) {
            tvName.setText(order.getCommodityName());
            tvMoney.setText(order.getTotalPrice());
            tvState.setText(order.getTradeCode());
            tvTime.setText(order.getOrderTime());
        }
    }
}
