/*
 * Activity for assessment review whose only setup is the top bar title; its content comes from the
 * activity_examine_survey layout.
 */
package com.velsatia.zgdj.examine;

import android.view.View;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;

/**
 * 考核评议
 */
public class ExamineSurveyActivity extends BaseActivityWithTop {

    @Override
    public void initWidget() {
        setTopBarTitle("考核评议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_survey;
    }

    /**
     * Layout used for the top bar, as opposed to the page content from getLayoutId.
     */
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View view) {

    }
}
