/*
 * Binds the view fields of PublicCommentActivity to views looked up by id in the given source
 * through ButterKnife's Finder, after letting the parent binder handle the inherited top-list
 * fields. Unbinding runs the parent's unbind first and then clears every field this class set, so
 * the activity stops holding references to its views.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList$$ViewBinder;

public class PublicCommentActivity$$ViewBinder<T extends PublicCommentActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first, so inherited fields are set before this subclass's fields.
        super.bind(finder, target, source);

        // findRequiredView fails, naming the quoted field, when the id is absent from the source;
        // castView then casts the found view to the field's declared type.
        target.rlContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
        target.mEtContentReply = finder.castView((View) finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'"), R.id.et_content_reply, "field 'mEtContentReply'");
        target.mIvInputEMoJi = finder.castView((View) finder.findRequiredView(source, R.id.iv_input_emoji, "field 'mIvInputEMoJi'"), R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
        target.mTvPublishReply = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'"), R.id.tv_publish_reply, "field 'mTvPublishReply'");
        target.mRlEMoJiIcon = finder.castView((View) finder.findRequiredView(source, R.id.emojicons_layout, "field 'mRlEMoJiIcon'"), R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
        target.mEMoJiIconContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'"), R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
        target.mLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLinearLayout'"), R.id.ll_comment_root, "field 'mLinearLayout'");
        // These two fields are declared as plain View, so no cast is needed.
        target.mEmptyViewLayout = finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyViewLayout'");
        target.mContentViewLayout = finder.findRequiredView(source, R.id.ll_content_comment, "field 'mContentViewLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Each field assigned in bind is nulled here, in the same order.
        target.rlContent = null;
        target.mEtContentReply = null;
        target.mIvInputEMoJi = null;
        target.mTvPublishReply = null;
        target.mRlEMoJiIcon = null;
        target.mEMoJiIconContainer = null;
        target.mLinearLayout = null;
        target.mEmptyViewLayout = null;
        target.mContentViewLayout = null;
    }
}
