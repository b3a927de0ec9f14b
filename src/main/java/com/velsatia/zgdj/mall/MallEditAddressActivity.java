/*
 * Edits a delivery contact. initData fills name, phone and address from intent extras and adds an
 * emoji filter to each field, and the save button runs saveInfo. saveInfo checks the fields in
 * order and, once all pass, sends them with the logged-in user's id through MallActionImpl. On
 * success it puts the new contact id and the submitted values in mIntent and finishes. finish
 * always returns result code 301 together with mIntent.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.mall.MallActionImpl;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.model.api.MallAddContacterView;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收货地址编辑页面
 */
public class MallEditAddressActivity extends BaseActivityWithTop {

    @Bind(R.id.et_consign_name)
    EditText mEtConsignName;
    @Bind(R.id.et_consign_phone)
    EditText mEtConsignPhone;
    @Bind(R.id.et_consign_address)
    EditText mEtConsignAddress;
    // 保存
    @Bind(R.id.tv_consign_save)
    TextView mTvConsignSave;


    /**
     * Stays null until a save succeeds, so leaving without saving delivers code 301 with null
     * data.
     */
    private Intent mIntent;

    /**
     * 获得顶部工具栏布局ID，由子类实现，比如：R.layout.include_topbar_center
     *
     * @return
     */
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_edit_address;
    }

    /**
     * [必须实现，不需要的方法套个花括号]
     */
    @Override
    public void initWidget() {
        setTopBarTitle(R.string.mall_consign_info_title);

        mTvConsignSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String contacterName = intent.getStringExtra("contacterName");
        String contacterAddr = intent.getStringExtra("contacterAddr");
        String contacterTel = intent.getStringExtra("contacterTel");

        // Each extra is optional; a missing or empty one leaves its field as the layout set it.
        if (!StrUtil.isEmpty(contacterName)) {
            mEtConsignName.setText(contacterName);
        }
        if (!StrUtil.isEmpty(contacterAddr)) {
            mEtConsignAddress.setText(contacterAddr);
        }
        if (!StrUtil.isEmpty(contacterTel)) {
            mEtConsignPhone.setText(contacterTel);
        }

        // All three fields share one filter array. setFilters replaces any filters a field already
        // had, such as a maximum length set in the layout.
        InputFilter[] filters = {new EMoJiInputFilter(getApplicationContext())};
        mEtConsignAddress.setFilters(filters);
        mEtConsignName.setFilters(filters);
        mEtConsignPhone.setFilters(filters);
    }

    /**
     * OnWidgetClick
     *
     * @param view
     */
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_consign_save:
                saveInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 添加收货地址
     */
    private void saveInfo() {
        String contacterName = mEtConsignName.getText().toString().trim();
        String contacterTel = mEtConsignPhone.getText().toString().trim();
        final String contacterAddr = mEtConsignAddress.getText().toString().trim();

        // Validation stops at the first failure and shows one toast. The order is: empty name,
        // then empty phone, then a phone that fails isMobile, then empty address.
        if (StrUtil.isEmpty(contacterName)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_contacter_name);
            return;
        }
        if (StrUtil.isEmpty(contacterTel)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_contacter_telnull);
            return;
        }
        if (!isMobile(contacterTel)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_contacter_tel);
            return;
        }
        if (StrUtil.isEmpty(contacterAddr)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_contacter_address_null);
            return;
        }

        // These final copies let the anonymous callback read the values; contacterAddr is already
        // final.
        final String contacterTel_ = contacterTel;
        final String contacterName_ = contacterName;

        // AppConstants.loginUserEntity must be set, since its user id is read before the request
        // is made.
        new MallActionImpl(this).saveContactInfo(AppConstants.loginUserEntity.getUserId(),
                contacterName_, contacterAddr, contacterTel_,
                new IActionCallbackListener<MallAddContacterView>() {
                    @Override
                    public void onSuccess(MallAddContacterView response, Object... args) {
                        ToastUtil.showToast(getApplicationContext(), R.string.hint_contacter_success);

                        mIntent = new Intent();
                        mIntent.putExtra("contacterId", response.getContacterId());
                        mIntent.putExtra("contacterName", contacterName_);
                        mIntent.putExtra("contacterAddr", contacterAddr);
                        mIntent.putExtra("contacterTel", contacterTel_);
                        // finish runs through the override below, which hands mIntent back with
                        // result code 301.
                        finish();
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
    }

    /**
     * 判断是否是一个手机号码（以1开头的11位数字）
     *
     * @param phoneNum 手机号码
     * @return [ true:是; false:不是 ]
     */
    public static boolean isMobile(String phoneNum) {
        // The pattern needs exactly 11 digits starting with 1: '10000000000' passes, while a
        // 10-digit number or one with a '+' prefix fails. A null input throws inside matcher and
        // is caught, so the method returns false.
        try {
            Pattern p = Pattern.compile("^[1]\\d{10}$");
            Matcher m = p.matcher(phoneNum);
            return m.matches();
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void finish() {
        setResult(301, mIntent);
        super.finish();
    }
}
