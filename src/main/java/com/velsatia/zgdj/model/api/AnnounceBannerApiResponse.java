/*
 * Response holding the banner entries as PosterEntity items in announceBannerList, next to the
 * status fields it inherits from ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.home.PosterEntity;

import java.util.List;

/**
 * 公告轮播
 */

public class AnnounceBannerApiResponse extends ApiResponse {

    private List<PosterEntity> announceBannerList;

    public List<PosterEntity> getAnnounceBannerList() {
        return announceBannerList;
    }

    public void setAnnounceBannerList(List<PosterEntity> announceBannerList) {
        this.announceBannerList = announceBannerList;
    }
}
