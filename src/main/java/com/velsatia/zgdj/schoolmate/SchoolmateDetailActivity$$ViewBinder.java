/*
 * Copies the reply bar, emoji panel, comment root and loading/content views of the schoolmate
 * detail screen from the inflated layout into the activity's fields. The parent binder handles the
 * list-screen fields first, then this class handles its own; unbind clears them in the same order.
 * Each lookup uses the required-view call with the field name as its error label, and castView
 * turns the result into the field's declared type.
 */
package com.velsatia.zgdj.schoolmate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList$$ViewBinder;
import com.velsatia.zgdj.emoji.EMoJiIconEditText;

public class SchoolmateDetailActivity$$ViewBinder<T extends SchoolmateDetailActivity> extends
        BaseActivityWithTopList$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds first so the list and top-bar fields it owns are set before these are.
        super.bind(finder, target, source);
        target.mLlReply = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_reply, "field 'mLlReply'"), R.id.ll_reply, "field 'mLlReply'"));
        target.mEtContentReply = ((EMoJiIconEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'"), R.id.et_content_reply, "field 'mEtContentReply'"));
        target.mTvPublishReply = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'"), R.id.tv_publish_reply, "field 'mTvPublishReply'"));
        // The field is a plain View, so the found view is assigned with no castView step; the same
        // holds for the two placeholder views below.
        target.mVLineReply = ((View) finder.findRequiredView(source, R.id.v_line_reply, "field 'mVLineReply'"));
        target.mRlEMoJiIcon = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.emojicons_layout, "field 'mRlEMoJiIcon'"), R.id.emojicons_layout, "field 'mRlEMoJiIcon'"));
        target.mEMoJiIconContainer = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'"), R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'"));
        target.mLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLinearLayout'"), R.id.ll_comment_root, "field 'mLinearLayout'");
        target.mEmptyViewLayout = (View) finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyViewLayout'");
        target.mContentViewLayout = (View) finder.findRequiredView(source, R.id.ll_content_comment, "field 'mContentViewLayout'");
        target.mIvInputEMoJi = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.iv_input_emoji, "field 'mIvInputEMoJi'"), R.id.iv_input_emoji, "field 'mIvInputEMoJi'");

    }

    @Override
    public void unbind(T target) {
        // Nulling these fields after the parent's unbind lets code that runs later, such as a late
        // network callback, see that the views are gone by checking for null.
        super.unbind(target);

        target.mLlReply = null;
        target.mEtContentReply = null;
        target.mTvPublishReply = null;
        target.mVLineReply = null;
        target.mRlEMoJiIcon = null;
        target.mEMoJiIconContainer = null;
        target.mLinearLayout = null;
        target.mEmptyViewLayout = null;
        target.mContentViewLayout = null;
        target.mIvInputEMoJi = null;
    }
}
