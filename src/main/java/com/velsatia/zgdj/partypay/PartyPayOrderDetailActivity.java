/*
 * Shows one party-fee payment order and lets the user pay it through WeChat. navTo packs the order
 * id and PayType into the Intent. initData reads them back, builds the PartyPayActionImpl for that
 * type and loads the order detail, which fills the bound views. Trade code numbers 1 and 2 show
 * the pay button and hide the pay id and time rows; any other number does the reverse. Tapping the
 * button runs NewPay, which requests WeChat payment data for the same order id and hands it as
 * JSON to PayUtils.doWXPay.
 */
package com.velsatia.zgdj.partypay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.partypay.PartyPayActionImpl;
import com.velsatia.zgdj.model.api.AppWechatPayApiResponse;
import com.velsatia.zgdj.model.api.PayHistoryOrderDetailApiResponse;
import com.velsatia.zgdj.model.app.pay.PayOrderDetailsEntity;
import com.velsatia.zgdj.model.app.secretary.PayType;
import com.velsatia.zgdj.pay.PayUtils;
import com.velsatia.zgdj.pay.weixin.WXPay;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.wxapi.WXPayEntryActivity;

/*党费缴纳-历史记录-详情*/
public class PartyPayOrderDetailActivity extends BaseActivityWithTop {
    /**
     * Intent key for the PayType extra; the order id travels under the literal key "orderId"
     * instead.
     */
    private static final String ARGS_TYPE = "ARGS_TYPE";
    @Bind(R.id.tv_partypay_ordername)
    TextView mTvOrderName;// 订单名称
    @Bind(R.id.tv_partypay_orderid_)
    TextView mTvOrderId;// 订单ID-orderNumber
    @Bind(R.id.tv_partypay_paystate_)
    TextView mTvPayState;// 支付状态-tradeCode
    @Bind(R.id.tv_partypay_money_)
    TextView mTvPayMoney;// 支付金额-totalPrice
    @Bind(R.id.tv_partypay_payid)
    TextView mTvPayIds;//支付ID
    @Bind(R.id.tv_partypay_payid_)
    TextView mTvPayId;// 支付ID-transNo
    @Bind(R.id.tv_partypay_paytime)
    TextView mTvPayTimes;//支付时间
    @Bind(R.id.tv_partypay_paytime_)
    TextView mTvPayTime;// 支付时间-payTime
    @Bind(R.id.tv_partypay_remark_)
    TextView mTvRemark;// 备注-remark
    @Bind(R.id.tv_partypay_detail_enter)
    TextView mTvEnter;//立即缴纳
    /**
     * 0 stands for "not supplied", since it is the default of getIntExtra, and initData rejects
     * it.
     */
    private int mOrderId;// 订单ID
    private PayType type;
    PartyPayActionImpl mActionImpl;

    /**
     * The type is read back with getSerializableExtra, so it goes into the Intent as a
     * Serializable extra.
     */
    public static void navTo(Activity activity, PayType type, int orderId) {
        Intent starter = new Intent(activity, PartyPayOrderDetailActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra(ARGS_TYPE, type);
        activity.startActivity(starter);
    }

    @Override
    public void initData() {
        setTopBarTitle("缴费详情");
        //获取Intent信息，orderId=int类型
        mOrderId = getIntent().getIntExtra("orderId", 0);
        if (mOrderId == 0) {
            throw new RuntimeException("访问支付详情页面没有带订单号");
        }
        type = (PayType) getIntent().getSerializableExtra(ARGS_TYPE);
        if (type == null) {
            throw new RuntimeException("访问支付详情页面没有说要是支付什么");
        }
        // Must be created before requestData and before any click, because both requestData and
        // NewPay call it.
        mActionImpl = new PartyPayActionImpl(getBaseContext(), type);
        requestData();
        //点击事件
        mTvEnter.setOnClickListener(this);
    }

    /**
     * Shows the progress dialog, then fills the views from the detail response; both callbacks
     * dismiss the dialog.
     */
    private void requestData() {
        //弹窗
        showProgressDialog(R.string.alert_load_ing);
        //请求历史订单记录详情的接口，获取订单的详情信息
        mActionImpl.getHistoryOrderDetail(mOrderId,
                new IApiCallbackListener<PayHistoryOrderDetailApiResponse>() {
                    @Override
                    public void onSuccess(PayHistoryOrderDetailApiResponse response) {
                        // Runs before the code check, so the refresh state ends even when the
                        // server answers with a non-zero code.
                        refreshComplete();
                        // A non-zero code leaves every view exactly as the layout defined it.
                        if (response.getCode() == 0) {
                            PayOrderDetailsEntity history = response.getPayHistoryOrderDetail();
                            // The branches for 2 and 1 are identical. Each shows the pay button
                            // and hides both pay id and pay time rows, and sets neither transNo
                            // nor payTime.
                            if(history.getTradeCodeNumber()==2){
                                mTvOrderName.setVisibility(View.VISIBLE);
                                mTvPayId.setVisibility(View.GONE);
                                mTvPayIds.setVisibility(View.GONE);
                                mTvPayTime.setVisibility(View.GONE);
                                mTvPayTimes.setVisibility(View.GONE);
                                mTvEnter.setVisibility(View.VISIBLE);
                                mTvOrderName.setText(history.getCommodityName());
                                mTvPayState.setText(history.getTradeCode());
                                mTvRemark.setText(history.getRemark());
                                mTvOrderId.setText(history.getOrderNumber());
                                mTvPayMoney.setText(history.getTotalPrice());
                            }else if(history.getTradeCodeNumber()==1){
                                mTvOrderName.setVisibility(View.VISIBLE);
                                mTvPayId.setVisibility(View.GONE);
                                mTvPayIds.setVisibility(View.GONE);
                                mTvPayTime.setVisibility(View.GONE);
                                mTvPayTimes.setVisibility(View.GONE);
                                mTvEnter.setVisibility(View.VISIBLE);
                                mTvOrderName.setText(history.getCommodityName());
                                mTvPayState.setText(history.getTradeCode());
                                mTvRemark.setText(history.getRemark());
                                mTvOrderId.setText(history.getOrderNumber());
                                mTvPayMoney.setText(history.getTotalPrice());
                            }else{
                                mTvOrderName.setVisibility(View.VISIBLE);
                                mTvEnter.setVisibility(View.GONE);
                                mTvPayId.setVisibility(View.VISIBLE);
                                mTvPayIds.setVisibility(View.VISIBLE);
                                mTvPayTime.setVisibility(View.VISIBLE);
                                mTvPayTimes.setVisibility(View.VISIBLE);
                                mTvOrderName.setText(history.getCommodityName());
                                mTvPayState.setText(history.getTradeCode());
                                mTvRemark.setText(history.getRemark());
                                mTvOrderId.setText(history.getOrderNumber());
                                mTvPayMoney.setText(history.getTotalPrice());
                                mTvPayId.setText(history.getTransNo());
                                mTvPayTime.setText(history.getPayTime());
                            }
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.partypay_act_order_details;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void onWidgetClick(View v) {
        // The pay button is the only view registered with this activity as click listener, and the
        // only id handled here.
        if(v.getId()==R.id.tv_partypay_detail_enter){
            NewPay();//支付
        }
    }
    //支付
    private void NewPay(){
        mActionImpl.wechatPay(mOrderId, new IActionCallbackListener<AppWechatPayApiResponse>() {
            @Override
            public void onSuccess(AppWechatPayApiResponse data, Object... args) {
                // Static field, so the value is shared by every WXPayEntryActivity and replaced by
                // each payment started here; it is set before the payment is launched.
                WXPayEntryActivity.type = type;
                PayUtils.doWXPay(getBaseContext(), new Gson().toJson(data.getData()), new WXPay.WXPayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(getBaseContext(), "支付成功");
                    }

                    @Override
                    public void onError(int error_code) {
                        ToastUtil.showToast(getBaseContext(), "支付失败");
                        // The failure toast appears for every code. The three known codes only add
                        // a log line, and any other code logs nothing.
                        switch (error_code) {
                            case WXPay.NO_OR_LOW_WX:
                                MyLog.e("未安装微信或微信版本过低");
                                break;
                            case WXPay.ERROR_PAY_PARAM:
                                MyLog.e("参数错误");
                                break;
                            case WXPay.ERROR_PAY:
                                MyLog.e("支付失败");
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(getBaseContext(), "支付取消");
                    }
                });
            }
            @Override
            public void onFailure(String error_code, String comment) {
                // Covers failure to obtain payment parameters from the server. The error code and
                // comment are dropped and a fixed retry message is shown.
                ToastUtil.showToast(getBaseContext(), "生成订单失败，请重新下单");
            }
        });
    }
}
