/*
 * Builds a confirm-order screen from the order preview, points total, goods ids and goods count
 * passed in the Intent, then turns it into a paid order. initData reads the extras, fills the
 * contact block and inflates one goods row per item. updateContact switches between the contact
 * details and the add prompt depending on mContacter. Tapping the contact opens the address
 * editor, whose result replaces mContacter; tapping submit runs submitOrder, which chains into
 * payOrder using the id and total from the server. One progress dialog spans both requests and is
 * dismissed by whichever callback ends the chain.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.mall.adapter.MallGoodsAdapter;
import com.velsatia.zgdj.model.api.MallOrderDetailApiResponse;
import com.velsatia.zgdj.model.api.MallPayApiResponse;
import com.velsatia.zgdj.model.api.MallSubmitOrderApiResponse;
import com.velsatia.zgdj.model.app.mall.GoodsEntity;
import com.velsatia.zgdj.model.app.mall.MallContacterEntity;
import com.velsatia.zgdj.utils.eventbus.ActFinishMsgEvent;
import com.velsatia.zgdj.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单: the contact (added or changed on MallEditAddressActivity, result 301), the goods and the
 * total the cart hands over; submitting creates the order, pays it with points and closes the cart
 * (ActFinishMsgEvent). An order whose payment fails stays unpaid in the gift list.
 */
public class MallSureOrderActivity extends BaseActivityWithTop {

    /**
     * Serves as the request code here and is also the result code onActivityResult checks for.
     */
    private static final int REQUEST_ADDRESS = 301;
    /**
     * Order type sent to payOrCancelOrder; MallOrderAdapter uses the same call with 1 to pay and 2
     * to cancel.
     */
    private static final int ORDER_PAY = 1;

    @Bind(R.id.ll_order_contact)
    LinearLayout mLlContact;
    @Bind(R.id.tv_order_contact_name)
    TextView mTvContactName;
    @Bind(R.id.tv_order_contact_tel)
    TextView mTvContactTel;
    @Bind(R.id.tv_order_contact_addr)
    TextView mTvContactAddr;
    @Bind(R.id.tv_order_contact_add)
    TextView mTvContactAdd;
    @Bind(R.id.ll_order_goods)
    LinearLayout mLlGoods;
    @Bind(R.id.tv_cart_sum)
    TextView mTvSum;
    @Bind(R.id.tv_cart_convert)
    TextView mTvSubmit;

    private MallActionImpl mActionImpl;
    /**
     * Null until the preview brings a saved contact or the editor returns one; submitOrder sends
     * nothing while it is null.
     */
    private MallContacterEntity mContacter;
    /**
     * Sent with the new order as the cart gave it; payOrder then charges the total returned by the
     * submit response.
     */
    private int mTotalCredits;
    private String mGoodsIds;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_sure_order;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.mall_sure_order_title);
        // Both clicks go to the activity itself and are handled in onWidgetClick by view id.
        mLlContact.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mActionImpl = new MallActionImpl(this);
        Intent intent = getIntent();
        // These extra keys must match the ones the cart writes; a missing preview ends the screen
        // just below.
        MallOrderDetailApiResponse order = (MallOrderDetailApiResponse) intent.getSerializableExtra("MallContactApiResponse");
        // Missing numeric extras default to 0, so the sum line would read 0 pieces and 0 points.
        mTotalCredits = intent.getIntExtra("totalCredits", 0);
        mGoodsIds = intent.getStringExtra("goodsIds");
        // Finishes before any view is filled, since everything after this reads the preview.
        if (order == null) {
            finish();
            return;
        }
        // Only isContacters 1 takes the preview's contact; any other value leaves mContacter null,
        // and the add prompt shows.
        if (order.getIsContacters() == 1) {
            mContacter = order.getContacter();
        }
        updateContact();
        if (order.getGoods() != null) {
            for (GoodsEntity goods : order.getGoods()) {
                // Inflated with attachToRoot false so the row gets mLlGoods's layout params but is
                // attached only once, by addView.
                View view = LayoutInflater.from(this).inflate(R.layout.mall_adp_goods, mLlGoods, false);
                MallGoodsAdapter.ViewHolder holder = new MallGoodsAdapter.ViewHolder(view);
                holder.bind(this, goods);
                // bind leaves the count line alone, so it is set here as, for example, X2 for two
                // pieces.
                holder.tvGoodsNum.setText("X" + goods.getGoodsNumber());
                mLlGoods.addView(view);
            }
        }
        // goodsNum and the points total are the string's two arguments in that order, for example
        // 3 and 150.
        mTvSum.setText(getString(R.string.mall_sure_order_sum, intent.getIntExtra("goodsNum", 0), mTotalCredits));
    }

    private void updateContact() {
        boolean has = mContacter != null;
        // The add prompt and the three detail lines are mutually exclusive: exactly one side is
        // visible at a time.
        mTvContactAdd.setVisibility(has ? View.GONE : View.VISIBLE);
        mTvContactName.setVisibility(has ? View.VISIBLE : View.GONE);
        mTvContactTel.setVisibility(has ? View.VISIBLE : View.GONE);
        mTvContactAddr.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            mTvContactName.setText(mContacter.getContacterName());
            mTvContactTel.setText(mContacter.getContacterTel());
            mTvContactAddr.setText(mContacter.getContacterAdrr());
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order_contact:
                Intent intent = new Intent(this, MallEditAddressActivity.class);
                // Pre-fills the editor with the current contact; with none it opens empty, and the
                // contact id is never passed.
                if (mContacter != null) {
                    intent.putExtra("contacterName", mContacter.getContacterName());
                    intent.putExtra("contacterAddr", mContacter.getContacterAdrr());
                    intent.putExtra("contacterTel", mContacter.getContacterTel());
                }
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.tv_cart_convert:
                submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MallEditAddressActivity answers 301 on every close; only a save carries data.
        if (resultCode == REQUEST_ADDRESS && data != null) {
            // Rebuilt from the returned extras; a missing contacterId becomes 0, which is then
            // sent as the order's contact id.
            mContacter = new MallContacterEntity();
            mContacter.setContacterId(data.getIntExtra("contacterId", 0));
            mContacter.setContacterName(data.getStringExtra("contacterName"));
            mContacter.setContacterAdrr(data.getStringExtra("contacterAddr"));
            mContacter.setContacterTel(data.getStringExtra("contacterTel"));
            updateContact();
        }
    }

    private void submitOrder() {
        // Without a contact no request is made; a toast asks the user to add one.
        if (mContacter == null) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_contacter_add);
            return;
        }
        showProgressDialog(R.string.loading);
        // On success the dialog stays open while payOrder continues; on failure it closes with no
        // message.
        mActionImpl.submitOrder(mTotalCredits, mGoodsIds, mContacter.getContacterId(), new IActionCallbackListener<MallSubmitOrderApiResponse>() {
            @Override
            public void onSuccess(MallSubmitOrderApiResponse response, Object... args) {
                // Pays with the order id and total the server returned, not the total read from
                // the Intent.
                payOrder(response.getOrderId(), response.getTotalCredits());
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 积分支付; either way the order now exists, so the cart closes.
     */
    private void payOrder(int orderId, int totalCredits) {
        mActionImpl.payOrCancelOrder(orderId, totalCredits, ORDER_PAY, new IActionCallbackListener<MallPayApiResponse>() {
            @Override
            public void onSuccess(MallPayApiResponse response, Object... args) {
                dismissDialog();
                ToastUtil.showToast(getApplicationContext(), getString(R.string.mall_pay_success, response.getOrderCode()));
                // Posted before finish so any screen listening for this event closes in the same
                // step.
                EventBus.getDefault().post(new ActFinishMsgEvent());
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dismissDialog();
                // The server's failure message goes into the pay-later text shown to the user.
                ToastUtil.showToast(getApplicationContext(), getString(R.string.mall_pay_later, message));
                EventBus.getDefault().post(new ActFinishMsgEvent());
                finish();
            }
        });
    }
}
