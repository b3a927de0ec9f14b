/*
 * Wraps a single TopicListEntity with a getter and setter on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.TopicListEntity;

public class GroupTopicApiResponse extends ApiResponse {
    private TopicListEntity topicEntity;

    public TopicListEntity getTopicEntity() {
        return topicEntity;
    }

    public void setTopicEntity(TopicListEntity topicEntity) {
        this.topicEntity = topicEntity;
    }
}
