/*
 * Sends points-mall requests for goods, the cart, followed goods, contact details, orders and
 * comments. Each method adds the session token, read from preferences only while the shared static
 * CoreConstants.TOKEN is empty, and hands its arguments to MallApiImpl together with a listener
 * built by wrap. That wrapper turns an ApiResponse with code -2 into onFailure("-2", its
 * description) and passes everything else on to the caller's listener. The paged calls also send
 * the public page and rp fields, which all of those lists share, so page has to be reset when
 * switching lists.
 */
package com.velsatia.zgdj.core.mall;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.mall.MallApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

/**
 * 积分商城: forwards each call to MallApiImpl with the session token. The HTTP layer already sends
 * only code 0 and -2 replies to onSuccess; a -2 is a refusal with its reason (which BaseActivity
 * toasts) and goes on as a failure, so the other results go on unchecked.
 */
public class MallActionImpl {

    /**
     * Callers set page before a paged call; rp is the page size.
     */
    public int page = 1;
    /**
     * Page size sent with every paged call; with page 3 and rp 10, the request covers items 21 to
     * 30.
     */
    public int rp = 10;

    /**
     * Read only by getToken, for the preferences lookup.
     */
    private Context mContext;
    private MallApiImpl mIApi;

    public MallActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        mIApi = new MallApiImpl(activity.getClass().getSimpleName());
    }

    public MallActionImpl(Fragment fragment) {
        // getContext returns null while the fragment is not attached, so this constructor belongs
        // after the fragment is attached.
        mContext = fragment.getContext();
        mIApi = new MallApiImpl(fragment.getClass().getSimpleName());
    }

    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    /**
     * Adapts the caller's listener to the API's listener type. A null caller listener is allowed:
     * the request is still sent, and both its success and its failure are dropped.
     */
    private static <T> IApiCallbackListener<T> wrap(final IActionCallbackListener<T> listener) {
        return new IApiCallbackListener<T>() {
            @Override
            public void onSuccess(T response) {
                // Example: an ApiResponse with code -2 and description d ends in
                // listener.onFailure("-2", d); any other code, or a response that is not an
                // ApiResponse, goes to onSuccess unchanged.
                if (response instanceof ApiResponse && ((ApiResponse) response).getCode() == -2) {
                    // This calls the wrapper's own onFailure, so the null check on listener still
                    // applies.
                    onFailure("-2", ((ApiResponse) response).getCodeDesc());
                } else if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMsg);
                }
            }
        };
    }

    /**
     * 商品列表: page `page` of one goods type, optionally searched by name.
     */
    public void getGoodsList(String type, String goodsName, IActionCallbackListener listener) {
        mIApi.getGoodsList(getToken(), type, goodsName, page, rp, wrap(listener));
    }

    public void getGoodsInfo(int goodsId, IActionCallbackListener listener) {
        mIApi.getGoodsInfo(getToken(), goodsId, wrap(listener));
    }

    public void addGoods(int goodsId, int goodsNumber, IActionCallbackListener listener) {
        mIApi.addGoods(getToken(), goodsId, goodsNumber, wrap(listener));
    }

    /**
     * 关注 / 取消关注 (the server toggles).
     */
    public void attentionGoods(int goodsId, IActionCallbackListener listener) {
        mIApi.attentionGoods(getToken(), goodsId, wrap(listener));
    }

    public void getGoodsAttentionList(IActionCallbackListener listener) {
        mIApi.getGoodsAttentionList(getToken(), page, rp, wrap(listener));
    }

    public void getGoodsCommentList(int goodsId, IActionCallbackListener listener) {
        mIApi.getGoodsCommentList(getToken(), goodsId, page, rp, wrap(listener));
    }

    public void getGoodsCartList(IActionCallbackListener listener) {
        mIApi.getGoodsCartList(getToken(), wrap(listener));
    }

    /**
     * type 0 removes the goods (ids joined by ","), type 1 sets the amount of one goods.
     */
    public void editGoods(String goodsIds, int goodsNumber, int type, IActionCallbackListener listener) {
        mIApi.editGoods(getToken(), goodsIds, goodsNumber, type, wrap(listener));
    }

    public void exchangeGoods(String goodsIds, int totalCredits, IActionCallbackListener listener) {
        mIApi.exchangeGoods(getToken(), goodsIds, totalCredits, wrap(listener));
    }

    public void saveContactInfo(int contactId, String name, String addr, String tel, IActionCallbackListener listener) {
        mIApi.saveContactInfo(getToken(), contactId, name, addr, tel, wrap(listener));
    }

    public void submitOrder(int totalCredits, String goodsIds, int contactId, IActionCallbackListener listener) {
        mIApi.submitOrder(getToken(), totalCredits, goodsIds, contactId, wrap(listener));
    }

    /**
     * orderType 1 pays the order with points, 2 cancels it.
     */
    public void payOrCancelOrder(int orderId, int totalCredits, int orderType, IActionCallbackListener listener) {
        mIApi.payOrCancelOrder(getToken(), orderId, totalCredits, orderType, wrap(listener));
    }

    /**
     * 我的订单: status 0 for all of them.
     */
    public void getOrderList(int status, IActionCallbackListener listener) {
        mIApi.getOrderList(getToken(), status, page, rp, wrap(listener));
    }

    /**
     * 确认收货
     */
    public void sureGoodsGet(int orderId, IActionCallbackListener listener) {
        mIApi.sureGoodsGet(getToken(), orderId, wrap(listener));
    }

    /**
     * Takes an IApiCallbackListener rather than an IActionCallbackListener, so it cannot use wrap;
     * the anonymous listener repeats wrap's -2 check and its null handling.
     */
    public void saveGoodsComment(int goodsId, int orderId, String comments, int commentsLevel,
                                 boolean isAnonymity, final IApiCallbackListener listener) {
        mIApi.saveGoodsComment(getToken(), goodsId, orderId, comments, commentsLevel, isAnonymity, new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof ApiResponse && ((ApiResponse) response).getCode() == -2) {
                    // As in wrap, a -2 reply reaches the caller as onFailure with code "-2" and
                    // the server's description.
                    onFailure("-2", ((ApiResponse) response).getCodeDesc());
                } else if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMsg);
                }
            }
        });
    }
}
