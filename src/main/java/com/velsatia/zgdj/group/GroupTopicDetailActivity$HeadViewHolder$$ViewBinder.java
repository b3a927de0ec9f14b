/*
 * Fills the topic header's holder fields from an inflated header view. bind looks up each of the
 * nine views by id and casts it to the field's type, and unbind sets the same nine fields to null.
 * The holder's constructor reaches bind through ButterKnife.bind, so the header layout must
 * contain all nine ids or the lookup fails.
 */
package com.velsatia.zgdj.group;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class GroupTopicDetailActivity$HeadViewHolder$$ViewBinder<T extends GroupTopicDetailActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // source is the header's root view, so ids are searched only inside the header and not in
        // the activity's window.
        view = finder.findRequiredView(source, R.id.rl_topic_head, "field 'rlTopicHead'");
        target.rlTopicHead = finder.castView(view, R.id.rl_topic_head, "field 'rlTopicHead'");
        view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
        target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
        view = finder.findRequiredView(source, R.id.tv_name_topic, "field 'tvNameTopic'");
        target.tvNameTopic = finder.castView(view, R.id.tv_name_topic, "field 'tvNameTopic'");
        view = finder.findRequiredView(source, R.id.tv_date_topic, "field 'tvDateTopic'");
        target.tvDateTopic = finder.castView(view, R.id.tv_date_topic, "field 'tvDateTopic'");
        view = finder.findRequiredView(source, R.id.iv_delete_topic, "field 'ivDeleteTopic'");
        target.ivDeleteTopic = finder.castView(view, R.id.iv_delete_topic, "field 'ivDeleteTopic'");
        view = finder.findRequiredView(source, R.id.tv_content_topic, "field 'tvContentTopic'");
        target.tvContentTopic = finder.castView(view, R.id.tv_content_topic, "field 'tvContentTopic'");
        view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
        target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
        view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
        target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
        // castView checks the type, so a widget other than NoScrollGridView under this id fails at
        // bind time.
        view = finder.findRequiredView(source, R.id.gv_image_topic, "field 'gvImageTopic'");
        target.gvImageTopic = finder.castView(view, R.id.gv_image_topic, "field 'gvImageTopic'");
    }

    @Override
    public void unbind(T target) {
        // This class implements ViewBinder directly and has no parent binder, so only these nine
        // fields are cleared.
        target.rlTopicHead = null;
        target.civHeadImg = null;
        target.tvNameTopic = null;
        target.tvDateTopic = null;
        target.ivDeleteTopic = null;
        target.tvContentTopic = null;
        target.tvPraiseInclude = null;
        target.tvCommentInclude = null;
        target.gvImageTopic = null;
    }
}
