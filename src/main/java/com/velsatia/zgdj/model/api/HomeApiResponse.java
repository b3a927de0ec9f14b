/*
 * Gathers, on top of ApiResponse, a UserEntity and five lists: announcements, shopping entries,
 * posters, and two separate lists of CourseEntity.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.model.app.home.PosterEntity;
import com.velsatia.zgdj.model.app.home.ShoppingEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;

import java.util.List;

public class HomeApiResponse extends ApiResponse {
    /**
     * Each field below stays null until its setter runs; none gets a default value or an empty
     * list.
     */
    private UserEntity userEntity;
    private List<AnnounceEntity> announceList;
    private List<ShoppingEntity> shoppingList;
    private List<PosterEntity> posterList;
    /**
     * newCourseList and hostCourseList share the CourseEntity element type but are independent
     * fields with separate accessors, so filling one does not fill the other.
     */
    private List<CourseEntity> newCourseList;
    private List<CourseEntity> hostCourseList;

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public List<AnnounceEntity> getAnnounceList() {
        return announceList;
    }

    public void setAnnounceList(List<AnnounceEntity> announceList) {
        this.announceList = announceList;
    }

    public List<ShoppingEntity> getShoppingList() {
        return shoppingList;
    }

    public void setShoppingList(List<ShoppingEntity> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public List<PosterEntity> getPosterList() {
        return posterList;
    }

    public void setPosterList(List<PosterEntity> posterList) {
        this.posterList = posterList;
    }

    public List<CourseEntity> getNewCourseList() {
        return newCourseList;
    }

    public void setNewCourseList(List<CourseEntity> newCourseList) {
        this.newCourseList = newCourseList;
    }

    public List<CourseEntity> getHostCourseList() {
        return hostCourseList;
    }

    public void setHostCourseList(List<CourseEntity> hostCourseList) {
        this.hostCourseList = hostCourseList;
    }
}
