/*
 * Shows the fee payment screen for one PayType. It loads the member's details, the payment history
 * and the payable year and month from the server, then lets the user enter an amount and an
 * optional remark and submit an order. initWidget reads the PayType extra that navTo stores,
 * builds the action object and calls requstData, which fills the views and sets mFinalYear and
 * mFinalMonth. The submit branch of onWidgetClick refuses to send until both are non-zero and the
 * amount matches re. A successful submit opens the order detail screen.
 */
package com.velsatia.zgdj.partypay;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.DatePicker;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.partypay.PartyPayActionImpl;
import com.velsatia.zgdj.model.api.PayInfoApiResponse;
import com.velsatia.zgdj.model.api.PaySubmitOrderApiResponse;
import com.velsatia.zgdj.model.app.pay.PayOrderListEntity;
import com.velsatia.zgdj.model.app.secretary.PayType;
import com.velsatia.zgdj.partypay.adapter.PartyPayOrderListAdapter;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PartyPayActivity extends BaseActivityWithTop {
    @Bind(R.id.tv_partypay_cal)
    TextView mTvCal;
    @Bind(R.id.et_partypay_money)
    EditText mEtMoneyNumber;
    @Bind(R.id.tv_partypay_enter)
    TextView mTvEnter;
    @Bind(R.id.tv_partypay_remarkbt)
    TextView mTvRemark;
    @Bind(R.id.tv_partypay_remarkbody)
    TextView mTvRemarkBody;

    @Bind(R.id.rcy_partypay_history)
    RecyclerView mRcyHistoryOrder;

    //用户信息
    @Bind(R.id.tv_user_info)
    TextView mTvUserInfo;
    //    用户岗位
    @Bind(R.id.tv_user_station)
    TextView mTvUserStation;
    //    用户党支部
    @Bind(R.id.tv_user_in_department_)
    TextView mTvUserDepartment;

    @Bind(R.id.rl_year)
    RelativeLayout mRlYear;

    /**
     * 用子面板输入reason
     */
    private AppPopupWindow mPopupWindowReason;
    /**
     * Created by onYearMonthPicker, which runs only after a successful pay-info response; its
     * content view is placed inside mRlYear.
     */
    DatePicker picker;

    /**
     * 选中日期
     */
    int endMonth = 0;
    /**
     * endYear and endMonth hold the end year and month from the last successful pay-info response;
     * both stay 0 until then.
     */
    int endYear = 0;

    /**
     * 用于最后提交支付上传
     */
    int mFinalYear = 0;
    /**
     * Values passed to submitOrder; requstData copies them from endYear and endMonth, and a 0 in
     * either blocks submission with a toast.
     */
    int mFinalMonth = 0;

    /**
     * 标记是否是补缴
     */
    private Boolean isMakeUp = false;

    /**
     * Null until the remark popup is confirmed once, so submitOrder can receive null; confirming
     * with no text stores an empty string.
     */
    String mRemark;//备注
    private List<PayOrderListEntity> mPayHistoryOrderList;

    private PartyPayOrderListAdapter mAdapter;
    PartyPayActionImpl mActionImpl;
    private PayType type;


    //    正数两位小数正则表达式
    String re = "^(?!0+(?:\\.0+)?$)(?:[1-9]\\d*|0)(?:\\.\\d{1,2})?$";

    /**
     * Intent extra key shared by navTo, which writes the PayType, and initWidget, which reads it
     * back.
     */
    private static final String ARGS_TYPE = "ARGS_TYPE";

    /**
     * Starting this screen any other way leaves the extra unset, and initWidget then throws.
     */
    public static void navTo(Context context, PayType payType){
        Intent intent = new Intent(context, PartyPayActivity.class);
        intent.putExtra(ARGS_TYPE, payType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.partypay_act_choose_date;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Opens the history list for the same PayType; taps on history items in requstData
                // lead to this same screen.
                PayHistoryOrderActivity.navTo(PartyPayActivity.this, type);
            }
        };
    }


    @Override
    public void initWidget() {
        setTopRight1Text("缴费记录");

        // A missing extra throws here instead of showing a screen with no fee type.
        type = (PayType) getIntent().getSerializableExtra(ARGS_TYPE);
        if(type == null){
            throw new RuntimeException("访问支付页面没有说要是支付什么");
        }

        // Only the party-fee type makes the calculator button visible here; any other value leaves
        // mTvCal as the layout sets it, and the default case sets no title.
        switch (type){
            case CommunistParty:{
                setTopBarTitle("党费缴纳");
                mTvCal.setVisibility(View.VISIBLE);
                break;
            }
            case CommunistYouthLeague:{
                setTopBarTitle("团费缴纳");
                break;
            }
            case Union:{
                setTopBarTitle("工费缴纳");
                break;
            }
            default:{
                break;
            }
        }

        // Must exist before requstData runs, because that method calls getPayInfo on it; it
        // receives the same PayType.
        mActionImpl = new PartyPayActionImpl(getBaseContext(), type);


        // This activity is the listener for all three views, and their ids match the cases in
        // onWidgetClick.
        mTvRemark.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
        mTvCal.setOnClickListener(this);

        mPopupWindowReason = new AppPopupWindow();
        mPayHistoryOrderList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
//        布局
        mRcyHistoryOrder.setLayoutManager(layoutManager);
        requstData();
    }


    /**
     * 弹出年月选择器
     */
    private void onYearMonthPicker(int startYear, int startMonth, int endYear, int endMonth) {
        // 1: 年月模式
        picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        picker.setOffset(2);
//        不是选择的时候
        picker.setLabelTextColor(getResources().getColor(R.color.gray));
//        选择
        picker.setTextColor(getResources().getColor(R.color.color_Theme));
        // Width is 60% of the screen, truncated to an int: a 1080-pixel-wide screen gives 648.
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setRangeStart(endYear, endMonth,14);//联网得到范围
        picker.setRangeEnd(endYear, endMonth,11);//联网得到范围
        // Preselects the server's end year and month, the same values requstData copies into
        // mFinalYear and mFinalMonth.
        picker.setSelectedItem(endYear, endMonth);
        // Embeds the picker's view in the page layout instead of showing it as a separate dialog.
        mRlYear.addView(picker.getContentView());
    }

    private void requstData() {
        // The dialog is dismissed on both outcomes below, including a success response whose code
        // is not 0.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getPayInfo(new IApiCallbackListener<PayInfoApiResponse>() {
            @Override
            public void onSuccess(PayInfoApiResponse response) {
                // Only code 0 updates the views. Any other code leaves mFinalYear and mFinalMonth
                // at 0, so a later submit is refused.
                if (response.getCode() == 0) {
                    // User details are optional in the response; when they are absent, the three
                    // text views keep their layout text.
                    if(response.getPayUserEnity() != null){
                        mTvUserInfo.setText(response.getPayUserEnity().getUserName());
                        mTvUserStation.setText(response.getPayUserEnity().getStation());
                        mTvUserDepartment.setText(response.getPayUserEnity().getDepartment());
                    }

                    // Replaces the empty list from initWidget; a null list means no adapter is
                    // attached and the history stays blank.
                    mPayHistoryOrderList = response.getPayHistoryOrderList();
                    if(mPayHistoryOrderList != null){
                        mAdapter = new PartyPayOrderListAdapter(getBaseContext(), mPayHistoryOrderList);
                        mRcyHistoryOrder.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new PartyPayOrderListAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                PayHistoryOrderActivity.navTo(PartyPayActivity.this, type);
                            }
                        });
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    endYear = response.getPayServerDateEntity().getEndServerYear();
                    endMonth = response.getPayServerDateEntity().getEndServerMonth();
                    mFinalYear = endYear;
                    mFinalMonth = endMonth;
                    int startServerYear = response.getPayServerDateEntity().getStartServerYear();
                    int startServerMonth = response.getPayServerDateEntity().getStartServerMonth();
                    onYearMonthPicker(startServerYear, startServerMonth, endYear, endMonth);
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });


    }

    @Override
    public void initData() {
    }


    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_partypay_cal:
                startActivity(new Intent(getBaseContext(), PartyPayCalActivity.class));
                break;
            case R.id.tv_partypay_enter:
                // Trimmed so that spaces around the amount do not make the pattern fail.
                final String money = mEtMoneyNumber.getText().toString().trim();

                // Both stay 0 until a pay-info response with code 0 arrives, so this catches a
                // submit made before loading finished or after it failed.
                if(mFinalMonth == 0 || mFinalYear == 0){
                    ToastUtil.showToast(getBaseContext(), "请选择有效年月");
                    return;
                }

                // Pattern.matches requires the whole string to match, so "12.5元" fails even though
                // it starts with a valid amount.
                if( !Pattern.matches(re, money)){
                    ToastUtil.showToast(getBaseContext(), "请输入有效金额");
                    return;
                }

                // The amount goes out as the validated string, not a parsed number, so "12.30" is
                // sent exactly as typed.
                mActionImpl.submitOrder(mFinalYear, mFinalMonth, money, mRemark, new IActionCallbackListener<PaySubmitOrderApiResponse>() {

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess(PaySubmitOrderApiResponse response, Object... tag) {
                        // Only code 0 opens the order detail screen, passing the server's order id
                        // and the same PayType.
                        if(response.getCode() == 0){
                            PartyPayOrderDetailActivity.navTo(PartyPayActivity.this, type, response.getOrderId());
                        }
                    }

                });
                break;
            case R.id.tv_partypay_remarkbt:
                final AppPopupWindow.OnClickPopupListener callback = new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View view){
                        mPopupWindowReason.dismiss();
                    }

                    @Override
                    public void onSureClick(View view, String... param) {
                        String remark;
                        // A null or empty parameter array becomes an empty remark. That remark is
                        // still shown in the body view, and the button is relabelled.
                        if (param != null && param.length > 0) {
                            remark = param[0];
                        } else {
                            remark = "";
                        }
                        mRemark = remark;
                        mTvRemarkBody.setVisibility(View.VISIBLE);
                        mTvRemarkBody.setText(remark);
                        mTvRemark.setText("修改备注");
                        mPopupWindowReason.dismiss();
                    }
                };

                // The listener is set before the popup is shown, so its buttons reach this
                // callback from the first tap.
                mPopupWindowReason.setListener(callback);
                mPopupWindowReason.showJudgePopupRemark(getWindow());
                break;
        }
    }
}
