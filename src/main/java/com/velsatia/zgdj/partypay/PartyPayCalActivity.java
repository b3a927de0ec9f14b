/*
 * Shows the fee calculator page in a web view under a fixed title; PartyPayActivity opens it from
 * the calculator button, which only the party-fee type makes visible.
 */
package com.velsatia.zgdj.partypay;

import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.utils.widget.CustomWebView;

public class PartyPayCalActivity extends BaseActivityWithTop {

    @Bind(R.id.partypaycal_act_wv)
    CustomWebView mWebView;

    @Override
    public void initWidget() {
        setTopBarTitle("党费计算器");
        // The page path is appended to ApiConstants.API_URL with no separator, so the full address
        // depends on how API_URL ends.
        mWebView.loadUrl(ApiConstants.API_URL + "resources/dangfei.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.partypaycal_act_layout;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View v) {
    }
}
