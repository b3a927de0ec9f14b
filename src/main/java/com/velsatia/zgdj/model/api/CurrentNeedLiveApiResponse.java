/*
 * Holds the list of DataBean entries from the reply. Each entry has a title, a video type, a start
 * time kept as a string and a status, all read through getters with no setters.
 */
package com.velsatia.zgdj.model.api;

import java.util.List;

/**
 * 待直播列表.
 */
public class CurrentNeedLiveApiResponse extends ApiResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一场直播; videoType 1 为直播, status 1-3 为申请状态.
     */
    public static class DataBean {
        private String title;
        private int videoType;
        private String liveStartTime;
        private int status;

        public String getTitle() {
            return title;
        }

        public int getVideoType() {
            return videoType;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
