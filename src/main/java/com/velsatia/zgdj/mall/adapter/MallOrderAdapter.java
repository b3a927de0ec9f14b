/*
 * Renders each MallOrderEntity as a card whose goods rows are inflated into a nested LinearLayout
 * on every bind, and whose buttons depend on the order's status. Cancel shows only for unpaid
 * orders; the action button reads pay for unpaid, receipt for paid, and is hidden otherwise. Pay,
 * cancel and receipt all report to StateListener, which on success writes the target status into
 * the entity and redraws, so the buttons follow without a reload. On received orders, each goods
 * row gets a comment button that is enabled only while its comment status is 0.
 */
package com.velsatia.zgdj.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.MallGoodsCommentActivity;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.model.app.mall.MallOrderEntity;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.List;

/**
 * 礼品订单: code, state, goods and total of each order. An unpaid order can be paid with points or
 * cancelled (orderPay type 1 / 2), a paid one received (confirmReceipt), and each goods of a
 * received order commented once (MallGoodsCommentActivity).
 */
public class MallOrderAdapter extends BaseListAdapter<MallOrderEntity> {

    /**
     * Order types for payOrCancelOrder; pay leads StateListener to write STATUS_PAID, cancel to
     * write STATUS_CANCELLED.
     */
    private static final int ORDER_PAY = 1;
    private static final int ORDER_CANCEL = 2;
    /**
     * Supplied by the owner; all three server calls go through it.
     */
    private MallActionImpl mActionImpl;

    /**
     * context must be an Activity: the comment screen is started from it.
     */
    public MallOrderAdapter(Context context, List<MallOrderEntity> list, MallActionImpl actionImpl) {
        super(context, list);
        mActionImpl = actionImpl;
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_order;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(final MallOrderEntity order, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCode.setText(context.getString(R.string.mall_order_code, order.getOrderCode(), order.getCreateDate()));
        // The status is used as an index into the state array; a status at or past its length
        // shows an empty label.
        String[] states = context.getResources().getStringArray(R.array.mall_order_state);
        viewHolder.tvState.setText(order.getStatus() < states.length ? states[order.getStatus()] : "");
        viewHolder.tvTotal.setText(context.getString(R.string.mall_order_total, order.getTotalCredits()));

        // A recycled card still holds the goods rows of the order it showed before, so they are
        // removed before this order's rows are added.
        viewHolder.llGoods.removeAllViews();
        if (order.getGoods() != null) {
            for (final GoodsEntity goods : order.getGoods()) {
                View view = LayoutInflater.from(context).inflate(R.layout.mall_adp_goods, viewHolder.llGoods, false);
                MallGoodsAdapter.ViewHolder goodsHolder = new MallGoodsAdapter.ViewHolder(view);
                goodsHolder.bind(context, goods);
                // Overrides the count line with, for example, X2 for two pieces.
                goodsHolder.tvGoodsNum.setText("X" + goods.getGoodsNumber());
                if (order.getStatus() == MallOrderEntity.STATUS_RECEIVED) {
                    goodsHolder.tvGoodsState.setVisibility(View.VISIBLE);
                    // A commented goods keeps its click listener, but a disabled view takes no
                    // clicks, so only comment status 0 opens the comment screen.
                    goodsHolder.tvGoodsState.setEnabled(goods.getCommentStatus() == 0);
                    goodsHolder.tvGoodsState.setText(goods.getCommentStatus() == 0 ? R.string.mall_state_comment : R.string.mall_state_commented);
                    goodsHolder.tvGoodsState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MallGoodsCommentActivity.class);
                            intent.putExtra("orderId", order.getOrderId());
                            // The two extra keys must match what MallGoodsCommentActivity reads;
                            // the goods is passed whole as an extra.
                            intent.putExtra("GoodsEntity", goods);
                            context.startActivity(intent);
                        }
                    });
                }
                viewHolder.llGoods.addView(view);
            }
        }

        // The listener is set whatever the status; a GONE button takes no clicks.
        viewHolder.tvCancel.setVisibility(order.getStatus() == MallOrderEntity.STATUS_UNPAID ? View.VISIBLE : View.GONE);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrCancel(order, ORDER_CANCEL);
            }
        });
        // Reset to visible first, because a recycled view may have been hidden for an earlier
        // order.
        viewHolder.tvAction.setVisibility(View.VISIBLE);
        if (order.getStatus() == MallOrderEntity.STATUS_UNPAID) {
            viewHolder.tvAction.setText(R.string.mall_order_pay);
        } else if (order.getStatus() == MallOrderEntity.STATUS_PAID) {
            viewHolder.tvAction.setText(R.string.mall_order_receipt);
        } else {
            viewHolder.tvAction.setVisibility(View.GONE);
        }
        viewHolder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read at click time, so after a successful pay and redraw the same
                // button confirms receipt.
                if (order.getStatus() == MallOrderEntity.STATUS_UNPAID) {
                    payOrCancel(order, ORDER_PAY);
                } else {
                    // Success moves the order to STATUS_RECEIVED; the redraw then hides this
                    // button and shows the comment buttons.
                    mActionImpl.sureGoodsGet(order.getOrderId(), new StateListener(order, MallOrderEntity.STATUS_RECEIVED));
                }
            }
        });
    }

    private void payOrCancel(MallOrderEntity order, int orderType) {
        // Sends the order's own total with the type; for example, cancelling sends type 2, and on
        // success the order becomes STATUS_CANCELLED.
        mActionImpl.payOrCancelOrder(order.getOrderId(), order.getTotalCredits(), orderType,
                new StateListener(order, orderType == ORDER_PAY ? MallOrderEntity.STATUS_PAID : MallOrderEntity.STATUS_CANCELLED));
    }

    /**
     * On success the order takes the new state and the server's notice is shown.
     */
    private class StateListener implements IActionCallbackListener<ApiResponse> {
        private MallOrderEntity order;
        private int status;

        StateListener(MallOrderEntity order, int status) {
            this.order = order;
            this.status = status;
        }

        @Override
        public void onSuccess(ApiResponse response, Object... args) {
            // The notice shows only when codeDesc is non-empty; the status is written whenever
            // onSuccess runs.
            if (!StrUtil.isEmpty(response.getCodeDesc())) {
                ToastUtil.showToast(context, response.getCodeDesc());
            }
            order.setStatus(status);
            // The redraw rebuilds the card, so its label, buttons and goods rows follow the new
            // status.
            notifyDataSetChanged();
        }

        @Override
        public void onFailure(String errorEvent, String message) {
        }
    }

    protected static class ViewHolder extends BaseListAdapter.ViewHolder {
        private TextView tvCode;
        private TextView tvState;
        private LinearLayout llGoods;
        private TextView tvTotal;
        private TextView tvCancel;
        private TextView tvAction;

        /**
         * Looks up the six views once per inflated card.
         */
        public ViewHolder(View view) {
            super();
            tvCode = (TextView) view.findViewById(R.id.tv_order_code);
            tvState = (TextView) view.findViewById(R.id.tv_order_state);
            llGoods = (LinearLayout) view.findViewById(R.id.ll_order_goods);
            tvTotal = (TextView) view.findViewById(R.id.tv_order_total);
            tvCancel = (TextView) view.findViewById(R.id.tv_order_cancel);
            tvAction = (TextView) view.findViewById(R.id.tv_order_action);
        }
    }
}
