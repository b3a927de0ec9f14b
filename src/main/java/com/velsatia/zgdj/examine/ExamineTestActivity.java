/*
 * Activity for the online exam that sets the top bar title and shows the fragment_examine_test
 * layout as its content.
 */
package com.velsatia.zgdj.examine;

import android.view.View;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;

/**
 * 在线考试
 */
public class ExamineTestActivity extends BaseActivityWithTop {
    @Override
    public void initWidget() {
        setTopBarTitle("在线考试");
    }

    /**
     * Uses a layout named for a fragment as this activity's whole content.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examine_test;
    }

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
