/*
 * Carries one banner's image, its target kind and target id, and a url; it has only getters, so
 * none of its own methods set its fields.
 */
package com.velsatia.zgdj.model.app.home;

import java.io.Serializable;

/**
 * 轮播图; bannerType Z 资讯, A 课程, U 网址, N 无.
 */
public class PosterEntity implements Serializable {
    private String bannerImg;
    private String bannerType;
    /**
     * The id of the target whose kind bannerType names.
     */
    private int bannerTypeId;
    private String url;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerType() {
        return bannerType;
    }

    public int getBannerTypeId() {
        return bannerTypeId;
    }

    public String getUrl() {
        return url;
    }
}
