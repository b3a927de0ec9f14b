/*
 * Course system response with a list of system entries and an optional banner list of poster
 * entities.
 */
package com.velsatia.zgdj.model.api;

import android.support.annotation.Nullable;

import com.velsatia.zgdj.model.app.home.PosterEntity;
import com.velsatia.zgdj.model.app.study.CourseSystemListEntity;

import java.util.List;

public class StudySystemListApiResponse extends ApiResponse {

    private List<CourseSystemListEntity> courseSystemListEntity;

    /**
     * Only the banner list is marked Nullable; the annotation guides tooling but adds no runtime
     * check, so callers must test for null before iterating.
     */
    @Nullable
    private List<PosterEntity> courseBannerList;

    public List<CourseSystemListEntity> getCourseSystemListEntity() {
        return courseSystemListEntity;
    }

    public void setCourseSystemListEntity(List<CourseSystemListEntity> courseSystemListEntity) {
        this.courseSystemListEntity = courseSystemListEntity;
    }

    @Nullable
    public List<PosterEntity> getCourseBannerList() {
        return courseBannerList;
    }

    public void setCourseBannerList(@Nullable List<PosterEntity> courseBannerList) {
        this.courseBannerList = courseBannerList;
    }
}
