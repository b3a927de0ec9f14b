package com.velsatia.zgdj.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class MineWithAppActivity$$ViewBinder<T extends MineWithAppActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required view is looked up by id and then cast to the field's type, and the quoted
     * field name labels the error if a view is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.tv_mine_app_copyright, "field 'tvCopyRight'");
        target.tvCopyRight = finder.castView(view, R.id.tv_mine_app_copyright, "field 'tvCopyRight'");
        view = finder.findRequiredView(source, R.id.ll_function_with, "field 'llFunctionWith'");
        target.llFunctionWith = finder.castView(view, R.id.ll_function_with, "field 'llFunctionWith'");
        view = finder.findRequiredView(source, R.id.ll_feedback_with, "field 'llFeedbackWith'");
        target.llFeedbackWith = finder.castView(view, R.id.ll_feedback_with, "field 'llFeedbackWith'");
    }

    /**
     * Setting the four fields to null drops the activity's references to the views so they can be
     * released.
     */
    @Override public void unbind(T target) {
        target.tvVersion = null;
        target.tvCopyRight = null;
        target.llFunctionWith = null;
        target.llFeedbackWith = null;
    }
}
