/*
 * Response carrying a list of AnnounceLevelEntity under announceLevelList, with a getter and
 * setter, next to the shared status fields of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.home.AnnounceLevelEntity;

import java.util.List;

/**
 * 公告层级
 */

public class AnnounceLevelApiResponse extends ApiResponse {

    private List<AnnounceLevelEntity> announceLevelList;

    public List<AnnounceLevelEntity> getAnnounceLevelList() {
        return announceLevelList;
    }

    public void setAnnounceLevelList(List<AnnounceLevelEntity> announceLevelList) {
        this.announceLevelList = announceLevelList;
    }
}
