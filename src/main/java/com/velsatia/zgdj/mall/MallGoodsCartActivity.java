/*
 * Shows the points-mall shopping cart as a list where the user picks goods to exchange for
 * credits, or switches to an edit mode to delete them. initData builds the lists and adapter, then
 * fetches the cart. Every server reply, adapter callback, click and mode switch ends in updateUI,
 * which recomputes the bottom bar from each item's selected and delete flags. Before an exchange
 * or a deletion, one of two id collectors fills mSelectedGoodsList and mChangeNum. The later
 * removal and the update of the global cart count read those values, so a collector must run
 * before removeSelectedGoods.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.IResultBackListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.adapter.MallGoodsCartAdapter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.MallCartApiResponse;
import com.velsatia.zgdj.model.api.MallOrderDetailApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsCartEntity;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.ActFinishMsgEvent;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 积分商城商品车页面
 */

public class MallGoodsCartActivity extends BaseActivityWithTopList implements IResultBackListener {
    @Bind(R.id.tv_cart_all_choice)
    TextView mTvCartAllChoice;
    @Bind(R.id.tv_cart_convert)
    TextView mTvCartConvert;
    @Bind(R.id.tv_cart_sum_title)
    TextView tv_cart_sum_title;
    @Bind(R.id.tv_cart_sum)
    TextView mTvCartSum;
    @Bind(R.id.tv_cart_usable)
    TextView mTvCartUsable;

    /**
     * mGoodsList is the list the adapter shows. mSelectedGoodsList holds the items picked by the
     * last id collection, so they can be removed after a delete or a finished exchange.
     */
    private List<GoodsEntity> mGoodsList, mSelectedGoodsList;
    private MallGoodsCartAdapter mAdapter;
    private AppPopupWindow mPopupWindow;
    // 网络api接口
    private MallActionImpl mActionImpl;
    // 响应的商城车信息实体类
    private GoodsCartEntity mCartEntity;

    /**
     * Summed quantity of the items picked by the last id collection. It is subtracted from the
     * global cart count and passed on as the goods number.
     */
    private int mChangeNum; // 商品修改数量
    // 标记商品是否全选
    private boolean isAllChoice = true;
    // 标记商品是否全删
    private boolean isAllDelete = false;
    // 标记商品是否进入编辑模式下
    private boolean isEditDelete = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_goods_cart;
    }

    @Override
    public void initData() {
        // Refresh gestures are disabled and onLoadMore only ends the refresh, so the cart is never
        // paged.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        setTopBarTitle(R.string.mall_cart_title);
        setTopRight1Text(R.string.mall_edit_info);
        setTopRight1Visible(true);
        loadMoreFinish(false);

        mTvCartAllChoice.setOnClickListener(this);
        mTvCartConvert.setOnClickListener(this);

        // 1.创建此Activity相关集合
        mGoodsList = new ArrayList<GoodsEntity>();
        mSelectedGoodsList = new ArrayList<GoodsEntity>();
        // 2.获取网络api接口
        mActionImpl = new MallActionImpl(this);

        // 默认商品车视图适配器
        mAdapter = new MallGoodsCartAdapter(this, mGoodsList, mActionImpl);
        // The adapter reports item changes through resultBack, which reruns updateUI so the totals
        // and the select-all state follow each edit.
        mAdapter.setIResultBackListener(this);
        setAdapter(mAdapter);

        // 3.获取商品车列表网络数据
        requestData();
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // Toggles between exchange mode and delete mode. The adapter switches its item
                // markers, and updateUI swaps the button texts and hides or shows the credit
                // totals.
                isEditDelete = !isEditDelete;

                mAdapter.setDelete(isEditDelete);

                updateUI();
            }
        };
    }

    /**
     * 获取商品车列表网络数据。
     */
    private void requestData() {
        mActionImpl.getGoodsCartList(new IActionCallbackListener<MallCartApiResponse>() {

            @Override
            public void onSuccess(MallCartApiResponse response, Object... args) {
                refreshComplete();

                // Clearing before adding makes each reply replace the list instead of appending to
                // it. A missing cart or goods list leaves the list empty.
                mGoodsList.clear();

                mCartEntity = response.getCartEntity();
                if (null != mCartEntity) {
                    ArrayList<GoodsEntity> goodses = mCartEntity.getGoods();

                    if (null != goodses) {
                        mGoodsList.addAll(goodses);
                    }
                }

                updateUI();

                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure only the refresh state is ended; the list and mCartEntity keep their
                // previous contents.
                refreshComplete();
            }
        });
    }

    /**
     *
     * 获取字符串资源。
     *
     * @param resId 字符串资源。
     * @return 根据资源id所获取的字符串。
     */
    private String getTextStr(@StringRes int resId, Object... formatArgs) {
        // A missing resource yields an empty string instead of an exception, so callers can set
        // the result directly.
        String text = "";

        try {
            if (null == formatArgs) {
                text = getResources().getString(resId);

            } else {
                text = getResources().getString(resId, formatArgs);
            }

        } catch (Resources.NotFoundException e) {
            text = "";
        }

        return text;
    }

    /**
     * 更新积分商城车UI界面。
     */
    private void updateUI() {
        // Edit mode: the bottom button becomes delete, and select-all shows whether every item is
        // marked for deletion.
        if (isEditDelete) {// 移除商品
            setTopRight1Text(R.string.__picker_done);

            mTvCartSum.setVisibility(View.GONE);
            mTvCartUsable.setVisibility(View.GONE);
            tv_cart_sum_title.setVisibility(View.GONE);
            mTvCartConvert.setText(R.string.popup_comment_delete);

            isAllDelete = isAllDelete();
            mTvCartAllChoice.setSelected(isAllDelete);

        } else {
            setTopRight1Text(R.string.mall_edit_info);

            mTvCartSum.setVisibility(View.VISIBLE);
            mTvCartUsable.setVisibility(View.VISIBLE);
            tv_cart_sum_title.setVisibility(View.VISIBLE);
            mTvCartConvert.setText(R.string.mall_sure_order);
            if (null != mCartEntity) {
                // The usable-credits text only changes once a cart has been loaded; until then it
                // keeps what it showed before.
                mTvCartUsable.setText(getTextStr(R.string.mall_cart_usable, mCartEntity.getMyCredits()));
            }

            // The integer total is shown as a double, so 300 credits display as 300.0.
            mTvCartSum.setText(String.valueOf((double) getTotalCredits()));

            // Select-all is derived from the items each time, so unticking a single item in the
            // adapter also clears it.
            isAllChoice = isAllChoice();
            mTvCartAllChoice.setSelected(isAllChoice);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the action's page makes a refresh fetch from the first page.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cart_all_choice:// 点击全选
                // The new state is the inverse of what the button shows. It goes to every item's
                // delete flag in edit mode, or to its selected flag otherwise, and updateUI then
                // recomputes the bar from the items.
                boolean selected = !mTvCartAllChoice.isSelected();

                if (isEditDelete) {
                    isAllDelete = selected;
                    mAdapter.setAllDelete(isAllDelete);

                } else {
                    isAllChoice = selected;
                    mAdapter.setAllChoice(isAllChoice);
                }

                updateUI();
                break;

            case R.id.tv_cart_convert:
                if (isEditDelete) {// 删除选择商品
                    // Ids are collected now and captured for the popup, so confirming deletes
                    // exactly the items marked at click time. The collection also fills
                    // mSelectedGoodsList and mChangeNum for the success handler.
                    final String goodsIds = getDeleteGoodsIds();
                    if (StrUtil.isEmpty(goodsIds)) {
                        ToastUtil.showToast(getApplication(), R.string.hint_delete_goods);

                    } else {
                        mPopupWindow = new AppPopupWindow();
                        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {

                            @Override
                            public void onCancelClick(View v) {
                                mPopupWindow.dismiss();
                            }

                            @Override
                            public void onSureClick(View v, String... editStr) {
                                mPopupWindow.dismiss();
                                requestDeleteGoods(goodsIds);
                            }
                        });
                        mPopupWindow.showDeleteGoodsPopup(getWindow());
                    }

                } else {// 去兑换
                    exchangeGoods();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 选中商品的积分总和。
     */
    private int getTotalCredits() {
        // Example: two selected items at 100 credits x2 and 50 x1 give 250; unselected items add
        // nothing. A null or empty list gives 0.
        int total = 0;
        // 每选中一个商品，单价乘以个数，求出这个商品一共的积分，累加得出总积分。
        if (null != mGoodsList && mGoodsList.size() > 0) {
            for (GoodsEntity entity : mGoodsList) {
                if (entity.isSelected()) {
                    int credits = entity.getGoodsCredits();
                    int goodsNumber = entity.getGoodsNumber();

                    total += (credits * goodsNumber);
                }
            }
        }

        return total;
    }

    /**
     * 商品列表是否全部标记为删除。
     */
    private boolean isAllDelete() {
        // An empty list counts as all marked, so select-all shows as selected when the cart is
        // empty.
        if (null != mGoodsList && mGoodsList.size() > 0) {
            for (GoodsEntity entity : mGoodsList) {
                if (!entity.isDelete()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 商品列表中的商品是否全部已选中。
     */
    private boolean isAllChoice() {
        // Same rule as isAllDelete but on the selected flag; an empty cart also returns true.
        if (null != mGoodsList && mGoodsList.size() > 0) {
            for (GoodsEntity entity : mGoodsList) {
                if (!entity.isSelected()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 兑换当前页面被选中的商品。
     */
    private void exchangeGoods() {
        // Collecting the ids also sets mChangeNum, which is passed on below as the goods number.
        final String goodsIds = getExchangeGoodsIds();
        final int totalCredits = getTotalCredits();

        if (StrUtil.isEmpty(goodsIds)) {
            ToastUtil.showToast(getApplication(), R.string.hint_choice_goods);

        } else {
            // 首先判断能否兑换?
            mActionImpl.exchangeGoods(goodsIds, totalCredits, new IActionCallbackListener<MallOrderDetailApiResponse>() {

                @Override
                public void onSuccess(MallOrderDetailApiResponse response, Object... args) {
                    int isExchange = response.getIsExchange();

                    // Only the value 1 opens the confirm-order screen, with the reply, the total
                    // credits, the ids and the quantity; any other value shows a not-exchangeable
                    // hint.
                    if (isExchange == 1) {// 1：可以兑换
                        Intent intent = new Intent(getApplicationContext(), MallSureOrderActivity.class);  //确认订单信息界面
                        intent.putExtra("MallContactApiResponse", response);
                        intent.putExtra("totalCredits", totalCredits);
                        intent.putExtra("goodsIds", goodsIds);
                        intent.putExtra("goodsNum", mChangeNum);
                        startActivity(intent);

                    } else {//兑换不可用
                        ToastUtil.showToast(getApplication(), R.string.hint_exchange_not);
                    }
                }
                @Override
                public void onFailure(String errCode, String errMsg) {

                }
            });
        }
    }

    /**
     *
     * 删除被选中的商品。
     *
     * @param goodsIds 被选中的商品 id组合。(以“,”分隔)
     */
    private void requestDeleteGoods(final String goodsIds) {
        if (StrUtil.isEmpty(goodsIds)) {
            return;
        }

        showProgressDialog(R.string.alert_delete_upLoading);

        // mChangeNum here is the quantity that getDeleteGoodsIds summed for these same ids.
        mActionImpl.editGoods(goodsIds, mChangeNum, 0, new IActionCallbackListener<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response, Object... args) {
                dismissDialog();

                // isAllDelete holds the value from the last updateUI. When it is true the whole
                // list is cleared; otherwise only the collected items are removed. Either way the
                // global cart count drops by their total quantity.
                removeSelectedGoods(isAllDelete);

                AppConstants.MALL_GOODS_CAR_NUM -= mChangeNum;
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取商品车列表被选中的需要删除的的商品 id组合。(以“,”分隔)
     */
    private String getDeleteGoodsIds() {
        // Resets the shared selection state before each collection. Example: ids 12 (quantity 2)
        // and 15 (quantity 1) marked for deletion build "12,15," and the trailing comma is cut to
        // give "12,15". mChangeNum becomes 3 and both items go into mSelectedGoodsList. With
        // nothing marked the string stays empty and null is returned.
        mSelectedGoodsList.clear();
        mChangeNum = 0;
        String goodsId = "";

        if (null != mGoodsList && mGoodsList.size() > 0) {
            for (GoodsEntity entity : mGoodsList) {
                if (entity.isDelete()) {
                    mSelectedGoodsList.add(entity);
                    goodsId += entity.getGoodsId() + ",";

                    mChangeNum += entity.getGoodsNumber();
                }
            }
        }

        return StrUtil.isEmpty(goodsId) ? null : goodsId.substring(0, goodsId.length() - 1);
    }

    /**
     * 获取商品车列表被选中的需要兑换的的商品 id组合。(以“,”分隔)
     */
    private String getExchangeGoodsIds() {
        // Same as getDeleteGoodsIds, but picks items by their selected flag for an exchange.
        mSelectedGoodsList.clear();
        mChangeNum = 0;
        String goodsId = "";

        if (null != mGoodsList && mGoodsList.size() > 0) {
            for (GoodsEntity entity : mGoodsList) {
                if (entity.isSelected()) {
                    mSelectedGoodsList.add(entity);
                    goodsId += entity.getGoodsId() + ",";

                    mChangeNum += entity.getGoodsNumber();
                }
            }
        }

        return StrUtil.isEmpty(goodsId) ? null : goodsId.substring(0, goodsId.length() - 1);
    }

    /**
     * 在商品车列表中移除已选商品。
     *
     * @param isRemoveAll 标记是否对商品车列表完全清零？
     */
    private void removeSelectedGoods(boolean isRemoveAll) {
        // Removal relies on mSelectedGoodsList from the latest id collection; removeAll matches
        // items through their equals.
        if (isRemoveAll) {
            mSelectedGoodsList.clear();
            mGoodsList.clear();

        } else {
            mGoodsList.removeAll(mSelectedGoodsList);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An exception from a bad position or from missing data is caught, so the click is
        // ignored.
        try {
            Intent intent = new Intent(getApplicationContext(), MallGoodsInfoActivity.class);
            intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * When a finish event arrives on the main thread, the goods picked by the last id collection
     * leave the cart (the whole cart if all were selected). The global count then drops by their
     * quantity and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishMsgEventMain(ActFinishMsgEvent event) {
        removeSelectedGoods(isAllChoice);
        AppConstants.MALL_GOODS_CAR_NUM -= mChangeNum;

        finish();
    }

    @Override
    public void resultBack(int type) {
        updateUI();
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
}
