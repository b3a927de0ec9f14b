/*
 * Attaches the four views of a MineFragment.ViewLiveHolder (a title, a close button, a list and a
 * confirm button) by id from the view given to the holder. A missing view makes bind fail, naming
 * the field, and unbind nulls each field so the views can be released.
 */
package com.velsatia.zgdj.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class MineFragment$ViewLiveHolder$$ViewBinder<T extends MineFragment.ViewLiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.live_tv_title, "field 'liveTvTitle'");
        target.liveTvTitle = finder.castView(view, R.id.live_tv_title, "field 'liveTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.live_btn_sure, "field 'liveBtnSure'");
        target.liveBtnSure = finder.castView(view, R.id.live_btn_sure, "field 'liveBtnSure'");
    }

    /**
     * Clears the same four fields that bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.liveTvTitle = null;
        target.btnClose = null;
        target.lv = null;
        target.liveBtnSure = null;
    }
}
