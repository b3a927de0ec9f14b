/*
 * Renders TopicListEntity rows on BaseListAdapter using the group_topic_head layout.
 * initializeViews copies the author, formatted date, content, and like and comment counts into the
 * ButterKnife-bound holder. It then styles the like view by the topic's own like flag.
 */
package com.velsatia.zgdj.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.group.TopicListEntity;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.DateUtil;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.List;

/**
 * The topics of a group: author, date, text and counts, in the topic head's layout.
 */
public class GroupTopicAdapter extends BaseListAdapter<TopicListEntity> {

    public GroupTopicAdapter(Context context, List<TopicListEntity> list) {
        super(context, list);
    }

    @Override
    protected void initializeViews(TopicListEntity topic, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Without a user the avatar and the name are still reset, or a recycled holder would keep
        // another topic's author.
        if (topic.getUserEntity() != null) {
            ViewUtils.setHeadImg(viewHolder.civHeadImg, topic.getUserEntity().getUserImg());
            viewHolder.tvNameTopic.setText(topic.getUserEntity().getUserName());
        } else {
            ViewUtils.setHeadImg(viewHolder.civHeadImg, null);
            viewHolder.tvNameTopic.setText("");
        }
        // The pattern gives year-month-day followed by 24-hour hours and minutes.
        viewHolder.tvDateTopic.setText(DateUtil.getStringByFormat(topic.getModifiedDate(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvContentTopic.setText(topic.getTopicContent());
        // Counts go through String.valueOf because TextView.setText(int) would read the number as
        // a string resource id and fail.
        viewHolder.tvPraiseInclude.setText(String.valueOf(topic.getZanTotal()));
        viewHolder.tvCommentInclude.setText(String.valueOf(topic.getCommentTotal()));
        // Only alreadyZan equal to 1 marks the like view as liked; 0 or any other value shows it
        // unliked.
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, topic.getAlreadyZan() == 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.group_topic_head;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_head_img) CircleImageView civHeadImg;
        @Bind(R.id.tv_name_topic) TextView tvNameTopic;
        @Bind(R.id.tv_date_topic) TextView tvDateTopic;
        @Bind(R.id.tv_content_topic) TextView tvContentTopic;
        @Bind(R.id.tv_praise_include) TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include) TextView tvCommentInclude;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
