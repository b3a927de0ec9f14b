/*
 * Forwards party-fee payment requests to a PartyPayApiImpl built for one PayType and hands the
 * results to the caller's listener. Methods that take an IApiCallbackListener pass it straight to
 * the API, so the caller handles the typed response itself. The others wrap their listener and
 * forward responses unchanged, whatever their code. Most calls take the token through getToken,
 * which loads CoreConstants.TOKEN from shared preferences when it is empty, while wechatAuth sends
 * the static token as held.
 */
package com.velsatia.zgdj.core.partypay;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.partypay.PartyPayApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.AppWechatPayApiResponse;
import com.velsatia.zgdj.model.api.CheckCanPayResponse;
import com.velsatia.zgdj.model.api.PaySubmitOrderApiResponse;
import com.velsatia.zgdj.model.app.secretary.PayType;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

public class PartyPayActionImpl implements IPartyPayAction {

    /**
     * Page number sent only by getHistoryOrderList; callers set it before each call, and it starts
     * at 1.
     */
    public int page = 1;
    /**
     * Page size for the same history request, 10 by default.
     */
    public int rp = 10;
    private PartyPayApiImpl mIApi;
    private Context mContext;

    /**
     * The PayType is fixed for the life of the instance, so each pay type needs its own instance.
     */
    public PartyPayActionImpl(Context context, PayType type) {
        this.mContext = context;
        this.mIApi = new PartyPayApiImpl(type);
    }

    @Override
    public void submitOrder(int selectYear, int selectMonth, String totalAmount, String remark, final IActionCallbackListener listener) {
        // The response is passed on as-is, even when its code is non-zero. Uses
        // getToken(), which reloads the token from preferences when it is empty.
        mIApi.submitOrder(getToken(), selectYear, selectMonth, totalAmount, 1, remark, new IApiCallbackListener<PaySubmitOrderApiResponse>() {

            @Override
            public void onSuccess(PaySubmitOrderApiResponse response) {
                if (null != listener) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (null != listener) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getHistoryOrderList(IApiCallbackListener<? extends ApiResponse> listener) {
        // A null listener is rejected with a log line, and no request is sent.
        if (null == listener) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The caller's listener gets the API callback directly, with no code check in between.
        mIApi.getHistoryOrderList(getToken(), page, rp, listener);
    }

    @Override
    public void getHistoryOrderDetail(int id, IApiCallbackListener<? extends ApiResponse> listener) {
        if (null == listener) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getHistoryOrderDetail(getToken(), id, listener);
    }

    @Override
    public void getPayInfo(IApiCallbackListener<? extends ApiResponse> listener) {
        if (null == listener) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getPayInfo(getToken(), listener);
    }

    @Override
    public void getOrderAgain(int id, IApiCallbackListener<? extends ApiResponse> listener) {
        if (null == listener) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.getOrderAgain(getToken(), id, listener);
    }

    @Override
    public void wechatPay(int id, final IActionCallbackListener listener) {
        // Uses getToken(), which reloads the token from preferences when it is empty.
        mIApi.wechatPay(getToken(), id, new IApiCallbackListener<AppWechatPayApiResponse>() {
            @Override
            public void onSuccess(AppWechatPayApiResponse response) {
                if (null != listener) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (null != listener) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void wechatAuth(String code, final IActionCallbackListener listener) {
        // Uses the static token directly, so an empty token is not reloaded from preferences here.
        mIApi.wechatAuth(CoreConstants.TOKEN, code, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (null != listener) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (null != listener) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Same lazy load as in the organize-event action: when the static token is null or empty, it
     * is read from shared preferences and kept in CoreConstants.TOKEN for all later calls.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void canPay(final IActionCallbackListener listener) {
        // Checks the listener first, unlike wechatPay and wechatAuth, which allow a null listener.
        if (null == listener) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mIApi.canPay(getToken(), new IApiCallbackListener<CheckCanPayResponse>() {
            @Override
            public void onSuccess(CheckCanPayResponse response) {
                // The can-pay response is passed on without looking at its code.
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }
        });
    }
}
