/*
 * Fills the detail screen's view fields from the layout. bind first lets the parent binder fill
 * its fields, then looks up each view here by id and casts it to the field's type. unbind clears
 * the parent's fields first, then sets these same fields to null. findRequiredView fails if an id
 * is absent, so the layout must contain every one of these views.
 */
package com.velsatia.zgdj.group;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList$$ViewBinder;

public class GroupTopicDetailActivity$$ViewBinder<T extends GroupTopicDetailActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds its fields before these lookups, so a field set by both ends up with
        // the value assigned here.
        super.bind(finder, target, source);
        View view;
        // Each lookup searches inside source; a missing id fails, and the quoted field name
        // identifies which binding broke.
        view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
        target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
        view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
        target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
        view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        view = finder.findRequiredView(source, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
        target.mIvInputEMoJi = finder.castView(view, R.id.iv_input_emoji, "field 'mIvInputEMoJi'");
        view = finder.findRequiredView(source, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
        target.mRlEMoJiIcon = finder.castView(view, R.id.emojicons_layout, "field 'mRlEMoJiIcon'");
        view = finder.findRequiredView(source, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
        target.mEMoJiIconContainer = finder.castView(view, R.id.ll_emojiicon_container, "field 'mEMoJiIconContainer'");
        view = finder.findRequiredView(source, R.id.ll_comment_root, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.ll_comment_root, "field 'mLinearLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyViewLayout'");
        // These two fields are plain View, so the found view is stored without a cast.
        target.mEmptyViewLayout = view;
        view = finder.findRequiredView(source, R.id.ll_content_comment, "field 'mContentViewLayout'");
        target.mContentViewLayout = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Once these are nulled, the activity keeps no references to views from its layout.
        target.mEtContentReply = null;
        target.mTvPublishReply = null;
        target.mPtrFrameLayout = null;
        target.mLoadMoreListView = null;
        target.mIvInputEMoJi = null;
        target.mRlEMoJiIcon = null;
        target.mEMoJiIconContainer = null;
        target.mLinearLayout = null;
        target.mEmptyViewLayout = null;
        target.mContentViewLayout = null;
    }
}
