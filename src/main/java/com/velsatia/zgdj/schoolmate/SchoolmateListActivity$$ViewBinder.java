/*
 * Binds the reply bar and emoji panel views of SchoolmateListActivity from its layout, and clears
 * them again, on top of the base list binder. bind runs the parent binder first, then looks up
 * each view by id as a required view and casts it to the field's type. unbind clears the parent's
 * fields and then these seven.
 */
package com.velsatia.zgdj.schoolmate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.emoji.EMoJiIconEditText;

public class SchoolmateListActivity$$ViewBinder<T extends SchoolmateListActivity> extends BaseRelativeListActivity$$ViewBinder<T>{
    public SchoolmateListActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binding runs first so the base list views exist before these reply views; the
        // quoted field name is only used in the error raised when a required view is missing.
        super.bind(finder, target, source);
        target.mLlReply = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_reply, "field \'mLlReply\'"), R.id.ll_reply, "field \'mLlReply\'");
        target.mEtContentReply = (EMoJiIconEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_content_reply, "field \'mEtContentReply\'"), R.id.et_content_reply, "field \'mEtContentReply\'");
        target.mTvPublishReply = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_publish_reply, "field \'mTvPublishReply\'"), R.id.tv_publish_reply, "field \'mTvPublishReply\'");
        target.mIvInputEMoJi = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_input_emoji, "field \'mIvInputEMoJi\'"), R.id.iv_input_emoji, "field \'mIvInputEMoJi\'");
        // The divider is kept as a plain View, so it skips the castView step.
        target.mVLineReply = (View)finder.findRequiredView(source, R.id.v_line_reply, "field \'mVLineReply\'");
        target.mEMoJiIconContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_emojiicon_container, "field \'mEMoJiIconContainer\'"), R.id.ll_emojiicon_container, "field \'mEMoJiIconContainer\'");
        target.mRlEMoJiIcon = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.emojicons_layout, "field \'mRlEMoJiIcon\'"), R.id.emojicons_layout, "field \'mRlEMoJiIcon\'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields lets callbacks that outlive the layout detect that the views are
        // gone, as the failed reply handler in the activity does with mLlReply.
        target.mLlReply = null;
        target.mEtContentReply = null;
        target.mTvPublishReply = null;
        target.mIvInputEMoJi = null;
        target.mVLineReply = null;
        target.mEMoJiIconContainer = null;
        target.mRlEMoJiIcon = null;
    }
}
