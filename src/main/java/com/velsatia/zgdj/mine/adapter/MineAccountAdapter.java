/*
 * Fills the rows of an account list with payment records, one AccountEntity per row, shown either
 * as income or as expense depending on a flag fixed at construction. getViewHolder wraps a row
 * view in a ViewHolder whose fields ButterKnife fills. initializeViews writes one entity into that
 * holder: avatar, signed amount, counterpart name, pay state, pay type and date.
 */
package com.velsatia.zgdj.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.mine.AccountEntity;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.List;

public class MineAccountAdapter extends BaseListAdapter<AccountEntity> {

    /**
     * Chosen once per adapter: true renders every row as money received, false as money paid, and
     * only false also fills the pay state text.
     */
    private boolean isIncome;


    public MineAccountAdapter(Context context, List<AccountEntity> mList, boolean isIncome) {
        super(context, mList);
        this.isIncome = isIncome;
    }

    @Override
    protected MineAccountAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(AccountEntity object, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder view = (ViewHolder) holder;
        String money = "";
        String str = "";
        // The avatar comes from the recipient image URL in both modes, with head_img passed for
        // both fallback drawables.
        ImageLoad.getInstance().displayImage(context,view.civPayHead,object.getToImgUrl(),
                R.drawable.head_img,R.drawable.head_img);
        if (isIncome){//--收入
            // Income shows payMoney with a plus sign and expense shows totalPrice with a minus.
            // %.2f rounds to two decimals in the default locale, so 12.5 becomes +12.50 and an
            // expense of 3.456 becomes -3.46.
            money = "+" + String.format("%.2f",object.getPayMoney());
            str = context.getResources().getString(R.string.mine_reward_tome,
                    object.getFromUserName());
        }else{//----支出
            money = "-" + String.format("%.2f",object.getTotalPrice());
            str = context.getResources().getString(R.string.mine_income_touser,
                    object.getToUserName());
            int payState = object.getStatus();
            String payStr = "";
            // Status 1, 2 and 4 map straight to a text, and any other status leaves the state
            // blank.
            switch (payState) {
                case 1://--未支付
                    payStr = context.getResources().getString(R.string.mine_paystate_no);
                    break;
                case 2:// --支付中
                    payStr = context.getResources().getString(
                            R.string.mine_paystate_ing);
                    break;
                case 3://--已支付（对公司）
                    payStr = context.getResources().getString(
                            R.string.mine_paystate_success);
                    // For status 3 the company-side success text is only a default: payToAnchor 0,
                    // 1 or 2 replaces it with the anchor-side text, and any other value keeps it.
                    int payA = object.getPayToAnchor();
                    switch (payA) {
                        case 0://--待支付（对主播）
                            payStr = context.getResources().getString(
                                    R.string.mine_paystate_touesr_ing);
                            break;
                        case 1://--已支付（对主播）
                            payStr = context.getResources().getString(
                                    R.string.mine_paystate_touesr_success);
                            break;
                        case 2://--支付失败（对主播）
                            payStr = context.getResources().getString(
                                    R.string.mine_paystate_touesr_faile);
                            break;
                    }
                    break;
                case 4://--支付失败（对公司）
                    payStr = context.getResources().getString(
                            R.string.mine_paystate_faile);
                    break;
            }
            view.tvPayState.setText(payStr);
        }
        view.tvPayMoney.setText(money);
        view.tvUserName.setText(str);
        int payType = object.getPayType();
        int resPayType;
        // Only payType 1 selects pay_wechat; every other value, including 0 or unknown codes,
        // falls to pay_ali.
        switch (payType) {
            case 1://--微信支付
                resPayType = R.string.pay_wechat;
                break;
            default://--支付宝支付
                resPayType = R.string.pay_ali;
                break;
        }
        // setText with an int treats it as a string resource id, not as a number to print.
        view.tvPayType.setText(resPayType);
        view.tvPayDate.setText(object.getPayTime());
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_account;
    }


    /**
     * The fields are package-visible so the binder class in this package can assign them;
     * ButterKnife.bind in the constructor fills all six from the row view.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder{
        @Bind(R.id.civ_pay_head)
        CircleImageView civPayHead;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_pay_type)
        TextView tvPayType;
        @Bind(R.id.tv_pay_date)
        TextView tvPayDate;
        @Bind(R.id.tv_pay_money)
        TextView tvPayMoney;
        @Bind(R.id.tv_pay_state)
        TextView tvPayState;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
