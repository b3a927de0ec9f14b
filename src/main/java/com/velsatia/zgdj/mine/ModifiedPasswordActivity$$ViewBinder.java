/*
 * Binds the three password inputs, the confirm button and the three visibility icons into the
 * activity's fields, and later clears them. The activity's click handling and submit read these
 * fields, so bind has to run before initWidget registers the listeners.
 */
package com.velsatia.zgdj.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class ModifiedPasswordActivity$$ViewBinder<T extends ModifiedPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id and cast to its field's type. The quoted field name is only used to
     * describe a failure when a required view is absent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_input_original, "field 'mEtInputOriginal'");
        target.mEtInputOriginal = finder.castView(view, R.id.et_input_original, "field 'mEtInputOriginal'");
        view = finder.findRequiredView(source, R.id.et_input_new, "field 'mEtInputNew'");
        target.mEtInputNew = finder.castView(view, R.id.et_input_new, "field 'mEtInputNew'");
        view = finder.findRequiredView(source, R.id.et_input_again_new, "field 'mEtInputAgainNew'");
        target.mEtInputAgainNew = finder.castView(view, R.id.et_input_again_new, "field 'mEtInputAgainNew'");
        view = finder.findRequiredView(source, R.id.tv_modified_ok, "field 'mTvModifiedOk'");
        target.mTvModifiedOk = finder.castView(view, R.id.tv_modified_ok, "field 'mTvModifiedOk'");
        // The three image views are the visibility toggles that sit beside the three password
        // inputs, in the same order as the inputs above.
        view = finder.findRequiredView(source, R.id.iv_input_original, "field 'mIvInputOriginal'");
        target.mIvInputOriginal = finder.castView(view, R.id.iv_input_original, "field 'mIvInputOriginal'");
        view = finder.findRequiredView(source, R.id.iv_input_new, "field 'mIvInputNew'");
        target.mIvInputNew = finder.castView(view, R.id.iv_input_new, "field 'mIvInputNew'");
        view = finder.findRequiredView(source, R.id.iv_input_again_new, "field 'mIvInputAgainNew'");
        target.mIvInputAgainNew = finder.castView(view, R.id.iv_input_again_new, "field 'mIvInputAgainNew'");
    }

    /**
     * All seven fields are set to null so the activity holds no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.mEtInputOriginal = null;
        target.mEtInputNew = null;
        target.mEtInputAgainNew = null;
        target.mTvModifiedOk = null;
        target.mIvInputOriginal = null;
        target.mIvInputNew = null;
        target.mIvInputAgainNew = null;
    }
}
