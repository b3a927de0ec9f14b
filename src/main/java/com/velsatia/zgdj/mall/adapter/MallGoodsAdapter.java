/*
 * Binds GoodsEntity items into goods rows and exposes its ViewHolder, so other screens can fill
 * the same row layout by hand. initializeViews hands picture, name and points to ViewHolder.bind,
 * then shows or hides the count line. bind never touches tvGoodsNum or tvGoodsState, so every
 * caller that reuses the holder sets those itself, as the order list and the confirm screen do
 * with their X-count text.
 */
package com.velsatia.zgdj.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.utils.util.StrUtil;

import java.util.List;

/**
 * 商品: picture, name and points; with showNum (the default) also how many were exchanged
 * (goodsNumber).
 */
public class MallGoodsAdapter extends BaseListAdapter<GoodsEntity> {

    /**
     * Read on each bind; setShowNum does not redraw rows already on screen.
     */
    private boolean isShowNum = true;

    public MallGoodsAdapter(Context context, List<GoodsEntity> list) {
        super(context, list);
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_goods;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(GoodsEntity item, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(context, item);
        viewHolder.tvGoodsNum.setVisibility(isShowNum ? View.VISIBLE : View.GONE);
        // The count text is set even while the line is hidden, so a row shows the right number as
        // soon as the flag turns back on.
        viewHolder.tvGoodsNum.setText(context.getString(R.string.mall_goods_exchanged, item.getGoodsNumber()));
    }

    /**
     * The goods views of mall_adp_goods, also used by the cart, the order list and the confirm
     * screen.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder {
        public ImageView ivGoodsImg;
        public TextView tvGoodsName;
        public TextView tvGoodsCredits;
        public TextView tvGoodsNum;
        /**
         * Not set here or in bind; MallOrderAdapter makes it visible as the comment button on
         * received orders.
         */
        public TextView tvGoodsState;

        public ViewHolder(View view) {
            super();
            ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvGoodsCredits = (TextView) view.findViewById(R.id.tv_goods_credits);
            tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
            tvGoodsState = (TextView) view.findViewById(R.id.tv_goods_state);
        }

        /**
         * Picture (the list picture when there is one), name and points.
         */
        public void bind(Context context, GoodsEntity item) {
            // Prefers the list image and falls back to the main goods image when the list image is
            // empty.
            String img = StrUtil.isEmpty(item.getListImg()) ? item.getGoodsImg() : item.getListImg();
            ImageLoad.getInstance().displayImage(context, ivGoodsImg, img,
                    R.drawable.default_course_270, R.drawable.default_course_270);
            tvGoodsName.setText(item.getGoodsName());
            // The points value is the format argument of mall_goods_credits.
            tvGoodsCredits.setText(context.getString(R.string.mall_goods_credits, item.getGoodsCredits()));
        }
    }
}
