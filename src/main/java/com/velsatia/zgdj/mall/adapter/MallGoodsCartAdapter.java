/*
 * Binds cart rows and keeps two separate check flags on each GoodsEntity: isSelected for the
 * exchange and isDelete for edit mode. The adapter-wide isDelete decides which of the two the
 * check shows and toggles. Quantity steps go through editNumber, which asks the server first and
 * only on success updates the entity and the global cart count. Single-row toggles and saved
 * quantities end in resultBack, which redraws and calls the listener; the bulk setters only
 * redraw.
 */
package com.velsatia.zgdj.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.IResultBackListener;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.List;

/**
 * 购物车: each row has a check (isSelected for the exchange, isDelete in edit mode), the goods
 * and "- n +", which saves the new amount (editGoods type 1, between 1 and the stock). Every
 * change is reported through resultBack so the screen recomputes its totals.
 */
public class MallGoodsCartAdapter extends BaseListAdapter<GoodsEntity> {

    private MallActionImpl mActionImpl;
    private IResultBackListener mIResultBackListener;
    /**
     * Switching edit mode only changes which flag rows read and toggle; neither flag on any entity
     * is cleared.
     */
    private boolean isDelete = false;

    public MallGoodsCartAdapter(Context context, List<GoodsEntity> list, MallActionImpl actionImpl) {
        super(context, list);
        mActionImpl = actionImpl;
    }

    public void setIResultBackListener(IResultBackListener listener) {
        mIResultBackListener = listener;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every entity and redraws, but does not call the listener, so the caller
     * must recompute its own totals.
     */
    public void setAllDelete(boolean allDelete) {
        for (GoodsEntity entity : mList) {
            entity.setDelete(allDelete);
        }
        notifyDataSetChanged();
    }

    public void setAllChoice(boolean allChoice) {
        for (GoodsEntity entity : mList) {
            entity.setSelected(allChoice);
        }
        notifyDataSetChanged();
    }

    private void resultBack() {
        notifyDataSetChanged();
        if (mIResultBackListener != null) {
            // The argument is always 0 here and carries no row index.
            mIResultBackListener.resultBack(0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_cart;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(final GoodsEntity item, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.goods.bind(context, item);
        // Example: in edit mode, a row selected for exchange but not marked for deletion shows
        // unchecked.
        viewHolder.tvCheck.setSelected(isDelete ? item.isDelete() : item.isSelected());
        viewHolder.tvNum.setText(String.valueOf(item.getGoodsNumber()));
        viewHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    item.setDelete(!item.isDelete());
                } else {
                    item.setSelected(!item.isSelected());
                }
                resultBack();
            }
        });
        viewHolder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus and plus only propose the stored count minus or plus one; editNumber
                // decides whether anything is sent.
                editNumber(item, item.getGoodsNumber() - 1);
            }
        });
        viewHolder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNumber(item, item.getGoodsNumber() + 1);
            }
        });
    }

    private void editNumber(final GoodsEntity item, final int number) {
        // With stock 5, plus at 5 asks for 6 and minus at 1 asks for 0; both return without a
        // request, so the count stays within 1..stock.
        if (number < 1 || number > item.getGoodsInventory()) {
            return;
        }
        // Nothing changes locally until the server confirms; on failure the old count stays, with
        // no message.
        mActionImpl.editGoods(String.valueOf(item.getGoodsId()), number, 1, new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response, Object... args) {
                // The difference must be taken before setGoodsNumber overwrites the old count:
                // going from 2 to 3 adds 1, from 3 to 2 subtracts 1. In the other order the
                // difference would always be 0.
                AppConstants.MALL_GOODS_CAR_NUM += number - item.getGoodsNumber();
                item.setGoodsNumber(number);
                resultBack();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    protected static class ViewHolder extends BaseListAdapter.ViewHolder {
        private MallGoodsAdapter.ViewHolder goods;
        private TextView tvCheck;
        private TextView tvMinus;
        private TextView tvNum;
        private TextView tvPlus;

        public ViewHolder(View view) {
            super();
            // Wraps the same row view in the goods holder, so picture, name and points bind
            // exactly as in the goods list.
            goods = new MallGoodsAdapter.ViewHolder(view);
            tvCheck = (TextView) view.findViewById(R.id.tv_cart_check);
            tvMinus = (TextView) view.findViewById(R.id.tv_cart_minus);
            tvNum = (TextView) view.findViewById(R.id.tv_cart_num);
            tvPlus = (TextView) view.findViewById(R.id.tv_cart_plus);
        }
    }
}
