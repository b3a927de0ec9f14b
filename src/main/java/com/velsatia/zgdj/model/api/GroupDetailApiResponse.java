/*
 * Extends ApiResponse with announcement text, an announcement date string and a list of
 * TopicListEntity items, each with a getter and setter.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.group.TopicListEntity;

import java.util.List;

public class GroupDetailApiResponse extends ApiResponse {

    private String announceContent;

    private String announceCreateDate;

    private List<TopicListEntity> topicList;

    public String getAnnounceContent() {
        return announceContent;
    }

    public void setAnnounceContent(String announceContent) {
        this.announceContent = announceContent;
    }

    /**
     * The getter and setter use the name announceDate but read and write the announceCreateDate
     * field, so the accessor name and the field name differ.
     */
    public String getAnnounceDate() {
        return announceCreateDate;
    }

    public void setAnnounceDate(String announceDate) {
        this.announceCreateDate = announceDate;
    }

    public List<TopicListEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListEntity> topicList) {
        this.topicList = topicList;
    }
}
