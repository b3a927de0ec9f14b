package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.util.AppUtil;

import java.util.Calendar;

public class MineWithAppActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_mine_app_copyright)
    TextView tvCopyRight;
    @Bind(R.id.ll_function_with)
    LinearLayout llFunctionWith;
    @Bind(R.id.ll_feedback_with)
    LinearLayout llFeedbackWith;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_with_app;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        llFunctionWith.setOnClickListener(this);
        llFeedbackWith.setOnClickListener(this);
        // The version name read from the installed package is formatted into a string resource, so
        // the wording around it is kept in resources.
        tvVersion.setText(getString(R.string.mine_with_version, AppUtil.getVersionName(this)));
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(getResources().getString(R.string.mine_with_sunMobile));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        tvCopyRight.setText(getResources().getString(R.string.mine_app_copyright, year));
    }

    @Override
    public void onWidgetClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_feedback_with:
                // The length limit is read from an integer resource and the title and hint from
                // string resources, so the edit page gets its limits and labels from this bundle.
                Bundle param = IntentJumpUtil.getJumpParam(0,
                        getResources().getInteger(R.integer.input_length_500),
                        getString(R.string.mine_feedback), null, getString(R.string.hint_feedback_input));
                // EDIT_FEEDBACK_CODE (201) selects the feedback edit page
                intent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(), PublicEditActivity.EDIT_FEEDBACK_CODE, param, true);
                break;
            default:
                break;
        }
        // The null check keeps a click on an id with no matching case from reaching startActivity.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
