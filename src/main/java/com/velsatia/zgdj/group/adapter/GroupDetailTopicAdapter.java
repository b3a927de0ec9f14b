package com.velsatia.zgdj.group.adapter;

import android.app.Activity;

import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.main.adapter.PublicCommentAdapter;
import com.velsatia.zgdj.model.app.home.CommentEntity;

import java.util.List;

/**
 * The comments of a group topic and their replies: the shared comment list, for target type "T".
 */
public class GroupDetailTopicAdapter extends PublicCommentAdapter {

    public GroupDetailTopicAdapter(Activity context, List<CommentEntity> list, AppActionImpl appAction, int topicId, String targetType) {
        super(context, list, appAction, topicId, targetType);
    }
}
